/*
 * Passes pointer input on to the panel's own handlers only when the scroll pane does not consume
 * it. After input the pane used, or after a page scroll, a repaint is requested only if
 * AppManager's last repaint is over 300 ms old, which throttles repaints during fast drags. Scroll
 * helpers either page the pane or move it toward one item, and items are added and removed through
 * the model that the pane wraps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Panel whose items live in model and are shown through scrollPane. The scroll pane receives
 * pointer input before the panel does.
 */
public abstract class BasePanel extends BasePage {

    public static void setScrollBarSize(int size)
    {
        scrollBarSize = size;
    }

    public BasePanel(Layout model)
    {
        // Uses the static bar size current at construction. Later changes don't reach existing
        // panels.
        this(model, new ScrollableArea(model, scrollBarSize));
    }

    public BasePanel()
    {
        // The no-argument form uses a fresh ItemContainer as the model.
        this(new ItemContainer());
    }

    private BasePanel(Layout model, ScrollPane scroll)
    {
        this.model = model;
        scrollPane = scroll;
    }

    public void addItem(Item item)
    {
        model.addItem(item);
    }

    public void addItemAt(Item item, Integer pos)
    {
        model.addItem(item, pos);
    }

    public void clearItems()
    {
        model.clear();
    }

    public final ScrollPane getRootItem()
    {
        return scrollPane;
    }

    public void paint(Graphics g)
    {
        // Fills the panel's bounds first so the pane paints over a cleared area.
        GraphicsUtil.fillRect(g, 0, x, y, width, height);
        scrollPane.paint(g);
    }

    public final void pointerPressed(int x, int y)
    {
        // A true result means the pane used the press. Example: last repaint at 1000 ms, press at
        // 1200 ms gives 200, not over 300, so no repaint is asked for.
        if(scrollPane.pressAt(x, y)) {
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        } else {
            // Otherwise the press point is recorded for the tap test on release.
            onPointerDown(x, y);
        }
    }

    public final void pointerDragged(int x, int y)
    {
        if(scrollPane.dragTo(x, y)) {
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        } else {
            onPointerMoved(x, y);
        }
    }

    public final void pointerReleased(int x, int y)
    {
        if(scrollPane.releaseAt(x, y)) {
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        } else {
            onPointerUp(x, y);
        }
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // The pane gets exactly the panel's bounds.
        scrollPane.setBounds(x, y, width, height);
    }

    public final int getItemCount()
    {
        return model.size();
    }

    public final void scrollToBottom(Item item)
    {
        int bottomY  = item.getY() + item.getHeight();
        int botEdge  = scrollPane.getY() + scrollPane.getViewHeight();
        // Scrolls only when the item's bottom passes the middle of the view, and then by at least
        // the item's height. Example: view top 0, height 200, item bottom 150 passes 100 and
        // scrolls max(height, -50) = height.
        int threshold = scrollPane.getY() + (scrollPane.getViewHeight() >> 1);
        if(bottomY > threshold) {
            int scrollAmount = Math.max(item.getHeight(), bottomY - botEdge);
            scrollPane.scrollDown(scrollAmount);
        }
    }

    protected final void scrollToLeft(Item item)
    {
        int itemLeft = item.getX();
        int center   = scrollPane.getX() + (scrollPane.getViewWidth() >> 1);
        // Horizontal mirror of scrollToTop: scrolls left only when the item's left edge is left of
        // the view centre, by at least the item's width.
        if(itemLeft < center) {
            int leftEdge = scrollPane.getX();
            int amount   = Math.max(item.getWidth(), leftEdge - itemLeft);
            scrollPane.scrollLeft(amount);
        }
    }

    protected final void scrollToRight(Item item)
    {
        int itemRight  = item.getX() + item.getWidth();
        int viewRightX = scrollPane.getX() + scrollPane.getViewWidth();
        int centerX = scrollPane.getX() + (scrollPane.getViewWidth() >> 1);
        // Scrolls right only past the view centre, by the item's width or its overhang beyond the
        // right edge, whichever is larger.
        if(itemRight > centerX) {
            int amount = Math.max(item.getWidth(), itemRight - viewRightX);
            scrollPane.scrollRight(amount);
        }
    }

    public final void scrollToTop(Item item)
    {
        int itemTop  = item.getY();
        int center   = scrollPane.getY() + (scrollPane.getViewHeight() >> 1);
        // Example: view top 100, height 200, centre 200; an item at top 150 with height 20 scrolls
        // up max(20, -50) = 20.
        if(itemTop < center) {
            int topEdge  = scrollPane.getY();
            int amount   = Math.max(item.getHeight(), topEdge - itemTop);
            scrollPane.scrollUp(amount);
        }
    }

    protected void scrollDownIfNeeded()
    {
        int visibleAreaHeight = scrollPane.getViewHeight();
        int contentBottomY = model.getY() + model.getHeight();
        if(contentBottomY > scrollPane.getY() + visibleAreaHeight &&
                model.getHeight() > visibleAreaHeight) {
            scrollPane.scrollDown(visibleAreaHeight - GraphicsUtil.getLineHeight());
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        }
    }

    protected void scrollLeftIfNeeded()
    {
        int visibleAreaWidth = scrollPane.getViewWidth();
        int contentLeftX = model.getX();
        // Same paging rule as scrollDownIfNeeded, applied to the left edge and width.
        if(contentLeftX < scrollPane.getX() &&
                model.getWidth() > visibleAreaWidth) {
            scrollPane.scrollLeft(visibleAreaWidth - GraphicsUtil.getLineHeight());
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        }
    }

    protected void scrollRightIfNeeded()
    {
        int visibleAreaWidth = scrollPane.getViewWidth();
        int contentRightX = model.getX() + model.getWidth();
        if(contentRightX > scrollPane.getX() + visibleAreaWidth &&
                model.getWidth() > visibleAreaWidth) {
            scrollPane.scrollRight(visibleAreaWidth - GraphicsUtil.getLineHeight());
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        }
    }

    protected void scrollUpIfNeeded()
    {
        int visibleAreaHeight = scrollPane.getViewHeight();
        int contentTopY = model.getY();
        if(contentTopY < scrollPane.getY() &&
                model.getHeight() > visibleAreaHeight) {
            scrollPane.scrollUp(visibleAreaHeight - GraphicsUtil.getLineHeight());
            long ts = System.currentTimeMillis();
            if(ts - AppManager.getLastRepaintTime() > 300L)
                AppManager.repaintScreen();
        }
    }

    public void onPointerMoved(int x, int y)
    {
    }

    public void onPointerDown(int x, int y)
    {
        // Kept for AbstractListScreen's tap test, which compares the release point with it.
        lastX = x;
        lastY = y;
    }

    public void onPointerUp(int x, int y)
    {
        // -1 marks no press in progress.
        lastX = -1;
        lastY = -1;
    }

    public final Layout model;
    public final ScrollPane scrollPane;
    protected int lastX;
    protected int lastY;
    /**
     * Default bar size, read by the Layout constructor when it builds the pane.
     */
    private static int scrollBarSize = 4;
    {
        lastX = -1;
        lastY = -1;
    }
}
