/*
 * Message alert that always uses the alert icon.
 */
package unnamed;

public final class ErrorAlert extends MessageAlert
{
   public ErrorAlert(String title, String message, Screen backScreen)
   {
      super(Resources.alertIcon, title, message, backScreen);
   }
}
