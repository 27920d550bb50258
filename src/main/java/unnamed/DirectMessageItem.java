/*
 * List row for one message. It shows the text and elapsed time, with an optional sender line
 * before them, and draws a separator line along its bottom edge. It keeps the id, sender, text and
 * date for later use.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;

public final class DirectMessageItem extends ColoredTextItem implements Navigable
{
   final String id;
   final String user;
   final String text;
   final Date date;
   ResultCallback link;

   public DirectMessageItem(String id, String content, Date date, Date now, Screen screen)
   {
      // Only the last color differs between the unselected and selected arrays, so selection
      // recolors just the elapsed-time line.
      super(new String[]{content, " - " + TimeAgoFormat.formatElapsed(now, date)}, new int[]{15658734, 8947848}, new int[]{15658734, 0}, screen);
      this.id = id;
      // This constructor leaves user null.
      this.user = null;
      this.text = content;
      this.date = date;
   }

   public DirectMessageItem(String id, String user, String content, Date date, Date now, Screen screen)
   {
      // The same as the other constructor, with the user and ':' as an extra first line.
      super(new String[]{user + ":", content, " - " + TimeAgoFormat.formatElapsed(now, date)}, new int[]{8454143, 15658734, 8947848}, new int[]{8454143, 15658734, 0}, screen);
      this.id = id;
      this.user = user;
      this.text = content;
      this.date = date;
   }

   /**
    * Null until link is assigned from outside this class.
    */
   public final ResultCallback getLink()
   {
      return this.link;
   }

   public final void paint(Graphics graphics)
   {
      super.paint(graphics);
      // Draws the separator on the bottom row of the bound area, one pixel above y + boundHeight,
      // across the full bound width.
      GraphicsUtil.drawLine(graphics, 2105376, super.x, super.y + getBoundHeight() - 1, super.x + getBoundWidth(), super.y + getBoundHeight() - 1);
   }
}
