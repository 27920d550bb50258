/*
 * Shows label:text as a text block, then redraws the label at the item's origin, left-aligned,
 * over the start of the text.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LabeledText extends TextBlockItem {

    public LabeledText(String label, String text, Screen screen)
    {
        super(label + ":" + text, screen);
        this.label = label;
    }

    public final void paint(Graphics g)
    {
        super.paint(g);
        GraphicsUtil.drawAnchoredText(g, 0x80ffff, label, x, y, getWidth(), Graphics.LEFT);
    }

    private final String label;
}
