/*
 * Canvas that paints the current Screen listener and mirrors its commands onto the platform
 * softkeys. Command presses are forwarded to that listener.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class ContentCanvas extends LoadingCanvas implements CommandListener {

    public ContentCanvas() {
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        listener.handleCommand(command);
    }

    /**
     * Reads the current listener before replacing it, so one must already be set. Its commands,
     * including the default command, are removed first; otherwise the previous screen's commands
     * would stay on the softkeys.
     */
    public final void setListener(Screen newListener) {
        Command[] oldCommands = listener.getCommands();
        for (int i = 0; i < oldCommands.length; i++) {
            removeCommand(oldCommands[i]);
        }
        if (listener.getDefaultCommand() != null) {
            removeCommand(listener.getDefaultCommand());
        }
        super.setListener(newListener);
        Command[] commands = listener.getCommands();
        for (int i = 0; i < commands.length; i++) {
            addCommand(commands[i]);
        }
        if (listener.getDefaultCommand() != null) {
            addCommand(listener.getDefaultCommand());
        }
    }

    protected final void paintBuffer(Graphics g) {
        g.setFont(Resources.getFont());
        // Bounds are reset to the full canvas on every paint, so the screen always lays out to the
        // current canvas size. The loading indicator is drawn after it, over its content.
        listener.setBounds(0,0,getWidth(),getHeight());
        listener.paint(g);
        drawLoading(g);
        super.paintContent(g);
    }
}
