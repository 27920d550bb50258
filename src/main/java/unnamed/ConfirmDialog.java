/*
 * Yes/no dialog: the command list offers only YES, NO is the default command, and subclasses
 * decide what each does in handleCommand.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public abstract class ConfirmDialog extends FormPage
{
   private static final Command[] commands = new Command[]{Commands.YES};

   public ConfirmDialog(String title, String message)
   {
      super(Resources.questionIcon, title, message);
   }

   public final Command[] getCommands()
   {
      return commands;
   }

   public final Command getDefaultCommand()
   {
      return Commands.NO;
   }
}
