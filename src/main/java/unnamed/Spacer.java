/*
 * An item that only takes up space: it reports the width and height given at construction and
 * paints nothing but its background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Empty item of a fixed size.
 */
public final class Spacer extends BaseItem {
    private final int fixedWidth;
    private final int fixedHeight;

    public Spacer(int width, int height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
    }

    public final int getWidth() {
        return fixedWidth;
    }

    public final int getHeight() {
        return fixedHeight;
    }

    public final void paint(Graphics g) {
        drawBackground(g);
    }
}
