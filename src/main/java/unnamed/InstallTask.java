/*
 * Runnable that posts the touch-screen and full-screen settings, the connection type and, when one
 * is given, the proxy URL to json/install.do under RequestDispatcher.baseUrl. The reply goes to an
 * InstallReplyHandler built on this task. Only the connection type and the proxy URL are
 * URL-encoded.
 */
package unnamed;

final class InstallTask implements Runnable {
    private final String connectionType;
    private final String proxyUrl;
    private final ApiRequest request;
    final NetworkProbeScreen owner;

    InstallTask(NetworkProbeScreen owner, String connectionType, String proxyUrl, ApiRequest request) {
        this.owner = owner;
        this.connectionType = connectionType;
        this.proxyUrl = proxyUrl;
        this.request = request;
    }

    public final void run() {
        try {
            StringBuffer buffer = new StringBuffer();
            buffer.append("touchScreen=").append(AppManager.getSetting("TT-TouchScreen"));
            buffer.append("&fullScreen=").append(AppManager.getSetting("TT-FullScreen"));
            buffer.append("&connectionType=").append(IoUtils.urlEncode(this.connectionType));
            if (this.proxyUrl != null) {
                buffer.append("&proxyUrl=").append(IoUtils.urlEncode(this.proxyUrl));
            }
            String params = buffer.toString();
            this.request.send(new StringBuffer().append(RequestDispatcher.baseUrl).append("json/install.do").toString(), params, new InstallReplyHandler(this));
        } catch (Exception e) {
            e.printStackTrace();
            NetworkProbeScreen.setProbeResult(this.owner, 2);
        }
    }
}
