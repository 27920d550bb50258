/*
 * Paged list of a user's friends, requested 30 at a time from the friends endpoint, or from
 * whatever getUrl returns in a subclass. The constructor enqueues the first page at offset 0.
 * pageFriends and handleCommand move startOffset by 30 and enqueue a new request, while
 * FriendsPageHandler gets this screen to fill in results. Selecting a user row opens that user's
 * timeline or profile, and RETURN goes back to the screen passed in.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class FriendsScreen extends ScrollableList
{
   private static final Command[] commands = new Command[]{Commands.enterCommand, Commands.profileCommand};
   private final String userId;
   private final Screen user;
   /**
    * Index of the first friend requested. It changes by 30 per page step and is read back through
    * getStartOffset.
    */
   private int startOffset;

   public static FriendsScreen create(String userId, Screen user)
   {
      return new FriendsScreen(userId, user);
   }

   private FriendsScreen(String userId, Screen user)
   {
      this(userId + "\'s friends", userId, user);
   }

   /**
    * Protected, so a subclass can set its own title and override getUrl. It enqueues a request at
    * once, so getUrl must already work at that point in construction.
    */
   protected FriendsScreen(String title, String userId, Screen user)
   {
      super(title);
      this.userId = userId;
      this.user = user;
      RequestDispatcher.enqueue(this.createRequest());
   }

   private JsonRequest createRequest()
   {
      StringBuffer buffer = new StringBuffer(64);
      // Example: userId "bob" at offset 30 gives "id=bob&start=30&length=30", with the id
      // URL-encoded.
      buffer.append("id=").append(IoUtils.urlEncode(this.userId)).append("&start=").append(this.startOffset).append("&length=").append(30);
      String query = buffer.toString();
      return new JsonRequest(this.getUrl(), query, new FriendsPageHandler(this, this));
   }

   public final Command[] getCommands()
   {
      return commands;
   }

   /**
    * RETURN is not in the command list. It is reached as the default command and handled in
    * handleCommand.
    */
   public final Command getDefaultCommand()
   {
      return Commands.RETURN;
   }

   protected String getUrl()
   {
      return RequestDispatcher.baseUrl + "json/friends.do";
   }

   public final void handleCommand(Command command)
   {
      if(command == Commands.enterCommand)
      {
         this.pageFriends();
      }
      else if(command == Commands.profileCommand)
      {
         int index = super.selectedIndex;
         // Only a UserLinkItem row has a profile; the paging rows have none.
         if(index >= 0 && this.getItem(index) instanceof UserLinkItem)
         {
            AppManager.navigateWithMode(ProfileScreen.create(((UserLinkItem)this.getItem(index)).screenName, this), 1);
         }
      }
      else if(command == Commands.RETURN)
      {
         AppManager.navigateWithMode(this.user, 2);
      }

   }

   /**
    * A selected UserLinkItem opens that user's timeline. Any other row at index 0 steps back a
    * page, and any other row elsewhere steps forward. With no selection nothing happens.
    */
   public final void pageFriends()
   {
      int index = super.selectedIndex;
      if(index >= 0)
      {
         Item item = this.getItem(index);
         if(item instanceof UserLinkItem)
         {
            AppManager.navigateWithMode(UserTimelineScreen.forUser(((UserLinkItem)item).screenName, this), 1);
         }
         else if(index == 0)
         {
            this.startOffset -= 30;
            RequestDispatcher.enqueue(this.createRequest());
         }
         else
         {
            this.startOffset += 30;
            RequestDispatcher.enqueue(this.createRequest());
         }
      }

   }

   /**
    * Lets other classes in the package read the current offset, since the field is private.
    */
   static int getStartOffset(FriendsScreen screen)
   {
      return screen.startOffset;
   }
}
