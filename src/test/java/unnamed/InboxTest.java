/*
 * Walks one inbox session against the test server: open the inbox from home, reply to the first
 * message's sender, mark read, archive, delete with confirmation, and go back home. After each
 * alert's Return it waits for the inbox page again, since commands act on whatever screen the
 * navigator shows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InboxTest {

    /** The inbox lists, replies, deletes, archives, marks read and goes back. */
    @Test
    public void inboxCommands() throws Exception {
        Emu.start();
        HomeTimelineScreen home = Emu.login("alice", "secret");
        Emu.page(home, 0);
        Emu.command(Commands.directMessageCommand);
        InboxScreen inbox = Emu.await(InboxScreen.class);
        Emu.page(inbox, 0);
        assertEquals(4, Emu.messages(inbox).size());

        String sender = Emu.messages(inbox).get(0).user;
        Emu.command(Commands.replyCommand);
        MessageComposer composer = Emu.await(MessageComposer.class);
        assertEquals(sender, composer.recipient);
        composer.setString("See you at six");
        Emu.command(composer, Emu.field(composer, "sendCommand"));
        MessageAlert sent = Emu.await(MessageAlert.class);
        assertTrue(Emu.text(sent), Emu.text(sent).contains("sent"));
        Emu.command(Commands.RETURN);

        Emu.page(Emu.await(InboxScreen.class), 0);
        Emu.command(Commands.markReadCommand);
        Emu.await(MessageAlert.class);
        Emu.command(Commands.RETURN);
        Emu.page(Emu.await(InboxScreen.class), 0);
        Emu.command(Commands.archiveCommand);
        Emu.await(MessageAlert.class);
        Emu.command(Commands.RETURN);
        // Archiving takes the four messages down to three; the delete that follows takes them to
        // two.
        Emu.until(() -> Emu.messages(inbox).size() == 3);
        Emu.command(Commands.deleteCommand);
        // YES answers the delete confirmation; the wait then checks both that the inbox is shown
        // again and that it lost a message.
        Emu.command(Commands.YES);
        Emu.until(() -> AppManager.getNavigatorScreen() == inbox && Emu.messages(inbox).size() == 2);

        Emu.command(Commands.backCommand);
        Emu.await(HomeTimelineScreen.class);
    }
}
