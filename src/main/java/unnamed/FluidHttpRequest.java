/*
 * Sends one API call: the session goes into the URL, the form data goes into the query string for
 * GET or a UTF-8 body for POST, and a 200 reply's cookie and stream go on to the base class.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Direct mode: HTTP through the platform's HttpConnection. The session rides in the URL.
 */
public final class FluidHttpRequest extends ApiRequest {

    public FluidHttpRequest(String username, String password, String sourceName) {
        super(username, password, sourceName);
    }

    protected final void doSend(String url, String requestData, StreamReader reader, boolean get) throws IOException {
        HttpConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            String query = buildQuery(requestData);
            StringBuffer target = new StringBuffer(128);
            appendSession(url, target);
            if (get) {
                // GET carries the data after '?'; for POST the URL stays bare and the same query
                // becomes the body.
                target.append('?').append(query);
            }
            conn = (HttpConnection) Connector.open(target.toString());
            conn.setRequestMethod(get ? HttpConnection.GET : HttpConnection.POST);
            conn.setRequestProperty("Accept-Encoding", "gzip");
            if (!get) {
                byte[] body = query.getBytes("UTF-8");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The length is counted in bytes of the UTF-8 body, not in characters, so
                // non-ASCII text is counted correctly.
                conn.setRequestProperty("Content-Length", Integer.toString(body.length));
                os = conn.openOutputStream();
                os.write(body);
            }
            int code = conn.getResponseCode();
            if (code != HttpConnection.HTTP_OK) {
                // Any status but 200 ends the call here, redirects included; the finally block
                // still runs.
                throw new ApiException(code, conn.getResponseMessage());
            }
            parseSessionId(conn.getHeaderField("Set-Cookie"));
            String original = conn.getHeaderField("X-Original-Length");
            is = conn.openInputStream();
            // getLength gives -1 when the server sends no length, and the original length is -1
            // when its header is absent.
            readResponse(is, conn.getEncoding(), (int) conn.getLength(),
                    original != null ? Integer.parseInt(original) : -1, reader);
        } finally {
            // Streams and the connection are closed in the reverse order of opening.
            IoUtils.closeOutputStream(os);
            IoUtils.closeStream(is);
            IoUtils.closeConnection(conn);
        }
    }
}
