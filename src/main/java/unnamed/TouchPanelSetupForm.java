/*
 * Setup page where YES or NO stores the touch-screen flag and both move on to the network probe
 * screen. Only YES is in the command array; NO is offered as the default command.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class TouchPanelSetupForm extends TitledScreen {

    public TouchPanelSetupForm()
    {
        super("Touch Panel Setup");
        addItem(new TextBlockItem("If the device supports touch panel and stylus. Press [Yes].", this));
        addItem(InitialSetupForm.spacer);
        addItem(new TextBlockItem("Otherwise, please press [No].", this));
    }

    public final Command[] getCommands()
    {
        return commands;
    }

    public final Command getDefaultCommand()
    {
        return Commands.NO;
    }

    public final void handleCommand(Command cmd)
    {
        // Any other command is ignored.
        if(cmd == Commands.YES) {
            AppManager.getStore().putFlag("TT-TouchScreen", true);
            AppManager.navigateTo(new NetworkProbeScreen());
        } else 
        if(cmd == Commands.NO) {
            AppManager.getStore().putFlag("TT-TouchScreen", false);
            AppManager.navigateTo(new NetworkProbeScreen());
        }
    }

    private static Command commands[];

    static {
        Command acommand[] = new Command[1];
        acommand[0] = Commands.YES;
        commands = acommand;
    }
}
