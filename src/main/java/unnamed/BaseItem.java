/*
 * Abstract base for drawable items. It keeps the bounds from setBounds in public fields, hit-tests
 * against them, and paints a background rectangle whose colour depends on the selected flag.
 * Subclasses give their preferred size through getWidth and getHeight and draw themselves in
 * paint. The bound getters return what setBounds last stored, which can differ from the preferred
 * size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseItem implements Item {

    /**
     * Carries 0xFF in the top byte, unlike the selected colour below.
     */
    public int backgroundColor = 0xFF000000;
    protected int selectedBackgroundColor = 0x6666CC;

    public boolean selected=false;

    public int x, y, width, height;

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract void paint(Graphics g);

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getBoundWidth() {
        return width;
    }

    public final int getBoundHeight() {
        return height;
    }

    /**
     * Half-open test: the left and top edges count as inside, but the right and bottom edges do
     * not. With x=10 and width=20, only x values 10 through 29 hit.
     */
    public final boolean contains(int x, int y) {
        if (x<this.x||x>=this.x+width) {
            return false;
        }
        else if (y<this.y||y>=this.y+height) {
            return false;
        }
        return true;
    }

    public boolean refreshWidth() {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public final void setBackgroundColor(int i) {
        this.backgroundColor=i;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x=x;
        this.y=y;
        this.width=width;
        this.height=height;
    }

    public void setSelected(boolean b) {
        this.selected=b;
    }

    public final void setSelectedBackgroundColor(int selectedColor) {
        this.selectedBackgroundColor=selectedColor;
    }

    public final void drawBackground(Graphics g) {
        if (selected) {
            GraphicsUtil.fillRect(g,this.selectedBackgroundColor,this.x,this.y,this.width,this.height);
        }
        else {
            GraphicsUtil.fillRect(g,this.backgroundColor,this.x,this.y,this.width,this.height);
        }
    }
}
