package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Hands a fetched image to its AvatarImage on the UI thread.
 */
final class ImageUpdater implements Runnable {
    private final ImageStreamHandler handler;
    private final Image image;

    ImageUpdater(ImageStreamHandler handler, Image image) {
        this.handler = handler;
        this.image = image;
    }

    public final void run() {
        handler.call.owner.setImage(image);
        AppManager.repaintScreen();
    }
}
