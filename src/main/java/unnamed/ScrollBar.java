package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Horizontal bar of a ScrollableArea: an arrow at each end and a thumb sized to the visible share
 * of the content. dragPos is the pointer position of a drag in progress, -1 when none.
 */
class ScrollBar extends BaseItem {
    final ScrollableArea owner;
    int dragPos = -1;
    private final boolean vertical;

    ScrollBar(ScrollableArea owner) {
        this(owner, false);
    }

    protected ScrollBar(ScrollableArea owner, boolean vertical) {
        this.owner = owner;
        this.vertical = vertical;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    private int start() {
        return vertical ? y : x;
    }

    private int track() {
        return (vertical ? height : width) - 2 * owner.margin;
    }

    private int content() {
        return vertical ? owner.layout.getHeight() : owner.layout.getWidth();
    }

    final int thumbStart() {
        int offset = vertical ? owner.scrollY : owner.scrollX;
        return start() + owner.margin - offset * track() / content();
    }

    final int thumbEnd() {
        int view = vertical ? owner.getViewHeight() : owner.getViewWidth();
        return thumbStart() + view * track() / content();
    }

    /**
     * Scrolls the content by the share of it that the thumb moved from one position to the other.
     */
    final void moveThumb(int from, int to) {
        int amount = (to - from) * content() / track();
        if (vertical && amount > 0) {
            owner.scrollDown(amount);
        } else if (vertical) {
            owner.scrollUp(-amount);
        } else if (amount > 0) {
            owner.scrollRight(amount);
        } else {
            owner.scrollLeft(-amount);
        }
    }

    public final void paint(Graphics g) {
        GraphicsUtil.fillRect(g, 0x303030, x, y, width, height);
        int thumbStart = thumbStart();
        int thumbLength = Math.max(1, thumbEnd() - thumbStart);
        if (vertical) {
            GraphicsUtil.fillRect(g, 0x8080C0, x, y, width, owner.margin);
            GraphicsUtil.fillRect(g, 0x8080C0, x, y + height - owner.margin, width, owner.margin);
            GraphicsUtil.fillRect(g, 0xC0C0FF, x, thumbStart, width, thumbLength);
        } else {
            GraphicsUtil.fillRect(g, 0x8080C0, x, y, owner.margin, height);
            GraphicsUtil.fillRect(g, 0x8080C0, x + width - owner.margin, y, owner.margin, height);
            GraphicsUtil.fillRect(g, 0xC0C0FF, thumbStart, y, thumbLength, height);
        }
    }
}
