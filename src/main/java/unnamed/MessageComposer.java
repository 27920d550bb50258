/*
 * Text box for writing a direct message of up to 140 characters to one recipient. Send shows a
 * waiting page and enqueues a request to the send endpoint with the recipient and text, handing
 * the listener to SendMessageCallback. Cancel returns to the listener without sending.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public final class MessageComposer extends TextBox implements CommandListener
{
   private final Command sendCommand = new Command("Send", Command.OK, 1);
   private final Command cancelCommand = new Command("Cancel", Command.BACK, 2);
   final Screen listener;
   final String recipient;

   public MessageComposer(String recipient, Screen listener)
   {
      // The initial text is null, the maximum size is 140 characters, and any input is allowed.
      super("Send " + recipient + " a message:", null, 140, TextField.ANY);
      this.listener = listener;
      this.recipient = recipient;
      // This box handles its own Send and Cancel commands.
      super.setCommandListener(this);
      super.addCommand(this.sendCommand);
      super.addCommand(this.cancelCommand);
   }

   public final void commandAction(Command command, Displayable ignoredDisplayable)
   {
      if(command == this.sendCommand)
      {
         AppManager.navigateTo(new FormPage("Sending..", "Sending direct message to Twitter server. Please hold on."));
         String url = RequestDispatcher.baseUrl + "json/sendDirectMessage.do";
         // Both the recipient and the typed text are URL-encoded.
         String query = "user=" + IoUtils.urlEncode(this.recipient) + "&text=" + IoUtils.urlEncode(this.getString());
         // The first argument is false, as in LogoutDialog's request.
         RequestDispatcher.enqueue(new JsonRequest(false, url, query, new SendMessageCallback(this, this.listener)));
      }
      else if(command == this.cancelCommand)
      {
         AppManager.navigateTo(this.listener);
      }

   }
}
