/*
 * Message page with the shutdown icon and a single RETURN command that slides back to the given
 * screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class ConfirmAlert extends FormPage {

    public ConfirmAlert(String title, String message, Screen backScreen)
    {
        super(Resources.shutdownIcon, title, message);
        this.backScreen = backScreen;
    }

    public final Command[] getCommands()
    {
        return commands;
    }

    public final void handleCommand(Command cmd)
    {
        // RETURN goes back with a slide. Every other command falls through to FormPage.
        if(cmd == Commands.RETURN)
            AppManager.navigateWithMode(backScreen, 1);
        else
            super.handleCommand(cmd);
    }

    private final Screen backScreen;
    private static final Command commands[];

    static {
        // Built once and shared by all instances; getCommands returns this same array.
        Command acommand[] = new Command[1];
        acommand[0] = Commands.RETURN;
        commands = acommand;
    }
}
