/*
 * Runs its action on each paint call instead of drawing items; the action gets no Graphics.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RunnablePanel extends BasePanel {

    public RunnablePanel(Runnable action)
    {
        this.action = action;
    }

    public final void paint(Graphics g)
    {
        action.run();
    }

    private final Runnable action;
}
