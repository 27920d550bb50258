package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A user's picture, fetched from its URL through the request queue. Until it arrives the item
 * keeps a blank 48-pixel square.
 */
final class AvatarImage extends BaseItem {
    private Image image;

    AvatarImage(String url) {
        int q = url.indexOf('?');
        RequestDispatcher.enqueue(q < 0 ? new ApiCall(this, url, null) : new ApiCall(this, url.substring(0, q), url.substring(q + 1)));
    }

    final void setImage(Image image) {
        this.image = image;
    }

    public final int getWidth() {
        return (image != null ? image.getWidth() : 48) + 8;
    }

    public final int getHeight() {
        return (image != null ? image.getHeight() : 48) + 8;
    }

    public final void paint(Graphics g) {
        drawBackground(g);
        if (image != null) {
            g.drawImage(image, x + 4, y + 4, Graphics.TOP | Graphics.LEFT);
        }
    }
}
