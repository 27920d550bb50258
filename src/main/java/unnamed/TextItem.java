/*
 * Single-line text item whose preferred width is the text's pixel width and whose height is one
 * line. It paints over the item background in a colour that follows the selected flag.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextItem extends BaseItem{

    protected String text;
    /**
     * Anchor passed to drawAnchoredText together with the bound width.
     */
    protected int style = Graphics.LEFT;

    protected int selectedTextColor = 0xFFFFFF;
    protected int textColor = 0xEEEEEE;

    public TextItem(String text) {
        this.text = text;
    }

    public int getHeight() {
        return GraphicsUtil.getLineHeight();
    }

    /**
     * Measured afresh on each call, so it follows setText.
     */
    public int getWidth() {
        return GraphicsUtil.getStringWidth(text);
    }

    public void paint(Graphics g) {
        drawBackground(g);
        if (selected) {
            GraphicsUtil.drawAnchoredText(g,selectedTextColor,text,x,y,width,style);
        }
        else {
            GraphicsUtil.drawAnchoredText(g,textColor,text,x,y,width,style);
        }
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Does not change the bounds: paint keeps the old width until setBounds is called again.
     */
    public final void setText(String text) {
        this.text = text;
    }
}
