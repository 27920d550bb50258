package unnamed;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * One page of a timeline. While a page is shown, the next one is fetched ahead: loading is true
 * until Next Page uses it, and cache holds it once it has arrived.
 */
public class PagedTimeline extends AbstractListScreen implements ResultCallback {
    private static final Command[] commands = new Command[] { Commands.enterCommand, Commands.refreshCommand,
            Commands.replyCommand, Commands.deleteCommand, Commands.favoriteCommand, Commands.unfavoriteCommand,
            Commands.blockCommand, Commands.goToPageCommand };
    int page;
    boolean loading;
    Hashtable cache;
    private PageHandler ahead;
    private final String url;
    private final String query;
    private Screen listener;

    public PagedTimeline(String title, String url, String query) {
        super(title);
        this.url = url;
        this.query = query;
    }

    /**
     * A timeline of the call under baseUrl, loaded from page 0; RETURN goes to listener.
     */
    static PagedTimeline open(String title, String call, String query, Screen listener) {
        PagedTimeline timeline = new PagedTimeline(title, RequestDispatcher.baseUrl + call, query);
        timeline.setListener(listener);
        RequestDispatcher.enqueue(timeline.buildRequest(0, null));
        return timeline;
    }

    /**
     * The request for a page; after runs once it is shown. Any page fetched ahead is dropped.
     */
    public final JsonRequest buildRequest(int page, Runnable after) {
        loading = false;
        cache = null;
        ahead = null;
        return request(new PageHandler(this, page, after, false));
    }

    private JsonRequest request(PageHandler handler) {
        String pageQuery = "page=" + handler.page + (query != null ? "&" + query : "");
        return new JsonRequest(url, pageQuery, handler);
    }

    /**
     * Shows a timeline reply as the given page, then fetches the next page ahead when there is one.
     */
    static void handleResponse(PagedTimeline owner, int page, Hashtable reply, Runnable after) {
        owner.clearItems();
        owner.page = page;
        if (page > 0) {
            owner.addItemAt(new PrevPageItem(owner), Layout.NEWLINE);
        }
        Date now = new Date(Long.parseLong((String) reply.get("now")));
        Vector statuses = (Vector) reply.get("statuses");
        for (int i = 0; i < statuses.size(); i++) {
            Hashtable status = (Hashtable) statuses.elementAt(i);
            DirectMessageItem item = new DirectMessageItem((String) status.get("id"), (String) status.get("user"),
                    (String) status.get("text"), new Date(Long.parseLong((String) status.get("date"))), now, owner);
            item.link = owner;
            owner.addItemAt(item, Layout.NEWLINE);
        }
        if ("true".equals(reply.get("more"))) {
            owner.addItemAt(new NextPageItem(owner), Layout.NEWLINE);
            owner.ahead = new PageHandler(owner, page + 1, null, true);
            owner.loading = true;
            RequestDispatcher.enqueue(owner.request(owner.ahead));
        }
        if (after != null) {
            after.run();
        }
        AppManager.repaintScreen();
    }

    public void clearItems() {
        super.clearItems();
        scrollPane.resetScroll();
    }

    public final void setListener(Screen listener) {
        this.listener = listener;
    }

    public final void refreshTimeline() {
        clearItems();
        RequestDispatcher.enqueue(buildRequest(page, null));
    }

    /**
     * Marks the timeline for a reload by loading its page again.
     */
    public final boolean needsReload() {
        refreshTimeline();
        return true;
    }

    /**
     * After a delete the page is loaded again, so the deleted update is gone.
     */
    public final void hideDelayedOverlay() {
        refreshTimeline();
    }

    /**
     * Choosing an update opens its author's timeline.
     */
    protected void showDetail(DirectMessageItem item) {
        AppManager.navigateWithMode(UserTimelineScreen.forUser(item.user, this), 1);
    }

    public final void onResult(Item item) {
        showDetail((DirectMessageItem) item);
    }

    public Command[] getCommands() {
        return commands;
    }

    public Command getDefaultCommand() {
        return Commands.RETURN;
    }

