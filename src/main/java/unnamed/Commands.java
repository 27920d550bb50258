/*
 * The platform type (BACK, EXIT, OK, CANCEL, SCREEN) tells the device where a command may go, such
 * as a soft key or a menu; the number is its priority.
 */
package unnamed;

import javax.microedition.lcdui.Command;

/**
 * The screens' commands: the dialog and back commands, then the menu commands. A screen's list
 * keeps its own order.
 */
public final class Commands {
    /**
     * Screens shown here return RETURN as their default command; its BACK type lets the device put
     * it on its back key.
     */
    public static final Command RETURN = new Command("Return", Command.BACK, 1);
    public static final Command EXIT = new Command("Exit", Command.EXIT, 1);
    public static final Command YES = new Command("Yes", Command.OK, 1);
    public static final Command NO = new Command("No", Command.CANCEL, 1);
    public static final Command NEXT = new Command("Next", Command.OK, 1);
    public static final Command SEND = new Command("Send", Command.OK, 1);
    public static final Command CANCEL = new Command("Cancel", Command.CANCEL, 2);
    /**
     * A shared zero-length array; with no slots, one instance can serve every caller that needs no
     * commands.
     */
    public static final Command[] EMPTY_COMMANDS = new Command[0];
    /**
     * Menu commands are SCREEN type; a lower priority number counts as more important when the
     * device orders its menu.
     */
    public static final Command enterCommand = new Command("Enter", Command.SCREEN, 1);
    public static final Command refreshCommand = new Command("Refresh", Command.SCREEN, 2);
    public static final Command updateCommand = new Command("Update", Command.SCREEN, 3);
    public static final Command replyCommand = new Command("Reply", Command.SCREEN, 3);
    public static final Command mentionsCommand = new Command("Mentions", Command.SCREEN, 4);
    public static final Command directMessageCommand = new Command("Direct Messages", Command.SCREEN, 4);
    public static final Command favoritesCommand = new Command("Favorites", Command.SCREEN, 5);
    public static final Command searchCommand = new Command("Search", Command.SCREEN, 5);
    public static final Command settingsCommand = new Command("Settings", Command.SCREEN, 6);
    public static final Command logoutCommand = new Command("Logout", Command.SCREEN, 7);
    /**
     * Several commands share a priority, such as 5 here; the device may place such ties in any
     * order.
     */
    public static final Command deleteCommand = new Command("Delete", Command.SCREEN, 5);
    public static final Command favoriteCommand = new Command("Favorite", Command.SCREEN, 5);
    public static final Command unfavoriteCommand = new Command("Unfavorite", Command.SCREEN, 5);
    public static final Command blockCommand = new Command("Block", Command.SCREEN, 6);
    public static final Command archiveCommand = new Command("Archive", Command.SCREEN, 5);
    public static final Command markReadCommand = new Command("Mark Read", Command.SCREEN, 5);
    public static final Command backCommand = new Command("Back", Command.SCREEN, 8);
    public static final Command profileCommand = new Command("Profile", Command.SCREEN, 2);
    /**
     * followCommand has priority 1, the same as enterCommand and saveCommand.
     */
    public static final Command followCommand = new Command("Follow", Command.SCREEN, 1);
    public static final Command unfollowCommand = new Command("Unfollow", Command.SCREEN, 2);
    public static final Command friendsCommand = new Command("Friends", Command.SCREEN, 3);
    public static final Command followersCommand = new Command("Followers", Command.SCREEN, 3);
    public static final Command goToPageCommand = new Command("Go to Page", Command.SCREEN, 6);
    public static final Command saveCommand = new Command("Save", Command.SCREEN, 1);
    /**
     * Declared after NEXT: static fields are set in textual order, so NEXT is already built when
     * this array is filled.
     */
    public static final Command[] commandArray = new Command[] { NEXT };

    /**
     * Private constructor: the class only holds constants.
     */
    private Commands() {
    }
}
