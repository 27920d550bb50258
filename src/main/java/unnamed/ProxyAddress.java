package unnamed;

final class ProxyAddress {

    /**
     * Turns a proxy URL into the socket address Connector opens. Example: "http://proxy:8081/"
     * gives "socket://proxy:8081"; with no port, 80.
     */
    static String toSocketUrl(String proxyUrl) {
        int start = proxyUrl.indexOf("://");
        String host = start >= 0 ? proxyUrl.substring(start + 3) : proxyUrl;
        int slash = host.indexOf('/');
        if (slash >= 0) {
            host = host.substring(0, slash);
        }
        if (host.indexOf(':') < 0) {
            host = host + ":80";
        }
        return "socket://" + host;
    }

    private ProxyAddress() {
    }
}
