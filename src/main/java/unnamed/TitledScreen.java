package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TitledScreen extends BasePanel {
    public final TextItem content;

    public TitledScreen(String title) {
        this.content = new TitleItem(this, title);
        this.content.setStyle(1);
        this.content.textColor = 3158112;
        this.content.setTextColor(16777215);
    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
        this.content.paint(graphics);
    }

    public final void setBounds(int x, int y, int width, int height) {
        int titleHeight = this.content.getHeight();
        this.content.setBounds(x, y, width, titleHeight);
        this.scrollBar.setBounds(x, y + titleHeight, width, height - titleHeight);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