    private DirectMessageItem selectedMessage() {
        for (int i = 0; i < getItemCount(); i++) {
            Item item = model.getItem(i);
            if (item instanceof DirectMessageItem && ((DirectMessageItem) item).selected) {
                return (DirectMessageItem) item;
            }
        }
        return null;
    }

    private void call(String call, String query, String title, String message) {
        RequestDispatcher.enqueue(new JsonRequest(false, RequestDispatcher.baseUrl + call, query,
                new ActionCallback(title, message, this)));
    }

    public void handleCommand(Command command) {
        if (command == Commands.RETURN || command == Commands.backCommand) {
            AppManager.navigateWithMode(listener, 2);
        } else if (command == Commands.EXIT) {
            AppManager.exitApp();
        } else if (command == Commands.refreshCommand) {
            refreshTimeline();
        } else if (command == Commands.updateCommand) {
            AppManager.showScreen(new UpdateComposer("", this));
        } else if (command == Commands.mentionsCommand) {
            AppManager.navigateWithMode(open("Mentions", "json/mentions.do", null, this), 1);
        } else if (command == Commands.directMessageCommand) {
            AppManager.navigateWithMode(InboxScreen.show(this), 1);
        } else if (command == Commands.favoritesCommand) {
            AppManager.navigateWithMode(FavoritesPage.getInstance(this), 1);
        } else if (command == Commands.searchCommand) {
            AppManager.showScreen(new SearchBox(this));
        } else if (command == Commands.settingsCommand) {
            AppManager.navigateTo(new SettingsScreen(this));
        } else if (command == Commands.logoutCommand) {
            AppManager.navigateTo(new LogoutDialog(new SettingsScreen(this)));
        } else if (command == Commands.goToPageCommand) {
            AppManager.showScreen(new GoToPageBox(this, this));
        }
        DirectMessageItem item = selectedMessage();
        if (item == null) {
            return;
        }
        String id = "id=" + IoUtils.urlEncode(item.id);
        if (command == Commands.enterCommand) {
            showDetail(item);
        } else if (command == Commands.replyCommand && this instanceof InboxScreen) {
            AppManager.showScreen(new MessageComposer(item.user, this));
        } else if (command == Commands.replyCommand) {
            AppManager.showScreen(new UpdateComposer("@" + item.user + " ", this));
        } else if (command == Commands.deleteCommand) {
            AppManager.navigateTo(new DeleteUpdateForm(item.id, this));
        } else if (command == Commands.favoriteCommand) {
            call("json/createFavorite.do", id, "Favorited", "The update is one of your favorites.");
        } else if (command == Commands.unfavoriteCommand) {
            call("json/destroyFavorite.do", id, "Unfavorited", "The update is no longer a favorite.");
        } else if (command == Commands.blockCommand) {
            call("json/block.do", "id=" + IoUtils.urlEncode(item.user), "Blocked", item.user + " is blocked.");
        } else if (command == Commands.archiveCommand) {
            call("json/archive.do", id, "Archived", "The message is archived.");
        } else if (command == Commands.markReadCommand) {
            call("json/markRead.do", id, "Marked Read", "The message is marked read.");
        }
    }

    /**
     * Shows the reply as its page. A page fetched ahead is kept in cache until Next Page, unless a
     * newer request has replaced it.
     */
    static final class PageHandler extends ErrorHandler {
        private final PagedTimeline owner;
        final int page;
        private final Runnable after;
        private final boolean fetchedAhead;

        /**
         * A failure goes back to the timeline, or for the first load after login (the one with
         * after) to the login prompt, so that wrong credentials are asked again.
         */
        PageHandler(PagedTimeline owner, int page, Runnable after, boolean fetchedAhead) {
            super(after == null ? (Screen) owner : new RunnablePanel(new LoginPrompt()));
            this.owner = owner;
            this.page = page;
            this.after = after;
            this.fetchedAhead = fetchedAhead;
        }

        public final void onResult(Hashtable reply) {
            if (owner.ahead == this) {
                owner.ahead = null;
                if (owner.loading) {
                    owner.cache = reply;
                    return;
                }
            } else if (fetchedAhead) {
                return;
            }
            handleResponse(owner, page, reply, after);
        }
    }
}
