/*
 * When the add-friend reply arrives, shows an alert naming the user, and the alert leads back to
 * that user's profile screen.
 */
package unnamed;

import java.util.Hashtable;

final class FriendAddedCallback extends ErrorHandler {

    private final ProfileScreen user;

    FriendAddedCallback(ProfileScreen user, Screen parent)
    {
        super(parent);
        this.user = user;
    }

    public final void onResult(Hashtable response)
    {
        String message = ProfileScreen.getUserId(user) + " is now your friend";
        AppManager.navigateWithMode(new MessageAlert("Friend Added", message, user), 1);
    }
}
