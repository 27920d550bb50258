/*
 * Runs the app in the emulator with the record store kept in files, so settings survive a restart.
 * The first start-up meets a wrong stored password and then the login prompt, and after logout a
 * second start reads back what the store kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LoginTest {

    /**
     * A wrong password says so and asks again; then home; logout forgets the
     * credentials and exits; after a restart the file store still has the connection type.
     */
    @Test
    public void wrongPasswordAsksAgainThenLogoutClearsCredentials() throws Exception {
        // The .microemulator folder in the home directory is removed first. The walk is in reverse
        // order so each file is deleted before its folder, because File.delete fails on a folder
        // that still has entries.
        File rms = new File(System.getProperty("user.home"), ".microemulator");
        if (rms.exists()) {
            Files.walk(rms.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
        Emu.start("--rms file");
        AppManager.getStore().putString("TT-ConnectionType", "HTTP");
        AppManager.getStore().putString("TT-Username", "alice");
        AppManager.getStore().putString("TT-Password", "wrong");
        Emu.ui(Emu.midlet::startUp);
        ErrorAlert error = Emu.await(ErrorAlert.class);
        assertTrue(Emu.text(error), Emu.text(error).contains("401"));
        Emu.command(Commands.RETURN);
        Emu.await(LoginPrompt.class);

        HomeTimelineScreen home = Emu.login("alice", "secret");
        Emu.until(() -> home.getItemCount() > 10);
        assertEquals("secret", AppManager.getSetting("TT-Password"));

        Emu.command(Commands.logoutCommand);
        Emu.command(Commands.YES);
        // Polls at most 100 times, 50 ms apart (about five seconds), until the emulator drops the
        // MIDlet's context.
        for (int i = 0; i < 100 && MIDletBridge.getMIDletContext(Emu.midlet) != null; i++) {
            Thread.sleep(50);
        }
        assertNull("exited", MIDletBridge.getMIDletContext(Emu.midlet));

        Emu.start("--rms file");
        Emu.await(LoginPrompt.class);
        assertEquals("HTTP", AppManager.getSetting("TT-ConnectionType"));
        assertNull("credentials cleared", AppManager.getSetting("TT-Username"));
    }
}
