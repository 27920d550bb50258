/*
 * Default Screen that keeps its bounds in public fields and offers no commands, no default command
 * and no root item. handleKey maps the four direction game actions to protected scroll hooks and
 * FIRE to onSelect. All of these hooks are empty here, as are the pointer, command and refresh
 * callbacks, so a subclass overrides only the ones it needs.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public abstract class BasePage implements Screen {

    protected int mode = 0;

    public int width;
    public int height;
    public int x;
    public int y;

    public final int getWidth() {
        return width;
    }

    public Command[] getCommands() {
        return Commands.EMPTY_COMMANDS;
    }

    public Command getDefaultCommand() {
        return null;
    }

    public ScrollPane getRootItem() {
        return null;
    }

    public final int getHeight() {
        return height;
    }

    public void refresh() {
    }

    /**
     * Matches on the game action, not the raw key code, so keyCode is ignored here. Actions other
     * than the five listed do nothing.
     */
    public void handleKey(int keyCode, int action) {
        switch (action) {
        case Canvas.LEFT:
            scrollLeftIfNeeded();
            return;
        case Canvas.RIGHT:
            scrollRightIfNeeded();
            return;
        case Canvas.UP:
            scrollUpIfNeeded();
            return;
        case Canvas.DOWN:
            scrollDownIfNeeded();
            return;
        case Canvas.FIRE:
            onSelect();
            return;
        }
    }

    /**
     * Final entry point that forwards to the overridable handleKey, so callers share one path
     * while subclasses change behaviour by overriding handleKey.
     */
    public final void dispatchKey(int keyCode, int action) {
        handleKey(keyCode,action);
    }

    public abstract void paint(Graphics g);

    public void handleCommand(Command command) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    public boolean needsReload() {
        return false;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void onSelect() {
    }

    protected void scrollDownIfNeeded() {
    }

    protected void scrollUpIfNeeded() {
    }

    protected void scrollRightIfNeeded() {
    }

    protected void scrollLeftIfNeeded() {
    }
}
