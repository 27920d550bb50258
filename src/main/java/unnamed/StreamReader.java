/*
 * Callback that consumes an input stream and may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamReader {
    public void read(InputStream in) throws IOException;
}
