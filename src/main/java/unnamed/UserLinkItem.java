package unnamed;

/**
 * A row of a friends or followers list.
 */
final class UserLinkItem extends TextItem {
    final String screenName;

    UserLinkItem(String screenName, String name) {
        super(name + " (" + screenName + ")");
        this.screenName = screenName;
    }
}
