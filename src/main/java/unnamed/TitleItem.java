/*
 * Title bar item: it draws its background, tiles the default background image over its bounds,
 * then draws the title with the inherited color and style.
 */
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
      this.drawBackground(graphics);
      // Uses the width and height inherited from TextItem, so the tiles fill exactly the area the
      // item was given.
      GraphicsUtil.tileImage(graphics, Resources.defaultBackground, super.x, super.y, super.width, super.height);
      GraphicsUtil.drawAnchoredText(graphics, super.textColor, super.text, super.x, super.y, super.width, super.style);
   }
}
