/*
 * Turns a profile reply into screen items: an avatar from the image entry, then six labelled rows
 * for name, location, bio and three counts, and one repaint at the end. The screen given to the
 * constructor goes to the ErrorHandler superclass.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Fills the profile screen: the avatar, then one labelled row per field.
 */
final class ProfileCallback extends ErrorHandler {
    private final ProfileScreen profile;

    ProfileCallback(ProfileScreen profile, Screen screen) {
        super(screen);
        this.profile = profile;
    }

    public final void onResult(Hashtable reply) {
        profile.addItem(new AvatarImage((String) reply.get("image")));
        // Two entries are joined, e.g. name "Ann" and screenName "ann1" give "Ann (ann1)".
        profile.addItem(new LabeledText("Name", reply.get("name") + " (" + reply.get("screenName") + ")", profile));
        profile.addItem(new LabeledText("Location", (String) reply.get("location"), profile));
        profile.addItem(new LabeledText("Bio", (String) reply.get("description"), profile));
        profile.addItem(new LabeledText("Friends", (String) reply.get("friends"), profile));
        profile.addItem(new LabeledText("Followers", (String) reply.get("followers"), profile));
        profile.addItem(new LabeledText("Updates", (String) reply.get("statuses"), profile));
        AppManager.repaintScreen();
    }
}
