/*
 * Lists three rows, and the selected index picks the action: 0 opens font size settings, 1 runs
 * the setup task directly on this thread with firstStart false, 2 opens the logout dialog.
 * getParentScreen reads a screen's parentScreen for callers.
 */
package unnamed;

final class SettingsScreen extends ItemListScreen {

    SettingsScreen(Screen parentScreen) {
        super(0, 0, parentScreen);
        addItemLabel("Font Size");
        addItemLabel("Setup Again");
        addItemLabel("Logout");
    }

    public final void onSelect() {
        switch (getSelectedIndex()) {
        case 0:
            AppManager.navigateTo(new FontSizeSettings(this));
            break;
        case 1:
            new ShowSetupTask((MainMidlet) AppManager.getMidlet(), false).run();
            break;
        case 2:
            AppManager.navigateTo(new LogoutDialog(this));
        }
    }

    static Screen getParentScreen(SettingsScreen screen) {
        return screen.parentScreen;
    }

    /**
     * Turns hidden bytes back into text. It decodes nothing: the bytes are returned as they are.
     */
    static String Handler1(byte[] bytes) {
        return new String(bytes);
    }
}
