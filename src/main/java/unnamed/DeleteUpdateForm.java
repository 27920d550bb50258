/*
 * Confirms deleting an update; NO slides back to the parent, any other command shows a waiting
 * page and queues a delete request whose reply goes to a DeleteUpdateListener.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class DeleteUpdateForm extends ConfirmDialog {

    public DeleteUpdateForm(String updateId, Screen parent)
    {
        super("Delete this Update?", "Sure you want to delete this update?");
        this.parent = parent;
        this.updateId = updateId;
    }

    public final void handleCommand(Command cmd)
    {
        if(cmd == Commands.NO) {
            AppManager.navigateWithMode(parent, 1);
            return;
        }

        // The waiting page is shown before the request is queued.
        AppManager.navigateTo(new FormPage("Waiting..", "Deleting. Please hold on."));

        String uri = RequestDispatcher.baseUrl + "json/delete.do";
        // The id is sent as the only form parameter and is not URL-encoded here.
        JsonRequest req = new JsonRequest(true, uri,
                    "id=" + updateId,
                    new DeleteUpdateListener(this, this.parent));

        RequestDispatcher.enqueue(req);
    }

    final Screen parent;
    private final String updateId;
}
