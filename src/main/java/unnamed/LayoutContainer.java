/*
 * Item container that lays its children out in rows. Two parallel vectors hold each item and its
 * alignment tag at the same index. Every add or insert recomputes the cached size, setBounds
 * places each child left to right within rows, and paint draws only children that overlap the clip
 * vertically.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class LayoutContainer extends BaseItem implements Layout
{
   /**
    * Kept index-aligned with alignments. Every add, insert and clear changes both vectors
    * together.
    */
   private final Vector items = new Vector();
   private final Vector alignments = new Vector();
   private int maxRowWidth = 0;
   private int totalHeight = 0;

   public final void addItem(Item item)
   {
      addItem(item, Layout.ALIGN_DEFAULT);
   }

   /**
    * A Layout.NEWLINE tag makes this item start a new row.
    */
   public final void addItem(Item item, Integer alignment)
   {
      this.items.addElement(item);
      this.alignments.addElement(alignment);
      this.recomputeSize();
   }

   public final void insertItem(Item item, Integer alignment, int index)
   {
      // Vector throws ArrayIndexOutOfBoundsException for an index outside 0..size.
      this.items.insertElementAt(item, index);
      this.alignments.insertElementAt(alignment, index);
      this.recomputeSize();
   }

   /**
    * A NEWLINE item closes the current row and starts the next one. Width is the widest row's
    * summed widths, and height is the sum of each row's tallest item. Example: A(40x10) and
    * B(30x20), then C(50x15) tagged NEWLINE, give rows of 70x20 and 50x15, so the result is 70
    * wide and 35 high.
    */
   private void recomputeSize()
   {
      this.maxRowWidth = 0;
      this.totalHeight = 0;
      int rowWidth = 0;
      int rowHeight = 0;

      for(int idx = 0; idx < this.items.size(); ++idx)
      {
         Item item = (Item)this.items.elementAt(idx);
         if(this.alignments.elementAt(idx).equals(Layout.NEWLINE))
         {
            this.maxRowWidth = rowWidth > this.maxRowWidth? rowWidth : this.maxRowWidth;
            this.totalHeight += rowHeight;
            rowWidth = 0;
            rowHeight = 0;
         }

         rowWidth += item.getWidth();
         rowHeight = item.getHeight() > rowHeight? item.getHeight() : rowHeight;
      }

      // Closes the last row, which has no NEWLINE after it.
      this.maxRowWidth = rowWidth > this.maxRowWidth? rowWidth : this.maxRowWidth;
      this.totalHeight += rowHeight;
   }

   /**
    * Sets the size straight to zero, which is what recomputeSize would give for no items.
    */
   public final void clear()
   {
      this.items.removeAllElements();
      this.alignments.removeAllElements();
      this.totalHeight = 0;
      this.maxRowWidth = 0;
   }

   public final Item getItem(int index)
   {
      return (Item)this.items.elementAt(index);
   }

   public final int indexOf(Item item)
   {
      return this.items.indexOf(item);
   }

   public final int getWidth()
   {
      return this.maxRowWidth;
   }

   public final int getHeight()
   {
      return this.totalHeight;
   }

   /**
    * Returns true only if the width or height grew. A layout that shrank still updates its size
    * but returns false.
    */
   public final boolean refreshWidth()
   {
      int oldTotalHeight = this.totalHeight;
      int oldMaxRowWidth = this.maxRowWidth;
      this.recomputeSize();
      if(this.maxRowWidth > oldMaxRowWidth)
      {
         return true;
      }
      else if(this.totalHeight > oldTotalHeight)
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Both NEWLINE and ALIGN_STRETCH start a new row at x. A stretched item is given the full
    * maxRowWidth as its width instead of its own.
    */
   public final void setBounds(int x, int y, int width, int height)
   {
      super.setBounds(x, y, width, height);
      int curX = x;
      int curY = y;
      int rowHeight = 0;

      for(int idx = 0; idx < this.items.size(); ++idx)
      {
         Item item = (Item)this.items.elementAt(idx);
         int itemWidth = item.getWidth();
         if(this.alignments.elementAt(idx).equals(Layout.NEWLINE))
         {
            curY += rowHeight;
            rowHeight = 0;
            curX = x;
         }
         else if(this.alignments.elementAt(idx).equals(Layout.ALIGN_STRETCH))
         {
            curY += rowHeight;
            rowHeight = 0;
            curX = x;
            itemWidth = this.maxRowWidth;
         }

         item.setBounds(curX, curY, itemWidth, item.getHeight());
         curX += itemWidth;
         // Row height is the tallest item so far, and the next new row starts that far down.
         rowHeight = Math.max(item.getHeight(), rowHeight);
      }

   }

   public final void paint(Graphics graphics)
   {
      // An item is drawn when its bottom (y + bound height) reaches clipY and its top is above
      // clipBottom.
      int clipY = graphics.getClipY();
      int clipBottom = graphics.getClipY() + graphics.getClipHeight();

      for(int idx = 0; idx < this.items.size(); ++idx)
      {
         Item item;
         if((item = (Item)this.items.elementAt(idx)).getY() + item.getBoundHeight() >= clipY && item.getY() < clipBottom)
         {
            item.paint(graphics);
         }
      }

   }

   public final int size()
   {
      return this.items.size();
   }
}
