package unnamed;

import java.util.Hashtable;

/**
 * Says that a timeline action was done; the timeline loads its page again behind the message.
 */
final class ActionCallback extends ErrorHandler {
    private final String title;
    private final String message;

    ActionCallback(String title, String message, PagedTimeline timeline) {
        super(timeline);
        this.title = title;
        this.message = message;
    }

    public final void onResult(Hashtable response) {
        ((PagedTimeline) screen).refreshTimeline();
        AppManager.navigateWithMode(new MessageAlert(title, message, screen), 1);
    }
}
