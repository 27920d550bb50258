package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BufferedCanvas extends Canvas {

    private Image buffer;

    protected abstract void paintBuffer(Graphics g);

    /**
     * Paints directly when the platform double-buffers. Otherwise it paints into an off-screen
     * image made once at canvas size, then copies it.
     */
    public final void paint(Graphics g) {
        if (isDoubleBuffered()) {
            paintBuffer(g);
        }
        else {
            if (buffer == null) {
                buffer = Image.createImage(getWidth(), getHeight());
            }
            paintBuffer(buffer.getGraphics());
            g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }
}
