/*
 * Applies the font size chosen in the settings screen. It builds a plain system font of that size,
 * saves the size if the height changes, and returns to the home timeline.
 */
package unnamed;

import javax.microedition.lcdui.Font;

final class FontSizeChanger implements Runnable {

    private final FontSizeSettings settings;

    private final Font currentFont;

    FontSizeChanger(FontSizeSettings settings, Font currentFont) {
        this.settings = settings;
        this.currentFont = currentFont;
    }

    public final void run() {
        Integer newFontSize = (Integer) settings.setting.getValue();
        Font newFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,newFontSize.intValue());
        // Compares rendered heights, not size constants. A choice with the same pixel height saves
        // nothing and goes straight back to the home timeline.
        if (currentFont.getHeight() != newFont.getHeight()) {
            PreferenceStore store = AppManager.getStore();
            // Stored as the decimal text of the size value, so a value of 16 becomes the bytes of
            // the two characters 16.
            store.putBytes("TT-FontSize",Integer.toString(newFontSize.intValue()).getBytes());
            AppManager.navigateTo(new MessageAlert("Font Changed","The change will will be applied on next login",HomeTimelineScreen.getInstance()));
        }
        else {
            AppManager.navigateTo(HomeTimelineScreen.getInstance());
        }
    }

}
