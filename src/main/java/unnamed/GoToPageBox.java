/*
 * Numeric text box asking which timeline page to show. SEND jumps to that page and CANCEL returns
 * to the calling screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

final class GoToPageBox extends TextBox implements CommandListener {

    private final PagedTimeline timeline;
    private final Screen screen;

    public GoToPageBox(PagedTimeline owner,Screen calledScreen) {
        // A maximum size of 2 limits input to two digits, so pages 1 to 99.
        super("Go to page?", null, 2, TextField.NUMERIC);
        this.timeline = owner;
        this.screen = calledScreen;

        setCommandListener(this);
        addCommand(Commands.SEND);
        addCommand(Commands.CANCEL);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == Commands.SEND) {
            try {
                // The user types a 1-based number, while the timeline page is 0-based: typing 3
                // gives page 2. Empty or non-numeric input throws NumberFormatException and shows
                // the error alert instead.
                int page = Integer.parseInt(getString()) - 1;
                // Only a different page clears the items and queues a request. The same page just
                // returns without reloading.
                if (page != timeline.page) {
                    // Items are cleared before the screen is shown again, so the old page is not
                    // displayed while the new one loads.
                    timeline.clearItems();
                    AppManager.navigateTo(screen);
                    JsonRequest request = timeline.buildRequest(page,null);
                    RequestDispatcher.enqueue(request);
                }
                else {
                    AppManager.navigateTo(screen);
                }
            }
            catch (NumberFormatException e) {
                AppManager.navigateTo(new MessageAlert("Incorrect Number","Number Format Error. Please try again.",screen));
            }
        }
        else if (command == Commands.CANCEL) {
            AppManager.navigateTo(screen);
        }
    }
}
