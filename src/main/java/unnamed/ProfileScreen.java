/*
 * Shows one user's profile, loaded by a request enqueued in the constructor, and offers follow and
 * unfollow. Each of those enqueues a friendship request whose callback gets this screen. RETURN,
 * the default command, goes back to the screen that opened the profile.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class ProfileScreen extends TitledScreen
{
   private static final Command[] commands = new Command[]{Commands.followCommand, Commands.unfollowCommand};
   private final String userId;
   private final Screen listener;

   public static ProfileScreen create(String userId, Screen listener)
   {
      return new ProfileScreen(userId, listener);
   }

   private ProfileScreen(String userId, Screen listener)
   {
      super("Profile");
      this.userId = userId;
      this.listener = listener;
      String url = RequestDispatcher.baseUrl + "json/profile.do";
      // The profile request URL-encodes the id. The follow and unfollow queries below append it as
      // is.
      String query = "id=" + IoUtils.urlEncode(this.userId);
      RequestDispatcher.enqueue(new JsonRequest(url, query, new ProfileCallback(this, this)));
   }

   public final Command[] getCommands()
   {
      return commands;
   }

   public final Command getDefaultCommand()
   {
      return Commands.RETURN;
   }

   public final void handleCommand(Command command)
   {
      if(command == Commands.followCommand)
      {
         RequestDispatcher.enqueue(new JsonRequest(RequestDispatcher.baseUrl + "json/createFriendship.do", "id=" + this.userId, new FriendAddedCallback(this, this)));
      }
      else if(command == Commands.unfollowCommand)
      {
         RequestDispatcher.enqueue(new JsonRequest(RequestDispatcher.baseUrl + "json/destroyFriendship.do", "id=" + this.userId, new FriendRemovedListener(this, this)));
      }
      else if(command == Commands.RETURN)
      {
         // Mode 2 is used for going back here, as in FriendsScreen, and opening a profile there
         // uses mode 1.
         AppManager.navigateWithMode(this.listener, 2);
      }

   }

   /**
    * Lets other classes in the package read the private user id.
    */
   static String getUserId(ProfileScreen screen)
   {
      return screen.userId;
   }
}
