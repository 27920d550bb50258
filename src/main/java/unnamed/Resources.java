/*
 * Loads the shared icon and background images once, at class initialisation, and holds the current
 * UI font, which setFontSize replaces with a plain system font of the given size. A missing image
 * fails class initialisation with a RuntimeException carrying the I/O message.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public final class Resources {

    public static Font getFont()
    {
        return font;
    }

    public static void setFontSize(int fontSize)
    {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize);
    }

    public static final Image infoIcon;
    public static final Image handIcon;
    public static final Image shutdownIcon;
    public static final Image alertIcon;
    public static final Image menuBackground;
    public static final Image titleBackground;
    public static final Image questionIcon;
    public static final Image defaultBackground;
    private static Font font;

    static {
        font = Font.getDefaultFont();
        try {
            infoIcon = Image.createImage("/info.png");
            handIcon = Image.createImage("/hand.png");
            // Loaded but not kept, yet it must still exist or initialisation fails.
            Image.createImage("/cancel.png");
            shutdownIcon = Image.createImage("/shutdown.png");
            alertIcon = Image.createImage("/exclamation.png");
            menuBackground = Image.createImage("/menubg.png");
            titleBackground = Image.createImage("/titlebg.png");
            questionIcon = Image.createImage("/questionmark.png");
        }
        catch(IOException ex) {
            throw new RuntimeException(ex.getMessage());
        }
        // Same Image object as titleBackground.
        defaultBackground = titleBackground;
    }
}
