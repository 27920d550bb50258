/*
 * On the reply, slides to an alert naming the removed user, whose back target is that user's
 * profile screen.
 */
package unnamed;

import java.util.Hashtable;

final class FriendRemovedListener extends ErrorHandler {

    private final ProfileScreen user;

    FriendRemovedListener(ProfileScreen user, Screen parent)
    {
        super(parent);
        this.user = user;
    }

    public final void onResult(Hashtable response)
    {
        String message = ProfileScreen.getUserId(user) + " is no longer your friend";
        AppManager.navigateWithMode(new MessageAlert("Friend Removed", message, user), 1);
    }
}
