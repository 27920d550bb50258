/*
 * Friends-style list for one user that differs only in its endpoint: the followers path under the
 * dispatcher's base URL.
 */
package unnamed;

public final class FollowersPage extends FriendsScreen {

    public static FollowersPage create(String username, Screen parentScreen) {
        return new FollowersPage(username, parentScreen);
    }

    private FollowersPage(String username, Screen parentScreen) {
        super(username + "'s followers",username,parentScreen);
    }

    protected final String getUrl() {
        return RequestDispatcher.baseUrl + "json/followers.do";
    }

}
