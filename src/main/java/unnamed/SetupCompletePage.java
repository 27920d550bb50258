/*
 * Final setup page showing usage text. The NEXT command starts the main app through the midlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public final class SetupCompletePage extends TitledScreen {

    public SetupCompletePage() {
        super("Setup Complete!");
        addItem(new TextBlockItem("Thanks for your waiting and you're ready to go! Please press [Next] to start twittai.",this));
        addItem(new TextItem("[Usage]"));
        addItem(new TextBlockItem("To scroll up and down, press the joystick up and down. To enter any tweets, press the joystick or the left/right function key for more options. Twittai is free to install and use, however, your service provider (operator) may charge for network traffic. For more information, please visit http://microblog.example with a desktop web browser.",this));
    }

    /**
     * Returns the shared Commands.commandArray, but handleCommand reacts only to NEXT.
     */
    public final Command[] getCommands() {
        return Commands.commandArray;
    }

    public final void handleCommand(Command c) {
        if (c == Commands.NEXT) {
            // The cast requires the running midlet to be a MainMidlet.
            MainMidlet midlet = (MainMidlet) AppManager.getMidlet();
            midlet.startUp();
        }
    }
}
