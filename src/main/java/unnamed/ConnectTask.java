/*
 * Background job that probes connectivity. It tries direct HTTP first, then each
 * NetworkProbeScreen server in order. The first success saves its connection type, plus the proxy
 * URL for a proxy, and opens the setup-complete page. If every attempt fails, it opens the setup
 * error screen.
 */
package unnamed;

final class ConnectTask implements Runnable {

    private final int timeout;
    private final NetworkProbeScreen probeScreen;

    ConnectTask(NetworkProbeScreen probeScreen, int timeout) {
        this.probeScreen = probeScreen;
        this.timeout = timeout;
    }

    public final void run() {
        String sn = AppManager.getSetting("TT-SN");
        boolean success = NetworkProbeScreen.attemptConnect(probeScreen, 0, timeout, "HTTP", null,
                new FluidHttpRequest("", "", sn));
        if (success) {
            AppManager.getStore().putString("TT-ConnectionType",
                    "HTTP");
            AppManager.navigateTo(new SetupCompletePage());
            return;
        }
        // fall back to each known proxy server in turn
        for (int i = 0; i < NetworkProbeScreen.getServers().length; i++) {
            String url = NetworkProbeScreen.getServers()[i];
            // The second argument grows with each attempt. With timeout 5000, proxy 0 gets 5000
            // and proxy 1 gets 10000, while direct HTTP used 0.
            success = NetworkProbeScreen.attemptConnect(probeScreen, (i + 1) * this.timeout, this.timeout, "HTTP_PROXY", url,
                    new ProxyRequest("", "", sn, url));
            if (success) {
                AppManager.getStore().putString("TT-ConnectionType",
                        "HTTP_PROXY");
                AppManager.getStore().putString("TT-ProxyUrl", url);
                AppManager.navigateTo(new SetupCompletePage());
                return;
            }
        }
        AppManager.navigateTo(new SetupErrorScreen());
    }
}
