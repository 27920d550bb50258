package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;

public final class DirectMessageItem extends ColoredTextItem implements Navigable
{
   final String name;
   final String prefix;
   final String text;
   final Date date;
   ResultCallback avatar;

   public DirectMessageItem(String name, String content, Date date, Date now, Screen settings)
   {
      // Two lines: the message, then " - " and the time elapsed from date to now.
      super(new String[]{content, " - " + TimeAgoFormat.formatElapsed(now, date)}, new int[]{15658734, 8947848}, new int[]{15658734, 0}, settings);
      this.name = name;
      this.prefix = null;
      this.text = content;
      this.date = date;
   }

   public DirectMessageItem(String name, String prefix, String content, Date date, Date now, Screen settings)
   {
      // The same as the other constructor, with the prefix and ':' as an extra first line.
      super(new String[]{prefix + ":", content, " - " + TimeAgoFormat.formatElapsed(now, date)}, new int[]{8454143, 15658734, 8947848}, new int[]{8454143, 15658734, 0}, settings);
      this.name = name;
      this.prefix = prefix;
      this.text = content;
      this.date = date;
   }

   /**
    * Null until avatar is assigned from outside this class.
    */
   public final ResultCallback getLink()
   {
      return this.avatar;
   }

   public final void paint(Graphics graphics)
   {
      super.paint(graphics);
      // A separator is drawn on the item's bottom pixel row.
      GraphicsUtil.drawLine(graphics, 2105376, super.x, super.y + getBoundHeight() - 1, super.x + getBoundWidth(), super.y + getBoundHeight() - 1);
   }
}
