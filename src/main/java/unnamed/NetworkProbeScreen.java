package unnamed;

import java.util.Vector;

/**
 * The wizard's probe step. ConnectTask starts once this screen is shown and moves on by itself.
 */
final class NetworkProbeScreen extends TitledScreen implements Runnable {
    private final TextItem status = new TextItem("");
    private int result;

    NetworkProbeScreen() {
        super("Network Setup");
        addItem(new TextBlockItem("Finding a way to the server. Please hold on.", this));
        addItem(InitialSetupForm.spacer);
        addItem(status);
        AppManager.runLater(this);
    }

    public final void run() {
        new Thread(new ConnectTask(this, 5000)).start();
    }

    /**
     * Sends install.do over the given request and waits up to timeout ms for its result. elapsed
     * is the time the probe has spent before this attempt.
     */
    static boolean attemptConnect(NetworkProbeScreen screen, int elapsed, int timeout, String type, String proxyUrl, ApiRequest request) {
        synchronized (screen) {
            screen.result = 0;
        }
        screen.status.setText(type + (proxyUrl != null ? " " + proxyUrl : "") + " (" + elapsed / 1000 + "s)");
        AppManager.repaintScreen();
        new Thread(new InstallTask(screen, type, proxyUrl, request)).start();
        long end = System.currentTimeMillis() + timeout;
        synchronized (screen) {
            long left;
            while (screen.result == 0 && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    screen.wait(left);
                } catch (InterruptedException e) {
                }
            }
            return screen.result == 1;
        }
    }

    /**
     * 1 is success, 2 failure.
     */
    static void setProbeResult(NetworkProbeScreen screen, int result) {
        synchronized (screen) {
            screen.result = result;
            screen.notifyAll();
        }
    }

    /**
     * The proxies of the comma-separated TT-Proxies setting, in order.
     */
    static String[] getServers() {
        String setting = AppManager.getSetting("TT-Proxies");
        Vector servers = new Vector();
        int start = 0;
        while (setting != null && start < setting.length()) {
            int end = setting.indexOf(',', start);
            if (end < 0) {
                end = setting.length();
            }
            String server = setting.substring(start, end).trim();
            if (server.length() > 0) {
                servers.addElement(server);
            }
            start = end + 1;
        }
        String[] result = new String[servers.size()];
        servers.copyInto(result);
        return result;
    }
}
