/*
 * Shared favourites timeline, created once and reused. Building it queues a request for page 0 of
 * the favourites endpoint.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class FavoritesPage extends PagedTimeline {

    private static FavoritesPage instance;

    /**
     * This order is the row order of the menu that CommandMenu builds from getCommands.
     */
    private static final Command[] commands = new Command[] {
            Commands.enterCommand,
            Commands.refreshCommand,
            Commands.replyCommand,
            Commands.directMessageCommand,
            Commands.deleteCommand,
            Commands.favoriteCommand,
            Commands.unfavoriteCommand,
            Commands.blockCommand,
    };

    /**
     * The first call builds the instance, whose constructor queues the initial load. Later calls
     * reuse it and call needsReload instead. Either way, the listener is replaced with the given
     * parent.
     */
    public static FavoritesPage getInstance(Screen parentScreen) {
        if (instance == null) {
            instance = new FavoritesPage();
        }
        else {
            instance.needsReload();
        }
        instance.setListener(parentScreen);
        return instance;
    }

    private FavoritesPage() {
        super("My Favorites", RequestDispatcher.baseUrl + "json/favorites.do", null);
        RequestDispatcher.enqueue(buildRequest(0,null));
    }

    public final Command getDefaultCommand() {
        return Commands.RETURN;
    }

    public final Command[] getCommands() {
        return FavoritesPage.commands;
    }


}
