/*
 * Screen shown when the device cannot reach the server. It holds a single fixed text block and
 * offers only EXIT, which ends the application.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class SetupErrorScreen extends TitledScreen
{
   public SetupErrorScreen()
   {
      super("Setup Error!");
      // The text block takes its width from this screen.
      TextBlockItem content = new TextBlockItem("We\'re unable to connect your device to chirpnet server. Please contact your mobile service provider to configure your device correctly, or send us an email at help@chirpnet.example.", this);
      this.addItem(content);
   }

   public final Command getDefaultCommand()
   {
      return Commands.EXIT;
   }

   /**
    * Only EXIT is acted on. Other commands are ignored.
    */
   public final void handleCommand(Command command)
   {
      if(command == Commands.EXIT)
      {
         AppManager.exitApp();
      }

   }
}
