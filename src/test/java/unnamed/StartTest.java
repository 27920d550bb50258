package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    /** Job 1 and 2: the start stops at its check; behind it the wizard runs to Setup Complete. */
    @Test
    public void wizardProbesDirectHttpAndStoresTheAnswers() throws Exception {
        Emu.start();
        Emu.await(InitialSetupForm.class);
        Emu.command(Commands2.NEXT);
        Emu.await(TouchPanelSetupForm.class);
        Emu.command(Commands2.YES);
        Emu.await(SetupCompletePage.class);
        assertEquals("HTTP", AppManager.getSetting("TT-ConnectionType"));
        assertEquals("true", AppManager.getSetting("TT-TouchScreen"));
        assertEquals("true", AppManager.getSetting("TT-FullScreen"));
        Emu.command(Commands2.NEXT);
        assertTrue(Emu.await(LoginPrompt.class) != null);
    }
}
