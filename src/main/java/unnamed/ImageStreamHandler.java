/*
 * Decodes an image from the response stream and hands it, with this handler, to an ImageUpdater
 * run later on the event thread.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

final class ImageStreamHandler implements StreamReader {

    final ApiCall call;

    ImageStreamHandler(ApiCall call)
    {
        this.call = call;
    }

    public final void read(InputStream stream)
        throws IOException
    {
        Image img = Image.createImage(stream);
        AppManager.runLater(new ImageUpdater(this, img));
    }
}
