package unnamed;

import java.io.IOException;

/**
 * A reply other than 200: the HTTP code and the server's one-line text.
 */
public final class ApiException extends IOException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
