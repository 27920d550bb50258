package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * One call whose reply is a JSON object. The handler gets the reply, or the failure, on the UI
 * thread.
 */
public final class JsonRequest implements RequestHandler, StreamReader, Runnable {
    private final boolean get;
    private final String url;
    private final String query;
    private final ErrorHandler handler;
    private Hashtable reply;
    private Exception error;

    public JsonRequest(String url, String query, ErrorHandler handler) {
        this(true, url, query, handler);
    }

    /**
     * get chooses GET; otherwise the query is sent as a POST body.
     */
    public JsonRequest(boolean get, String url, String query, ErrorHandler handler) {
        this.get = get;
        this.url = url;
        this.query = query;
        this.handler = handler;
    }

    public final void execute(ApiRequest request) {
        try {
            request.sendWithRetry(get, url, query, this);
        } catch (Exception e) {
            error = e;
        }
        AppManager.runLater(this);
    }

    public final void read(InputStream in) throws IOException {
        reply = (Hashtable) Json.readValue(new InputStreamReader(in, "UTF-8"));
    }

    public final void run() {
        if (error != null) {
            handler.handleError(error);
        } else {
            handler.onResult(reply);
        }
    }
}
