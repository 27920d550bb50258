/*
 * Menu screen that lists the labels of the parent screen's commands. On selection it runs the
 * command at the chosen row against the parent.
 */
package unnamed;

import javax.microedition.lcdui.Command;

final class CommandMenu extends ItemListScreen {

    private final MainCanvas mainCanvas;

    /**
     * Rows are added in getCommands order, so row i maps to command i. onSelect relies on the
     * parent returning the same order each time.
     */
    public CommandMenu(MainCanvas canvas,Screen parentScreen) {
        super(0,1000,parentScreen);
        this.mainCanvas = canvas;
        Command[] commands = parentScreen.getCommands();
        for (int i=0;i<commands.length;i++) {
            addItemLabel(commands[i].getLabel());
        }
    }

    public final void onSelect() {
        int selectLine = getSelectedIndex();
        Command command = parentScreen.getCommands()[selectLine];
        parentScreen.handleCommand(command);
        // return to the parent only if the command left this menu on screen
        if (AppManager.getCurrentScreen()==mainCanvas) {
            if (mainCanvas.listener == this) {
                AppManager.navigateTo(parentScreen);
            }
        }
    }
}
