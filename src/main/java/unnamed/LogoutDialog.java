/*
 * Confirms logout from settings. NO returns to the settings screen's parent, and any other command
 * shows a waiting page and enqueues a logout request whose DismissCallback gets the same parent
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;

final class LogoutDialog extends ConfirmDialog
{
   private final SettingsScreen session;

   LogoutDialog(SettingsScreen session)
   {
      super("Clean Credentials?", "If you click on YES. The program will be exited, and you will be prompt for login next time.");
      this.session = session;
   }

   public final void handleCommand(Command command)
   {
      if(command == Commands.NO)
      {
         // SettingsScreen.getParentScreen picks the screen to return to, and the same screen is
         // passed to DismissCallback.
         AppManager.navigateWithMode(SettingsScreen.getParentScreen(this.session), 1);
      }
      else
      {
         AppManager.navigateTo(new FormPage("Waiting..", "Te program will be exited after cleaning up your credentails. Please hold on."));
         // The logout request has no query, and the first argument is false, as in
         // MessageComposer's send.
         RequestDispatcher.enqueue(new JsonRequest(false, RequestDispatcher.baseUrl + "json/logout.do", null, new DismissCallback(this, SettingsScreen.getParentScreen(this.session))));
      }

   }
}
