/*
 * Contract for a full screen on the canvas. A screen supplies softkey commands and a default
 * command, receives commands, keys and pointer events, and paints within the bounds set on it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public interface Screen {

    /**
     * Interface fields are implicitly static and final, so every user shares this one Spacer
     * instance.
     */
    public final Spacer spacer = new Spacer(3,3);

    public Command[] getCommands();

    public Command getDefaultCommand();

    public void handleCommand(Command command);

    public ScrollPane getRootItem();

    public void refresh();

    public void handleKey(int keyCode, int gameAction);

    /**
     * BasePage makes this a final forward to handleKey.
     */
    public void dispatchKey(int keyCode, int gameAction);

    public void paint(Graphics g);

    public void pointerPressed(int x, int y);

    public void pointerDragged(int x, int y);

    public void pointerReleased(int x, int y);

    public void setBounds(int x, int y, int width, int height);

    public int getHeight();

    public int getWidth();
}
