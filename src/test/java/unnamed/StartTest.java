package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    /** Behind the check the wizard probes direct HTTP and stores the answers. */
    @Test
    public void wizardProbesDirectHttpAndStoresTheAnswers() throws Exception {
        Emu.start();
        Emu.await(InitialSetupForm.class);
        assertTrue(AppManager.getCurrentScreen() instanceof MainCanvas);
        Emu.command(Commands.NEXT);
        wrapsToView(Emu.await(TouchPanelSetupForm.class));
        Emu.command(Commands.YES);
        wrapsToView(Emu.await(SetupCompletePage.class));
        assertEquals("HTTP", AppManager.getSetting("TT-ConnectionType"));
        assertEquals("true", AppManager.getSetting("TT-TouchScreen"));
        assertEquals("true", AppManager.getSetting("TT-FullScreen"));
        Emu.command(Commands.NEXT);
        Emu.await(LoginPrompt.class);

        // Key '0' puts the native-command canvas in place; the proxy is tried when direct fails.
        RequestDispatcher.baseUrl = "http://localhost:1/";
        Emu.ui(() -> new ShowSetupTask(Emu.midlet, true).run());
        Emu.await(InitialSetupForm.class);
        Emu.key('0');
        Emu.await(TouchPanelSetupForm.class);
        ContentCanvas canvas = (ContentCanvas) AppManager.getCurrentScreen();
        Emu.ui(() -> canvas.commandAction(Commands.NO, canvas));
        Emu.await(SetupCompletePage.class);
        assertEquals("false", AppManager.getSetting("TT-FullScreen"));
        assertEquals("HTTP_PROXY", AppManager.getSetting("TT-ConnectionType"));
        assertEquals("http://localhost:" + Emu.server.getPort() + "/", AppManager.getSetting("TT-ProxyUrl"));

        // With no way to the server the wizard ends on Setup Error.
        Emu.server.stop();
        Emu.ui(() -> AppManager.navigateTo(new NetworkProbeScreen()));
        Emu.await(SetupErrorScreen.class);
    }

    /** Text blocks wrap to the page's view, less the scroll bar once it shows. */
    private static void wrapsToView(BasePanel page) throws InterruptedException {
        Emu.until(() -> {
            for (int i = 0; i < page.getItemCount(); i++) {
                Item item = page.model.getItem(i);
                if (item instanceof TextBlockItem && item.getWidth() != page.scrollPane.getViewWidth()) {
                    return false;
                }
            }
            return true;
        });
    }
}
