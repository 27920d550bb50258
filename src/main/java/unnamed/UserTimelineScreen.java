/*
 * Paged timeline of one user's updates, loaded from json/userTimeline.do under the base URL with
 * the URL-encoded user id as id. forUser builds the screen, sets its listener and queues the first
 * request before returning, so loading is already queued when the caller shows it. Friends,
 * followers and profile commands open screens for the same user, passing this screen; other
 * commands go to PagedTimeline.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * A user's updates, with the way to their friends, followers and profile.
 */
public final class UserTimelineScreen extends PagedTimeline {
    /**
     * The array is static, so all instances share it, and getCommands returns it as is.
     */
    private static final Command[] commands = new Command[] { Commands.refreshCommand, Commands.replyCommand,
            Commands.favoriteCommand, Commands.friendsCommand, Commands.followersCommand, Commands.profileCommand,
            Commands.goToPageCommand };
    private final String userId;

    public static UserTimelineScreen forUser(String userId, Screen listener) {
        UserTimelineScreen screen = new UserTimelineScreen(userId);
        screen.setListener(listener);
        RequestDispatcher.enqueue(screen.buildRequest(0, null));
        return screen;
    }

    private UserTimelineScreen(String userId) {
        super(userId, RequestDispatcher.baseUrl + "json/userTimeline.do", "id=" + IoUtils.urlEncode(userId));
        this.userId = userId;
    }

    public final Command[] getCommands() {
        return commands;
    }

    public final void handleCommand(Command command) {
        if (command == Commands.friendsCommand) {
            AppManager.navigateWithMode(FriendsScreen.create(userId, this), 1);
        } else if (command == Commands.followersCommand) {
            AppManager.navigateWithMode(FollowersPage.create(userId, this), 1);
        } else if (command == Commands.profileCommand) {
            AppManager.navigateWithMode(ProfileScreen.create(userId, this), 1);
        } else {
            super.handleCommand(command);
        }
    }
}
