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
        java.util.List<String> args = new java.util.ArrayList<>();
        for (String p : props) {
            if (p.startsWith("--")) {
                args.addAll(java.util.Arrays.asList(p.split(" ")));
            } else {
                text.append(p).append('\n');
            }
        }
        try (OutputStream o = new FileOutputStream(jad)) {
            o.write(text.toString().getBytes("UTF-8"));
        }
        args.addAll(java.util.Arrays.asList("--quiet", "--appclassloader", "system", "unnamed.MainMidlet",
                "--propertiesjad", jad.getPath()));
        Headless.main(args.toArray(new String[0]));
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
        RuntimeException[] thrown = new RuntimeException[1];
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                thrown[0] = e;
            } finally {
                done.countDown();
            }
        });
        assertTrue("UI thread ran", done.await(10, TimeUnit.SECONDS));
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }

    /** Logs in as the user does from the prompt, and waits for the home timeline. */
    static HomeTimelineScreen login(String username, String password) throws Exception {
        AppManager.getStore().putString("TT-ConnectionType", "HTTP");
        if (!(AppManager.getCurrentScreen() instanceof LoginPrompt)) {
            ui(midlet::startUp);
        }
        LoginPrompt prompt = await(LoginPrompt.class);
        ((javax.microedition.lcdui.TextField) prompt.get(0)).setString(username);
        ((javax.microedition.lcdui.TextField) prompt.get(1)).setString(password);
        command(prompt, Commands.NEXT);
        return await(HomeTimelineScreen.class);
    }

    /** Waits until the condition holds on the UI thread. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        boolean[] held = new boolean[1];
        for (int i = 0; i < 200 && !held[0]; i++) {
            Thread.sleep(i == 0 ? 0 : 50);
            ui(() -> held[0] = condition.getAsBoolean());
        }
        assertTrue("condition held", held[0]);
    }

    /** The updates shown on a timeline. */
    static java.util.List<DirectMessageItem> messages(BasePanel panel) {
        java.util.List<DirectMessageItem> list = new java.util.ArrayList<>();
        for (int i = 0; i < panel.getItemCount(); i++) {
            if (panel.model.getItem(i) instanceof DirectMessageItem) {
                list.add((DirectMessageItem) panel.model.getItem(i));
            }
        }
        return list;
    }

    /** Waits until the timeline shows the given page with its updates. */
    static void page(PagedTimeline timeline, int page) throws InterruptedException {
        until(() -> timeline.page == page && !messages(timeline).isEmpty());
    }

    /** The texts of a panel's items, joined. */
    static String text(BasePanel panel) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < panel.getItemCount(); i++) {
            Item item = panel.model.getItem(i);
            if (item instanceof ColoredTextItem) {
                b.append(String.join(" ", ((ColoredTextItem) item).lines)).append('\n');
            } else if (item instanceof TextItem) {
                b.append(((TextItem) item).text).append('\n');
            }
        }
        return b.toString();
    }

    static void key(int keyCode) throws InterruptedException {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(keyCode);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyReleased(keyCode);
        ui(() -> { });
    }

    static void command(Command c) throws InterruptedException {
        until(() -> !(screen() instanceof SlideTransition));
        ui(() -> screen().handleCommand(c));
    }

    /** Runs a command of a native Displayable such as a TextBox. */
    static void command(Displayable d, Command c) throws InterruptedException {
        ui(() -> ((CommandListener) d).commandAction(c, d));
    }

    static void navigate(Screen next) throws InterruptedException {
        ui(() -> AppManager.navigateTo(next));
    }

    /** A private command of a native screen, such as MessageComposer's send. */
    static Command field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (Command) f.get(owner);
    }

    static Screen screen() {
        return AppManager.getNavigatorScreen();
    }

    /** Waits until the navigator shows a screen of the given class, and returns it. */
    static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ui(() -> { });
            Object shown = AppManager.getCurrentScreen() instanceof LoadingCanvas ? screen() : AppManager.getCurrentScreen();
            if (shown != null && shown.getClass() == type) {
                return type.cast(shown);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + type.getSimpleName() + ", shown " + screen() + " / " + AppManager.getCurrentScreen());
    }
}
