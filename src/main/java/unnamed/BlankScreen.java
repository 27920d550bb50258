/*
 * Page that paints nothing, used as the navigator's idle listener.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class BlankScreen extends BasePage {

    public final void paint(Graphics g)
    {
    }
}
