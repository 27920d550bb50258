/*
 * A text box of at most 40 characters for a query; SEND opens a paged timeline titled with the
 * query that loads json/search.do with the URL-encoded text as q, passing the listener on, and
 * CANCEL returns to the listener screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the words to search, then opens the timeline of updates that hold them.
 */
final class SearchBox extends TextBox implements CommandListener {
    private final Screen listener;

    SearchBox(Screen listener) {
        super("Search for?", null, 40, TextField.ANY);
        this.listener = listener;
        setCommandListener(this);
        addCommand(Commands.SEND);
        addCommand(Commands.CANCEL);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == Commands.SEND) {
            AppManager.navigateTo(PagedTimeline.open("Search: " + getString(), "json/search.do",
                    "q=" + IoUtils.urlEncode(getString()), listener));
        } else if (command == Commands.CANCEL) {
            AppManager.navigateTo(listener);
        }
    }
}
