package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextBlockItem extends TextItem
{
   private final Screen settings;
   private int height;
   private int width;

   public TextBlockItem(String content, Screen settings)
   {
      super(content);
      this.settings = settings;
      // The initial width comes from the screen, with 176 as the fallback when neither screen
      // reports a positive size.
      if(settings.getHeight() > 0)
      {
         this.width = settings.getHeight();
      }
      else
      {
         this.width = AppManager.getNavigatorScreen().getHeight() > 0?AppManager.getNavigatorScreen().getHeight():176;
      }

      // Height is the line height times the number of wrapped lines at this width.
      this.height = GraphicsUtil.getLineHeight() * GraphicsUtil.measureLines((String)super.content, this.width);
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
      this.paintBase(graphics);
      if(super.selected)
      {
         GraphicsUtil.drawWrappedText(graphics, (String)super.content, super.selectedColor, GraphicsUtil.getLineHeight(), super.xPos, super.yPos, this.width);
      }
      else
      {
         GraphicsUtil.drawWrappedText(graphics, (String)super.content, super.color, GraphicsUtil.getLineHeight(), super.xPos, super.yPos, this.width);
      }

   }

   /**
    * The height is recomputed only when the width changes. true tells the caller that the size
    * moved.
    */
   public final boolean refreshWidth()
   {
      int newWidth;
      if((newWidth = this.settings.getRootItem().getItemCount()) == this.width)
      {
         return false;
      }
      else
      {
         this.width = newWidth;
         this.height = GraphicsUtil.getLineHeight() * GraphicsUtil.measureLines((String)super.content, this.width);
         return true;
      }
   }
}
