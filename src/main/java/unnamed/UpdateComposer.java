/*
 * A text box of at most 140 characters, prefilled with the given text. SEND queues a request to
 * json/update.do under the base URL with the URL-encoded text as status, answered by
 * SendMessageCallback; CANCEL returns to the listener.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Writes an update, or a reply that starts with "@user ".
 */
final class UpdateComposer extends TextBox implements CommandListener {
    private final Screen listener;

    UpdateComposer(String text, Screen listener) {
        super("What are you doing?", text, 140, TextField.ANY);
        this.listener = listener;
        setCommandListener(this);
        addCommand(Commands.SEND);
        addCommand(Commands.CANCEL);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == Commands.SEND) {
            // The waiting page is made current before the request is queued, so it is shown while
            // the dispatcher's worker sends the update.
            AppManager.navigateTo(new FormPage("Sending..", "Sending your update. Please hold on."));
            RequestDispatcher.enqueue(new JsonRequest(false, RequestDispatcher.baseUrl + "json/update.do",
                    "status=" + IoUtils.urlEncode(getString()), new SendMessageCallback(this, listener)));
        } else if (command == Commands.CANCEL) {
            AppManager.navigateTo(listener);
        }
    }
}
