/*
 * Abstract panel that keeps a centred title item above its scroll pane and paints the title after
 * the panel.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TitledScreen extends BasePanel {
    public final TextItem titleItem;

    public TitledScreen(String title) {
        this.titleItem = new TitleItem(this, title);
        this.titleItem.setStyle(Graphics.HCENTER);
        this.titleItem.textColor = 3158112;
        this.titleItem.setTextColor(16777215);
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        this.titleItem.paint(graphics);
    }

    /**
     * Splits the area without calling the superclass: height 320 with a 20-pixel title gives the
     * pane 300, starting 20 lower.
     */
    public final void setBounds(int x, int y, int width, int height) {
        int titleHeight = this.titleItem.getHeight();
        this.titleItem.setBounds(x, y, width, titleHeight);
        this.scrollPane.setBounds(x, y + titleHeight, width, height - titleHeight);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
