/*
 * A one-row settings page offering the three platform font sizes; the row starts on the current
 * font's size, and Save passes this screen to FontSizeChanger.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;

/**
 * Font size setting; Save stores it through FontSizeChanger.
 */
final class FontSizeSettings extends AbstractListScreen {
    private static final Command[] commands = new Command[] { Commands.saveCommand };
    private static final Integer[] sizes = new Integer[] {
            new Integer(Font.SIZE_SMALL), new Integer(Font.SIZE_MEDIUM), new Integer(Font.SIZE_LARGE) };
    final ItemList setting;
    private final Screen parentScreen;

    FontSizeSettings(Screen parentScreen) {
        super("Font Size");
        this.parentScreen = parentScreen;
        // Stays at Small (index 0) when the current font size matches none of the three.
        int current = 0;
        for (int i = 0; i < sizes.length; i++) {
            if (sizes[i].intValue() == Resources.getFont().getSize()) {
                current = i;
            }
        }
        // The values line up with the labels, so choosing "Large" gives the Integer for
        // Font.SIZE_LARGE.
        setting = new ItemList("Font size", new String[] { "Small", "Medium", "Large" }, sizes, current, this);
        addItemAt(setting, Layout.NEWLINE);
    }

    public final Command[] getCommands() {
        return commands;
    }

    public final Command getDefaultCommand() {
        return Commands.RETURN;
    }

    public final void handleCommand(Command command) {
        if (command == Commands.saveCommand) {
            new FontSizeChanger(this, Resources.getFont()).run();
        } else if (command == Commands.RETURN) {
            // RETURN leaves without calling FontSizeChanger.
            AppManager.navigateTo(parentScreen);
        }
    }
}
