/*
 * Scroll pane that adds a horizontal and a vertical scroll bar only when the layout does not fit,
 * each margin pixels thick along the bottom and right edges. setBounds decides which bars exist
 * and places them. The view size getters subtract a present bar's thickness. The touch handlers
 * pass presses, drags and releases that land on a bar to that bar. pressAt must run before dragTo
 * and releaseAt, because the bars read the lastX and lastY it stores to tell where the gesture
 * began.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ScrollableArea extends ScrollPane {
    /**
     * Thickness of each bar, and also the length of the arrow zone at each end of a bar.
     */
    final int margin;
    /**
     * Position of the last press; a release only acts when it falls in the same zone as this
     * point.
     */
    int lastX;
    int lastY;
    private ScrollBar horizontalBar;
    private VerticalScrollBar verticalBar;

    public ScrollableArea(Layout layout, int margin) {
        super(layout);
        this.margin = margin;
    }

    public final int getViewHeight() {
        int size = this.height;
        if (this.horizontalBar != null)
            size -= this.margin;
        return size;
    }

    public final int getViewWidth() {
        int size = this.width;
        if (this.verticalBar != null)
            size -= this.margin;
        return size;
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        if (this.verticalBar != null)
            this.verticalBar.paint(graphics);
        if (this.horizontalBar != null)
            this.horizontalBar.paint(graphics);
        // fill the corner where both bars meet
        if ((this.horizontalBar != null) && (this.verticalBar != null))
            GraphicsUtil.fillRect(graphics, 0, this.verticalBar.x, this.horizontalBar.y, this.margin,
                    this.margin);
    }

    /**
     * Moves the thumb by the distance from the stored drag position, then stores the new one, so
     * each call moves only by the step since the previous call. Returns true whenever the point is
     * on a bar, even with no drag active, so the event is consumed.
     */
    public final boolean dragTo(int x, int y) {
        if ((this.horizontalBar != null) && (this.horizontalBar.contains(x, y))) {
            ScrollBar bar = this.horizontalBar;
            if (bar.dragPos != -1) {
                bar.moveThumb(bar.dragPos, x);
                bar.dragPos = x;
            }
            return true;
        }
        if ((this.verticalBar != null) && (this.verticalBar.contains(x, y))) {
            VerticalScrollBar bar = this.verticalBar;
            if (bar.dragPos != -1) {
                bar.moveThumb(bar.dragPos, y);
                bar.dragPos = y;
            }
            return true;
        }
        return false;
    }

    public final boolean pressAt(int x, int y) {
        this.lastX = x;
        this.lastY = y;
        if ((this.horizontalBar != null) && (this.horizontalBar.contains(x, y))) {
            ScrollBar bar = this.horizontalBar;
            int thumbStart = bar.thumbStart();
            int thumbEnd = bar.thumbEnd();
            // only a touch on the thumb starts a drag
            if (bar.owner.lastX >= thumbStart && bar.owner.lastX <= thumbEnd)
                bar.dragPos = x;
            return true;
        }
        if ((this.verticalBar != null) && (this.verticalBar.contains(x, y))) {
            VerticalScrollBar bar = this.verticalBar;
            int thumbStart = bar.thumbStart();
            int thumbEnd = bar.thumbEnd();
            if (bar.owner.lastY >= thumbStart && bar.owner.lastY <= thumbEnd)
                bar.dragPos = y;
            return true;
        }
        return false;
    }

    /**
     * A drag in progress ends with a last thumb move and dragPos reset to -1. Otherwise press and
     * release must both lie in the same zone. An end zone of margin pixels scrolls by one line
     * height. The trough before or after the thumb scrolls by the view length minus one line,
     * keeping one line in view.
     */
    public final boolean releaseAt(int x, int y) {
        if ((this.horizontalBar != null) && (this.horizontalBar.contains(x, y))) {
            ScrollBar bar = this.horizontalBar;
            int arrowEnd = bar.x + bar.owner.margin;
            int arrowStart = bar.x + bar.width - bar.owner.margin;
            int thumbStart = bar.thumbStart();
            int thumbEnd = bar.thumbEnd();
            if (bar.dragPos != -1) {
                bar.moveThumb(bar.dragPos, x);
                bar.dragPos = -1;
            } else if (bar.owner.lastX < arrowEnd && x < arrowEnd) {
                bar.owner.scrollLeft(GraphicsUtil.getLineHeight());
            } else if (bar.owner.lastX > arrowStart && x > arrowStart) {
                bar.owner.scrollRight(GraphicsUtil.getLineHeight());
            } else if (bar.owner.lastX < thumbStart && x < thumbStart) {
                bar.owner.scrollLeft(bar.owner.getViewWidth() - GraphicsUtil.getLineHeight());
            } else if (bar.owner.lastX > thumbEnd && x > thumbEnd) {
                bar.owner.scrollRight(bar.owner.getViewWidth() - GraphicsUtil.getLineHeight());
            }
            return true;
        }
        if ((this.verticalBar != null) && (this.verticalBar.contains(x, y))) {
            VerticalScrollBar bar = this.verticalBar;
            int arrowEnd = bar.y + bar.owner.margin;
            int arrowStart = bar.y + bar.height - bar.owner.margin;
            int thumbStart = bar.thumbStart();
            int thumbEnd = bar.thumbEnd();
            if (bar.dragPos != -1) {
                bar.moveThumb(bar.dragPos, y);
                bar.dragPos = -1;
            } else if (bar.owner.lastY < arrowEnd && y < arrowEnd) {
                bar.owner.scrollUp(GraphicsUtil.getLineHeight());
            } else if (bar.owner.lastY > arrowStart && y > arrowStart) {
                bar.owner.scrollDown(GraphicsUtil.getLineHeight());
            } else if (bar.owner.lastY < thumbStart && y < thumbStart) {
                bar.owner.scrollUp(bar.owner.getViewHeight() - GraphicsUtil.getLineHeight());
            } else if (bar.owner.lastY > thumbEnd && y > thumbEnd) {
                bar.owner.scrollDown(bar.owner.getViewHeight() - GraphicsUtil.getLineHeight());
            }
            return true;
        }
        return false;
    }

    /**
     * Decides each bar in two passes. A bar is needed when the content exceeds that dimension, and
     * a needed bar shrinks the other dimension by margin, which may then need its own bar. With a
     * 100x80 area, margin 8 and 95x120 content, 120 > 80 needs a vertical bar. That leaves 92
     * pixels of width, so 95 also needs a horizontal bar.
     */
    public final void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        int needHorizontal = 0;
        int needVertical = 0;
        if (this.layout.getWidth() > this.width)
            needHorizontal = 1;
        if (this.layout.getHeight() > this.height)
            needVertical = 1;
        if ((needHorizontal == 0) && (needVertical != 0) && (this.layout.getWidth() > this.width - this.margin))
            needHorizontal = 1;
        if ((needVertical == 0) && (needHorizontal != 0) && (this.layout.getHeight() > this.height - this.margin))
            needVertical = 1;
        boolean changed = false;
        if ((needHorizontal != 0) && (this.horizontalBar == null)) {
            this.horizontalBar = new ScrollBar(this);
            changed = true;
        } else if ((needHorizontal == 0) && (this.horizontalBar != null)) {
            this.horizontalBar = null;
            changed = true;
        }
        if ((needVertical != 0) && (this.verticalBar == null)) {
            this.verticalBar = new VerticalScrollBar(this);
            changed = true;
        } else if ((needVertical == 0) && (this.verticalBar != null)) {
            this.verticalBar = null;
            changed = true;
        }
        // When both bars exist each is shortened by margin, leaving the corner square that paint
        // fills.
        if (this.horizontalBar != null) {
            int length = w;
            if (this.verticalBar != null)
                length -= this.margin;
            this.horizontalBar.setBounds(x, y + h - this.margin, length, this.margin);
        }
        if (this.verticalBar != null) {
            int length = h;
            if (this.horizontalBar != null)
                length -= this.margin;
            this.verticalBar.setBounds(x + w - this.margin, y, this.margin, length);
        }
        // Adding or removing a bar changes the view width, so the layout is refreshed only when a
        // bar came or went.
        if (changed)
            this.layout.refreshWidth();
    }
}
