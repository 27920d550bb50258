package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.TextBox;

/**
 * Says the composed text was sent and returns to the listener, whose timeline loads again.
 */
final class SendMessageCallback extends ErrorHandler {

    SendMessageCallback(TextBox composer, Screen listener) {
        super(listener);
    }

    public final void onResult(Hashtable response) {
        if (screen instanceof PagedTimeline) {
            ((PagedTimeline) screen).refreshTimeline();
        }
        AppManager.navigateWithMode(new MessageAlert("Sent", "Your message has been sent.", screen), 1);
    }
}
