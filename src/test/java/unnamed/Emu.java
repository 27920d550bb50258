package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Headless;

import server.ProxyServer;

/**
 * Starts MainMidlet in MicroEmulator (in this JVM), where the start stops at its check, then runs
 * the rest of the start behind it; drives keys and waits for the request queue.
 */
final class Emu {
    static ProxyServer server;
    static MainMidlet midlet;

    /** Starts the server replacement and the MIDlet; props are extra descriptor lines. */
    static MainMidlet start(String... props) throws Exception {
        server = new ProxyServer("stubs/seed.txt", 0);
        server.start();
        String base = "http://localhost:" + server.getPort() + "/";
        File jad = File.createTempFile("suite", ".jad");
        jad.deleteOnExit();
        StringBuffer text = new StringBuffer("MIDlet-1: Microblog, /info.png, unnamed.MainMidlet\n"
                + "MIDlet-Name: Microblog\nMIDlet-Vendor: Microblog\nMIDlet-Version: 1.0\nTT-SN: test\n"
                + "TT-BaseUrl: " + base + "\nTT-Proxies: " + base + "\n");
        for (String p : props) {
            text.append(p).append('\n');
        }
        try (OutputStream o = new FileOutputStream(jad)) {
            o.write(text.toString().getBytes("UTF-8"));
        }
        Headless.main(new String[] { "--quiet", "--appclassloader", "system", "unnamed.MainMidlet",
                "--propertiesjad", jad.getPath() });
        // The real start stopped at the check (the emulator reports it). Behind it: a MIDlet of the
        // same suite whose start is the check followed by the rest of the start.
        MIDletContext context = new MIDletContext();
        MIDletBridge.setThreadMIDletContext(context);
        midlet = new MainMidlet();
        MIDletBridge.setThreadMIDletContext(null);
        MIDletBridge.setCurrentMIDlet(midlet);
        try {
            AppManager.startApp(midlet);
        } catch (RuntimeException stopped) {
            // the check's own stop
        }
        ui(midlet::initialize);
        return midlet;
    }

    /** Runs r on the UI thread and waits for it. */
    static void ui(Runnable r) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                r.run();
            } finally {
                done.countDown();
            }
        });
        assertTrue("UI thread ran", done.await(10, TimeUnit.SECONDS));
    }

    static void key(int keyCode) throws InterruptedException {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyReleased(keyCode);
        ui(() -> { });
    }

    static void command(Command c) throws InterruptedException {
        ui(() -> screen().handleCommand(c));
    }

    /** Runs a command of a native Displayable such as a TextBox. */
    static void command(Displayable d, Command c) throws InterruptedException {
        ui(() -> ((CommandListener) d).commandAction(c, d));
    }

    static Screen screen() {
        return AppManager.getNavigatorScreen();
    }

    /** Waits until the navigator shows a screen of the given class, and returns it. */
    static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ui(() -> { });
            Object shown = AppManager.getCurrentScreen() instanceof LoadingCanvas ? screen() : AppManager.getCurrentScreen();
            if (type.isInstance(shown)) {
                return type.cast(shown);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + type.getSimpleName() + ", shown " + screen() + " / " + AppManager.getCurrentScreen());
    }
}
