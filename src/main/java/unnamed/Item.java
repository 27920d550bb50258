/*
 * Contract for drawable items. getWidth and getHeight give the preferred size, while getBoundWidth
 * and getBoundHeight give the size last passed to setBounds, as BaseItem implements them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Item {
    public void setBounds(int x, int y, int width, int height);

    public void paint(Graphics g);

    public int getWidth();

    public int getHeight();

    public int getX();

    public int getY();

    public int getBoundWidth();

    public int getBoundHeight();

    public boolean contains(int x, int y);

    public void setSelected(boolean selected);

    public void setBackgroundColor(int bg);

    public boolean isFocusable();

    public boolean refreshWidth();
}
