/*
 * Inbox screen for the direct-message endpoint, created once and reused. The first show builds it,
 * which enqueues the first page. Later calls refresh it instead, and every call replaces its
 * listener with the one given.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class InboxScreen extends PagedTimeline
{
   private static final Command[] commands = new Command[]{Commands.refreshCommand, Commands.replyCommand, Commands.deleteCommand, Commands.archiveCommand, Commands.markReadCommand, Commands.backCommand};
   private static InboxScreen instance;

   public static InboxScreen show(Screen listener)
   {
      if(instance == null)
      {
         instance = new InboxScreen();
      }
      else
      {
         // An existing inbox is refreshed rather than rebuilt, so its list stays in place while
         // new data is fetched.
         instance.refreshTimeline();
      }

      // Set on every call, so the inbox reports to whichever screen opened it last.
      instance.setListener(listener);
      return instance;
   }

   private InboxScreen()
   {
      super("Inbox", RequestDispatcher.baseUrl + "json/getDirectMessages.do", null);
      RequestDispatcher.enqueue(this.buildRequest(0, null));
   }

   public final Command[] getCommands()
   {
      return commands;
   }

   public final Command getDefaultCommand()
   {
      return Commands.RETURN;
   }

   // Selecting a direct message opens nothing.
   protected final void showDetail(DirectMessageItem item)
   {
   }
}
