/*
 * Stacks items top to bottom: the height is the sum of theirs, the width the widest of theirs, and
 * setBounds gives each item the container's full width at the next free y.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Layout of the titled pages: every item on a row of its own, as wide as the container.
 */
final class ItemContainer extends BaseItem implements Layout {
    private final Vector items = new Vector();

    public final void addItem(Item item) {
        items.addElement(item);
    }

    /**
     * alignment is ignored, so every added item gets a row of its own either way.
     */
    public final void addItem(Item item, Integer alignment) {
        items.addElement(item);
    }

    public final void insertItem(Item item, Integer alignment, int index) {
        items.insertElementAt(item, index);
    }

    public final void clear() {
        items.removeAllElements();
    }

    public final Item getItem(int index) {
        return (Item) items.elementAt(index);
    }

    public final int indexOf(Item item) {
        return items.indexOf(item);
    }

    public final int size() {
        return items.size();
    }

    public final int getWidth() {
        int max = 0;
        for (int i = 0; i < items.size(); i++) {
            max = Math.max(max, getItem(i).getWidth());
        }
        return max;
    }

    public final int getHeight() {
        int sum = 0;
        for (int i = 0; i < items.size(); i++) {
            sum += getItem(i).getHeight();
        }
        return sum;
    }

    public final void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        for (int i = 0; i < items.size(); i++) {
            Item item = getItem(i);
            // The height is read again after setBounds, so y moves on by the height at the new
            // width; heights 20 and 30 from y 0 put the rows at 0 and 20.
            item.setBounds(x, y, width, item.getHeight());
            y += item.getHeight();
        }
    }

    /**
     * Text items wrap again to the pane's width; true when any of them changed.
     */
    public final boolean refreshWidth() {
        boolean changed = false;
        for (int i = 0; i < items.size(); i++) {
            // Uses |= rather than ||, so every item rewraps even after one of them has changed.
            changed |= getItem(i).refreshWidth();
        }
        return changed;
    }

    public final void paint(Graphics g) {
        int clipY = g.getClipY();
        int clipBottom = clipY + g.getClipHeight();
        for (int i = 0; i < items.size(); i++) {
            Item item = getItem(i);
            // Only items that overlap the clip are painted; because of >=, an item whose bottom
            // edge touches the top of the clip still counts.
            if (item.getY() + item.getBoundHeight() >= clipY && item.getY() < clipBottom) {
                item.paint(g);
            }
        }
    }
}
