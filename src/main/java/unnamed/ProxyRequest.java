/*
 * API request that speaks HTTP/1.0 by hand over a raw socket to a proxy address. doSend writes
 * either a GET with the query in the path or a form POST with the query as body, adding the
 * session cookie when one is known. It then reads the status line, headers and body, passing the
 * body to readResponse along with the encoding and length headers. The finally block closes the
 * output stream, input stream and socket whether the call succeeds or throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class ProxyRequest extends ApiRequest {

    private final String url;

    public ProxyRequest(String username, String password, String deviceId, String urlString) {
        super(username,password,deviceId);
        this.url = urlString;
    }

    /**
     * Reads header lines until a blank line or end of stream. Lines without a colon are skipped,
     * and a repeated header keeps only its last value. For "Content-Length: 42", the key is
     * Content-Length and the value is 42, both trimmed.
     */
    private static Hashtable readHeaders(InputStream in) throws IOException {
        Hashtable ret = new Hashtable();
        String str;
        while ((str = IoUtils.readLine(in)) !=null) {
            if (str.length() <=0) {
                break;
            }
            int p = str.indexOf(':');
            if (p !=-1) {
                ret.put(str.substring(0, p).trim(), str.substring(p + 1).trim());
            }
        }
        return ret;
    }

    /**
     * Returns the default when the header is absent. A non-numeric value throws
     * NumberFormatException.
     */
    private static int getIntHeader(Hashtable headers,String headerName, int defaultValue) {
        String intValue = (String) headers.get(headerName);
        if (intValue != null) {
            return Integer.parseInt(intValue);
        }
        else {
            return defaultValue;
        }
    }

    protected final void doSend(String path, String requestData, StreamReader reader,boolean useQueryForGet) throws IOException {
        PrintStream os = null;
        SocketConnection sconn = null;
        InputStream is = null;
        try {
            String query = buildQuery(requestData);
            // The stored URL is converted to a socket URL for the connection. The API path goes in
            // the request line, not in this URL.
            final String url = ProxyAddress.toSocketUrl(this.url);
            sconn = (SocketConnection) Connector.open(url);
            os = new PrintStream(sconn.openOutputStream());

            StringBuffer request = new StringBuffer(128);
            if (useQueryForGet) {
                request.append("GET ").append(path).append('?');
                request.append(query);
                request.append(" HTTP/1.0").append("\r\n");
            }
            else {
                request.append("POST ").append(path);
                request.append(" HTTP/1.0").append("\r\n");
                request.append("Content-Type: application/x-www-form-urlencoded").append("\r\n");
                request.append("Content-Length: ").append(query.length()).append("\r\n");
            }
            if (sessionId != null) {
                request.append("Cookie: ").append("JSESSIONID").append('=').append(sessionId).append("\r\n");
            }
            request.append("Accept-Encoding: gzip,deflate").append("\r\n");
            request.append("Keep-Alive: 180").append("\r\n");
            request.append("Proxy-Connection: keep-alive").append("\r\n");
            // The blank line ends the headers, and for a POST the query follows it as the body.
            request.append("\r\n");

            if (!useQueryForGet) {
                request.append(query);
            }
            os.print(request.toString());
            os.flush();

            is = sconn.openInputStream();

            // A connection that closes before any status line is reported as an IOException.
            String statusLine = IoUtils.readLine(is);
            if (statusLine == null) {
                throw new IOException("No status response");
            }
            // A status line without 200 is an error. Characters 9 to 11 of "HTTP/1.0 404 Not
            // Found" give 404, which is thrown with the rest of the response as the message.
            if (statusLine.indexOf("200") == -1) {
                String error = IoUtils.readAllText(is);
                int code = Integer.parseInt(statusLine.substring(9, 12));
                throw new ApiException(code,error);
            }

            // Headers are read only after a 200. Set-Cookie goes to parseSessionId, and missing
            // length headers become -1.
            Hashtable headers = readHeaders(is);
            parseSessionId((String)headers.get("Set-Cookie"));
            readResponse(is, (String) headers.get("Content-Encoding"),
                    getIntHeader(headers,"Content-Length",-1),
                    getIntHeader(headers,"X-Original-Length",-1),
                    reader);
        }
        finally {
            IoUtils.closeOutputStream(os);
            IoUtils.closeStream(is);
            IoUtils.closeConnection(sconn);
        }
    }

    public final String toString() {
        return "FluidProxyRequest:" + url;
    }
}
