/*
 * When the delete reply arrives, slides back to the form's parent screen, first hiding the delayed
 * overlay if that parent is a PagedTimeline.
 */
package unnamed;

import java.util.Hashtable;

final class DeleteUpdateListener extends ErrorHandler {

    DeleteUpdateListener(DeleteUpdateForm update, Screen parent)
    {
        super(parent);
        this.update = update;
    }

    public final void onResult(Hashtable response)
    {
        if(update.parent instanceof PagedTimeline) {
            PagedTimeline timeline = (PagedTimeline)update.parent;
            timeline.hideDelayedOverlay();
        }
        AppManager.navigateWithMode(update.parent, 1);
    }

    private final DeleteUpdateForm update;
}
