/*
 * Text item that draws several lines, each with its own color, using one color array when selected
 * and another when not. Its width comes from the owning screen, and its height is the line height
 * times the wrapped line count at that width. refreshWidth recomputes both when the root item's
 * view width changes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ColoredTextItem extends TextItem
{
   public final Screen screen;
   public final String[] lines;
   /**
    * Parallel to lines, with one color per line. colors is used the same way when the item is not
    * selected.
    */
   public final int[] selectedColors;
   public final int[] colors;
   private int height;
   public int width;

   public ColoredTextItem(String[] lines, int[] colors, int[] selectedColors, Screen screen)
   {
      // The first line goes to TextItem as its text, so lines must not be empty.
      super(lines[0]);
      this.lines = lines;
      this.colors = colors;
      this.selectedColors = selectedColors;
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

      // computeHeight is overridable and runs here, before any subclass fields are set.
      this.height = this.computeHeight();
   }

   protected int computeHeight()
   {
      return GraphicsUtil.getLineHeight() * GraphicsUtil.measureLines(this.lines, this.width);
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
         GraphicsUtil.drawWrappedText(graphics, this.lines, this.selectedColors, GraphicsUtil.getLineHeight(), super.x, super.y, this.width);
      }
      else
      {
         GraphicsUtil.drawWrappedText(graphics, this.lines, this.colors, GraphicsUtil.getLineHeight(), super.x, super.y, this.width);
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
         this.height = this.computeHeight();
         return true;
      }
   }
}
