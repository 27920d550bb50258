/*
 * UI tests of the timelines. Before each test login() starts the emulator afresh and shows page 0
 * of alice's home. The tests page through home, post, reply to and delete updates, search,
 * favourite and block, and scroll by keys and pointer taps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class TimelineTest {
    /**
     * Set anew by login() before each test; the lambdas passed to Emu.until read it.
     */
    static HomeTimelineScreen home;

    @Before
    public void login() throws Exception {
        Emu.start();
        home = Emu.login("alice", "secret");
        Emu.page(home, 0);
    }

    /** The timeline's own Next Page item uses the page fetched ahead; Prev, go to page N, refresh. */
    @Test
    public void pagesThroughHome() throws Exception {
        assertEquals(10, Emu.messages(home).size());
        // Waits for home.cache, the page fetched ahead, so that Next Page can show it without
        // waiting.
        Emu.until(() -> home.cache != null);
        // The last row is the Next Page item; Down is pressed until it has focus.
        BaseItem next = (BaseItem) home.model.getItem(home.getItemCount() - 1);
        assertTrue(next instanceof NextPageItem);
        while (!next.selected) {
            Emu.key(-2);
        }
        Emu.key(-5);
        // No wait comes before this check, so page 1 must already be set when the key press
        // returns.
        assertEquals("the cached page is shown at once", 1, home.page);
        assertEquals(10, Emu.messages(home).size());
        // On page 1 the Prev Page row is at index 2 and has focus, and pressing it goes back to
        // page 0.
        BaseItem prev = (BaseItem) home.model.getItem(2);
        assertTrue(prev instanceof PrevPageItem && prev.selected);
        Emu.key(-5);
        Emu.page(home, 0);

        Emu.command(Commands.goToPageCommand);
        GoToPageBox box = Emu.await(GoToPageBox.class);
        // The number typed counts from 1, so 3 shows page index 2. With 10 a page, its 6 updates
        // mean 26 in all and no Next Page row.
        box.setString("3");
        Emu.command(box, Commands.SEND);
        Emu.page(home, 2);
        assertEquals(6, Emu.messages(home).size());
        assertFalse(home.model.getItem(home.getItemCount() - 1) instanceof NextPageItem);

        // Refresh stays on page 2 rather than going back to the first page.
        Emu.command(Commands.refreshCommand);
        Emu.page(home, 2);
    }

    /** Update, reply, delete (gone afterwards), mentions and search. */
    @Test
    public void updatesRepliesDeletesAndFinds() throws Exception {
        Emu.navigate(home);
        Emu.command(Commands.updateCommand);
        UpdateComposer update = Emu.await(UpdateComposer.class);
        update.setString("Painting the roses red");
        Emu.command(update, Commands.SEND);
        Emu.await(MessageAlert.class);
        Emu.command(Commands.RETURN);
        Emu.page(home, 0);
        // The timeline is newest first, so the update just posted is at index 0.
        assertEquals("Painting the roses red", Emu.messages(home).get(0).text);

        Emu.command(Commands.mentionsCommand);
        PagedTimeline mentions = Emu.await(PagedTimeline.class);
        Emu.page(mentions, 0);
        for (DirectMessageItem item : Emu.messages(mentions)) {
            assertTrue(item.text, item.text.contains("@alice"));
        }
        Emu.command(Commands.replyCommand);
        UpdateComposer reply = Emu.await(UpdateComposer.class);
        // Reply fills the composer with @, the first mention's author and a space; Cancel then
        // drops it.
        assertEquals("@" + Emu.messages(mentions).get(0).user + " ", reply.getString());
        Emu.command(reply, Commands.CANCEL);
        Emu.command(Commands.RETURN);

        Emu.navigate(home);
        Emu.page(home, 0);
        PagedTimeline found = search("roses");
        Emu.page(found, 0);
        // Only the update posted above contains roses, so the search finds exactly one.
        assertEquals(1, Emu.messages(found).size());
        Emu.command(Commands.deleteCommand);
        Emu.await(DeleteUpdateForm.class);
        Emu.command(Commands.YES);
        // After the delete the search result is shown again with 2 rows, and none of them is an
        // update.
        Emu.until(() -> AppManager.getNavigatorScreen() == found && found.getItemCount() == 2);
        assertTrue(Emu.messages(found).isEmpty());
    }

    /** Favorite and unfavorite from a user's timeline and the favorites page; block. */
    @Test
    public void favoritesAndBlocks() throws Exception {
        Emu.navigate(home);
        Emu.page(home, 0);
        Emu.key(-2);
        // One Down press moves focus from the first update to the second; the next key opens that
        // author's timeline.
        DirectMessageItem chosen = Emu.messages(home).get(1);
        assertTrue(chosen.selected);
        Emu.key(-5);
        UserTimelineScreen author = Emu.await(UserTimelineScreen.class);
        Emu.page(author, 0);
        // The id of the author's newest update is kept so it can be found again among the
        // favourites.
        String id = Emu.messages(author).get(0).id;
        Emu.command(Commands.favoriteCommand);
        Emu.await(MessageAlert.class);
        Emu.command(Commands.RETURN);

        Emu.navigate(home);
        Emu.command(Commands.favoritesCommand);
        FavoritesPage favorites = Emu.await(FavoritesPage.class);
        // The favourites list may fill after the page opens, so the test waits for the id before
        // moving focus to it.
        Emu.until(() -> Emu.messages(favorites).stream().anyMatch(m -> m.id.equals(id)));
        while (!Emu.messages(favorites).stream().anyMatch(m -> m.selected && m.id.equals(id))) {
            Emu.key(-2);
        }
        Emu.command(Commands.unfavoriteCommand);
        Emu.await(MessageAlert.class);
        Emu.command(Commands.RETURN);
        Emu.await(FavoritesPage.class);
        // Requiring a non-empty list keeps the check from passing on a page that has not loaded
        // yet.
        Emu.until(() -> !Emu.messages(favorites).isEmpty()
                && Emu.messages(favorites).stream().noneMatch(m -> m.id.equals(id)));

        // Blocks the author of the first remaining favourite; after refresh, home must show no
        // update by that user.
        String blocked = Emu.messages(favorites).get(0).user;
        Emu.command(Commands.blockCommand);
        Emu.await(MessageAlert.class);
        Emu.navigate(home);
        Emu.command(Commands.refreshCommand);
        Emu.page(home, 0);
        assertTrue(Emu.messages(home).stream().noneMatch(m -> m.user.equals(blocked)));
    }

    /** Up and Left on a scrolled timeline, and taps on the scroll bar's arrow and on an update. */
    @Test
    public void scrollKeysAndTaps() throws Exception {
        BaseItem next = (BaseItem) home.model.getItem(home.getItemCount() - 1);
        while (!next.selected) {
            Emu.key(-2);
        }
        // Focusing the last row scrolls the pane; a negative scrollY means the content has moved
        // up.
        assertTrue(home.scrollPane.scrollY < 0);
        DirectMessageItem first = Emu.messages(home).get(0);
        while (!first.selected) {
            Emu.key(-1);
        }
        // Going back up must scroll until the first update's top is inside the pane.
        assertTrue("the focused update is in view", first.getY() >= home.scrollPane.getY());

        MainCanvas canvas = (MainCanvas) AppManager.getCurrentScreen();
        assertTrue("updates wrap to the screen", Emu.messages(home).stream().allMatch(m -> m.getWidth() <= canvas.getWidth()));
        // Taps 2 pixels in from the right edge and from the bottom of the view, where the scroll
        // bar's lower arrow is drawn.
        tap(canvas, canvas.getWidth() - 2, home.scrollPane.getY() + home.scrollPane.getViewHeight() - 2);
        int scrolled = home.scrollPane.scrollY;
        assertTrue(scrolled < 0);
        Emu.until(() -> home.model.getY() < home.scrollPane.getY());
        Emu.key(-3);
        assertEquals("Left does not scroll up", scrolled, home.scrollPane.scrollY);
        Emu.key(-1);
        assertEquals(0, home.scrollPane.scrollY);

        DirectMessageItem bob = Emu.messages(home).get(1);
        // A tap 10 pixels in from the second update's left edge, halfway down its height, opens
        // its author's timeline.
        tap(canvas, bob.getX() + 10, bob.getY() + bob.getHeight() / 2);
        UserTimelineScreen author = Emu.await(UserTimelineScreen.class);
        Emu.page(author, 0);
        assertTrue(Emu.messages(author).stream().allMatch(m -> m.user.equals(bob.user)));
    }

    private static void tap(MainCanvas canvas, int x, int y) throws InterruptedException {
        // Press and release go through Emu.ui one after the other, as a single tap.
        Emu.ui(() -> canvas.pointerPressed(x, y));
        Emu.ui(() -> canvas.pointerReleased(x, y));
    }

    /** Search's Send runs on the soft key's press; its release, reaching the result, does nothing. */
    @Test
    public void softKeyReleaseAfterSendKeepsTheResult() throws Exception {
        PagedTimeline found = search("rabbit");
        // Sends the soft key's release straight to the display, as though the key came up after
        // Send had already shown the result.
        MIDletBridge.getMIDletAccess(Emu.midlet).getDisplayAccess().keyReleased(-7);
        Emu.page(found, 0);
        assertSame(found, Emu.screen());
    }

    /** Down on a timeline with no update to focus does nothing; the soft keys still work. */
    @Test
    public void keyOnEmptyListDoesNothing() throws Exception {
        // A search that matches nothing gives a timeline with no update to focus.
        search("zzzq");
        Emu.key(-2);
        Emu.key(-7);
        Emu.await(HomeTimelineScreen.class);
    }

    /** Searches from the shown timeline as the user does, and returns the result's timeline. */
    private static PagedTimeline search(String text) throws Exception {
        Emu.command(Commands.searchCommand);
        SearchBox box = Emu.await(SearchBox.class);
        box.setString(text);
        Emu.command(box, Commands.SEND);
        return Emu.await(PagedTimeline.class);
    }
}
