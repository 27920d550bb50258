package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The navigator: a canvas that shows one Screen, its listener, and a loading indicator while the
 * request queue works.
 */
public abstract class LoadingCanvas extends BufferedCanvas {
    protected Screen listener = AppManager.emptyScreen;
    private boolean loadingVisible;
    private int frame;

    public Screen getListener() {
        return listener;
    }

    public void setListener(Screen listener) {
        this.listener = listener;
    }

    public final Displayable getDisplayable() {
        return this;
    }

    public final void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
    }

    /**
     * Keys without a game action, such as soft keys on some devices, give 0.
     */
    protected final int toGameAction(int keyCode) {
        try {
            return getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * The indicator's box in the top right corner.
     */
    protected final void drawLoading(Graphics g) {
        if (loadingVisible) {
            int boxWidth = GraphicsUtil.getStringWidth("Loading...");
            GraphicsUtil.fillRect(g, 0x303060, getWidth() - boxWidth, 0, boxWidth, GraphicsUtil.getLineHeight());
            GraphicsUtil.drawRect(g, 0xFFFFFF, getWidth() - boxWidth, 0, boxWidth, GraphicsUtil.getLineHeight());
        }
    }

    /**
     * The indicator's text; its dots grow on every repaint.
     */
    protected final void paintContent(Graphics g) {
        if (loadingVisible) {
            frame = (frame + 1) % 4;
            String text = "Loading...".substring(0, 7 + frame);
            GraphicsUtil.drawLeftText(g, 0xFFFFFF, text, getWidth() - GraphicsUtil.getStringWidth("Loading..."), 0);
        }
    }

    protected void keyPressed(int keyCode) {
        listener.handleKey(keyCode, toGameAction(keyCode));
    }

    protected void keyRepeated(int keyCode) {
        listener.dispatchKey(keyCode, toGameAction(keyCode));
    }

    protected void pointerPressed(int x, int y) {
        listener.pointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y) {
        listener.pointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        listener.pointerReleased(x, y);
    }
}
