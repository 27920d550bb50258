/*
 * Next copies both fields into the store under TT-Username and TT-Password before LoginTask runs,
 * so a later start reads them back; Exit quits.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks for the credentials, stores them and logs in. Running it shows it.
 */
final class LoginPrompt extends Form implements CommandListener, Runnable {
    private final TextField username = new TextField("Username", null, 40, TextField.ANY);
    /**
     * PASSWORD hides the typed text; each field takes up to 40 characters.
     */
    private final TextField password = new TextField("Password", null, 40, TextField.PASSWORD);

    LoginPrompt() {
        super("Login");
        append(username);
        append(password);
        addCommand(Commands.NEXT);
        addCommand(Commands.EXIT);
        setCommandListener(this);
    }

    public final void run() {
        AppManager.showScreen(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == Commands.NEXT) {
            AppManager.getStore().putString("TT-Username", username.getString());
            AppManager.getStore().putString("TT-Password", password.getString());
            // The credentials are stored before the login result is known; an empty username saved
            // here makes MainMidlet.startUp show this prompt again on the next start.
            new LoginTask(username.getString(), password.getString()).run();
        } else if (command == Commands.EXIT) {
            AppManager.exitApp();
        }
    }
}
