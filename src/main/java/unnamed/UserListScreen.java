package unnamed;

public final class UserListScreen extends MessageAlert
{
   /**
    * An alert with the alert icon that returns to backScreen.
    */
   public UserListScreen(String title, String message, Screen backScreen)
   {
      super(Resources.alertIcon, title, message, backScreen);
   }
}
