/*
 * Home timeline screen for the friends timeline endpoint, kept in a static slot. Each show call
 * builds a new screen, replacing the previous one, and that screen enqueues its first page request
 * at once. The screen registers itself as its own listener, and getCurrentId returns the title
 * given to show rather than the "Home" heading.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class HomeTimelineScreen extends PagedTimeline
{
   private static final Command[] commands = new Command[]{Commands.enterCommand, Commands.refreshCommand, Commands.updateCommand, Commands.mentionsCommand, Commands.directMessageCommand, Commands.favoritesCommand, Commands.searchCommand, Commands.settingsCommand, Commands.logoutCommand, Commands.goToPageCommand};
   /**
    * Null until show runs. It then holds the screen built by the latest show call.
    */
   private static HomeTimelineScreen instance;
   private final String title;

   public static void show(String title, Runnable runnable)
   {
      instance = new HomeTimelineScreen(title, runnable);
   }

   public static HomeTimelineScreen getInstance()
   {
      return instance;
   }

   private HomeTimelineScreen(String title, Runnable runnable)
   {
      super("Home", RequestDispatcher.baseUrl + "json/friendsTimeline.do", null);
      this.title = title;
      this.setListener(this);
      // The first page is requested with 0 and the runnable passed to show.
      RequestDispatcher.enqueue(this.buildRequest(0, runnable));
   }

   public final Command[] getCommands()
   {
      return commands;
   }

   public final Command getDefaultCommand()
   {
      // EXIT is the default command here, so the right menu key runs it.
      return Commands.EXIT;
   }

   public final String getCurrentId()
   {
      return this.title;
   }
}
