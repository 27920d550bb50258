/*
 * Form page with a return command that goes back to the given screen with mode 2. The short
 * constructor uses the info icon.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class MessageAlert extends FormPage {

    private final Screen backScreen;

    public MessageAlert(String title,String message, Screen backScreen) {
        this(Resources.infoIcon,title,message,backScreen);
    }

    public MessageAlert(Image icon, String title, String message, Screen parentScreen) {
        super(icon,title,message);
        this.backScreen = parentScreen;
    }

    public final Command getDefaultCommand() {
        return Commands.RETURN;
    }

    /**
     * Commands other than RETURN are ignored.
     */
    public final void handleCommand(Command c){
        if (c == Commands.RETURN) {
            AppManager.navigateWithMode(backScreen,2);
        }
    }
}
