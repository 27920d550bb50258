package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends BaseItem
{
   private final Image image;
   private final int padding;

   public ImageItem(Image image, int spacing)
   {
      this.image = image;
      this.padding = spacing;
   }

   public final int getHeight()
   {
      // The size is the image plus the spacing on each side. Example: a 48-pixel image with
      // spacing 4 gives 56.
      return this.image.getHeight() + (this.padding << 1);
   }

   public final int getWidth()
   {
      return this.image.getWidth() + (this.padding << 1);
   }

   public final void paint(Graphics graphics)
   {
      this.drawBackground(graphics);
      graphics.drawImage(this.image, super.x + this.padding, super.y + this.padding, Graphics.TOP | Graphics.LEFT);
   }
}
