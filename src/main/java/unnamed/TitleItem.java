package unnamed;

import javax.microedition.lcdui.Graphics;

final class TitleItem extends TextItem
{
   TitleItem(TitledScreen self, String title)
   {
      super(title);
   }

   public final void paint(Graphics graphics)
   {
      this.paintBase(graphics);
      // The background is tiled over the full item bounds before the title is drawn on top.
      GraphicsUtil.tileImage(graphics, Resources.defaultBackground, super.xPos, super.yPos, super.itemWidth, super.itemHeight);
      GraphicsUtil.drawAnchoredText(graphics, super.color, (String)super.content, super.xPos, super.yPos, super.itemWidth, super.anchor);
   }
}
