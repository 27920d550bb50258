package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Fills a friends or followers list with one page of users. A "Prev" row comes first when
 * earlier users exist, a "Next" row last when later ones do.
 */
final class FriendsPageHandler extends ErrorHandler {
    private final FriendsScreen owner;

    FriendsPageHandler(FriendsScreen owner, Screen screen) {
        super(screen);
        this.owner = owner;
    }

    public final void onResult(Hashtable reply) {
        owner.clearItems();
        int start = FriendsScreen.getStartOffset(owner);
        if (start > 0) {
            owner.addItem(new TextItem("Prev 30.."));
        }
        Vector users = (Vector) reply.get("users");
        for (int i = 0; i < users.size(); i++) {
            Hashtable user = (Hashtable) users.elementAt(i);
            owner.addItem(new UserLinkItem((String) user.get("screenName"), (String) user.get("name")));
        }
        if (start + users.size() < Integer.parseInt((String) reply.get("total"))) {
            owner.addItem(new TextItem("Next 30.."));
        }
        AppManager.repaintScreen();
    }
}
