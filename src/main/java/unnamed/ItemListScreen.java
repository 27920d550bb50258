package unnamed;

import javax.microedition.lcdui.Command;

/**
 * List of labels; FIRE runs onSelect with getSelectedIndex, RETURN goes back to parentScreen.
 */
abstract class ItemListScreen extends ScrollableList {
    final Screen parentScreen;
    private final int initialIndex;

    /**
     * selectedIndex is the row selected once it is added; mode is not used.
     */
    ItemListScreen(int selectedIndex, int mode, Screen parentScreen) {
        super("Options");
        this.initialIndex = selectedIndex;
        this.parentScreen = parentScreen;
    }

    public final void addItemLabel(String label) {
        addItem(new TextItem(label));
        if (getItemCount() - 1 == initialIndex) {
            select(initialIndex);
        }
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public Command getDefaultCommand() {
        return Commands.RETURN;
    }

    public void handleCommand(Command command) {
        if (command == Commands.RETURN) {
            AppManager.navigateTo(parentScreen);
        }
    }
}
