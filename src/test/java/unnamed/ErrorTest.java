/*
 * Logs in, waits for the home timeline's first page, then stops the test server so a refresh
 * fails; it expects a "Network Error" alert whose text mentions "refused", and Return leading back
 * to the home timeline.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ErrorTest {

    /** A network failure is shown by ErrorHandler, and Return goes back. */
    @Test
    public void networkFailureShowsTheErrorWithTheWayBack() throws Exception {
        Emu.start();
        HomeTimelineScreen home = Emu.login("alice", "secret");
        Emu.page(home, 0);
        Emu.server.stop();
        Emu.command(Commands.refreshCommand);
        ErrorAlert error = Emu.await(ErrorAlert.class);
        assertEquals("Network Error", error.titleItem.text);
        assertTrue(Emu.text(error), Emu.text(error).contains("refused"));
        Emu.command(Commands.RETURN);
        Emu.await(HomeTimelineScreen.class);
    }
}
