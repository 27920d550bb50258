/*
 * Text item that wraps one string to a width taken from its screen and colors it by selection
 * state. Its height is the line height times the wrapped line count. refreshWidth recomputes both
 * when the root item's view width changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextBlockItem extends TextItem
{
   private final Screen screen;
   private int height;
   private int width;

   public TextBlockItem(String content, Screen screen)
   {
      super(content);
      this.screen = screen;
      // The width falls back from this screen to the navigator screen to 176, taking the first
      // positive value.
      if(screen.getWidth() > 0)
      {
         this.width = screen.getWidth();
      }
      else
      {
         this.width = AppManager.getNavigatorScreen().getWidth() > 0?AppManager.getNavigatorScreen().getWidth():176;
      }

      // The same formula is repeated in refreshWidth, and both must stay in step.
      this.height = GraphicsUtil.getLineHeight() * GraphicsUtil.measureLines(super.text, this.width);
   }

   public final int getHeight()
   {
      return this.height;
   }

   public final int getWidth()
   {
      return this.width;
   }

   public void paint(Graphics graphics)
   {
      this.drawBackground(graphics);
      if(super.selected)
      {
         GraphicsUtil.drawText(graphics, super.text, super.selectedTextColor, GraphicsUtil.getLineHeight(), super.x, super.y, this.width);
      }
      else
      {
         GraphicsUtil.drawText(graphics, super.text, super.textColor, GraphicsUtil.getLineHeight(), super.x, super.y, this.width);
      }

   }

   /**
    * Returns true only when the width changed. In that case the height is recomputed for the new
    * wrapping.
    */
   public final boolean refreshWidth()
   {
      int newWidth;
      if((newWidth = this.screen.getRootItem().getViewWidth()) == this.width)
      {
         return false;
      }
      else
      {
         this.width = newWidth;
         this.height = GraphicsUtil.getLineHeight() * GraphicsUtil.measureLines(super.text, this.width);
         return true;
      }
   }
}
