/*
 * Shows the welcome text of setup. NEXT stores full-screen mode and moves to touch setup; key 0
 * stores non-full-screen mode, installs a ContentCanvas as navigator and moves to the same page.
 * EXIT quits and RETURN goes to the home timeline.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

public final class InitialSetupForm extends TitledScreen {

    /**
     * firstStart selects the wording and whether the default command exits or returns.
     */
    public InitialSetupForm(boolean firstStart)
    {
        super("Initial Setup");
        this.firstStart = firstStart;
        // The branches differ only in the second paragraph, which names [Exit] or [Return].
        if(firstStart) {
            addItem(new TextBlockItem("Welcome to twittai.", this));
            addItem(spacer);
            addItem(new TextBlockItem("Twittai is a mobile application designed for twitter. You need to go through some steps to complete the setup. Press [Next] to continue or press [Exit] to exit.", this));
            addItem(spacer);
            addItem(new TextBlockItem("If there is no reponse on pressing [Next] and [Exit] keys, please press [0].", this));
        } else {
            addItem(new TextBlockItem("Welcome to twittai.", this));
            addItem(spacer);
            addItem(new TextBlockItem("Twittai is a mobile application designed for twitter. You need to go through some steps to complete the setup. Press [Next] to continue or press [Return] to return.", this));
            addItem(spacer);
            addItem(new TextBlockItem("If there is no reponse on pressing [Next] and [Exit] keys, please press [0].", this));
        }
    }

    public final Command[] getCommands()
    {
        return Commands.commandArray;
    }

    public final Command getDefaultCommand()
    {
        // On the first start the default command exits the app. Otherwise it goes to the home
        // timeline.
        if(firstStart)
            return Commands.EXIT;
        else
            return Commands.RETURN;
    }

    public final void handleKey(int keyCode, int gameKey)
    {
        // Base handling runs first, so key 0 also reaches the base before the mode switch.
        super.handleKey(keyCode, gameKey);
        // Key '0' switches to non-fullscreen mode
        if(keyCode == Canvas.KEY_NUM0) {
            PreferenceStore store = AppManager.getStore();
            store.putFlag("TT-FullScreen", false);
            // The new navigator is installed before navigating, so the touch setup page is hosted
            // on it.
            AppManager.setNavigator(new ContentCanvas());
            AppManager.navigateTo(new TouchPanelSetupForm());
        }
    }

    public final void handleCommand(Command cmd)
    {
        // NEXT keeps the current navigator and only records full-screen mode.
        if(cmd == Commands.NEXT) {
            PreferenceStore store = AppManager.getStore();
            store.putFlag("TT-FullScreen", true);
            AppManager.navigateTo(new TouchPanelSetupForm());
            return;
        }
        if(cmd == Commands.EXIT) {
            AppManager.exitApp();
            return;
        }
        // Commands other than NEXT, EXIT and RETURN are ignored.
        if(cmd == Commands.RETURN)
            AppManager.navigateTo(HomeTimelineScreen.getInstance());
    }

    /**
     * One shared spacer instance, also added by TouchPanelSetupForm.
     */
    public static final Spacer spacer = new Spacer(5, 5);
    private final boolean firstStart;

}
