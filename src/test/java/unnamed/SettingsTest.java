/*
 * Walks the settings screens with emulated keys after login. It picks settings from the options
 * menu, changes the font size through a choice list, checks the saved value, then reopens settings
 * to reach the initial setup form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SettingsTest {

    /** The options menu on the left soft key; font size saved; setup again. */
    @Test
    public void optionsMenuSettingsAndFontSize() throws Exception {
        Emu.start();
        HomeTimelineScreen home = Emu.login("alice", "secret");
        Emu.page(home, 0);
        Emu.key(-6);
        CommandMenu menu = Emu.await(CommandMenu.class);
        // Down is pressed until the entry at index 7 is selected; that entry opens the settings
        // screen.
        while (menu.getSelectedIndex() != 7) {
            Emu.key(-2);
        }
        Emu.key(-5);
        Emu.await(SettingsScreen.class);
        Emu.key(-5);
        FontSizeSettings font = Emu.await(FontSizeSettings.class);
        Emu.key(-5);
        Emu.await(ChoiceScreen.class);
        // Two presses of Down in the choice list leave 16 as the chosen size.
        Emu.key(-2);
        Emu.key(-2);
        Emu.key(-5);
        Emu.await(FontSizeSettings.class);
        assertEquals(Integer.valueOf(16), font.setting.getValue());
        Emu.key(-6);
        assertEquals("Font Changed", Emu.await(MessageAlert.class).titleItem.text);
        assertEquals("16", AppManager.getSetting("TT-FontSize"));

        Emu.key(-7);
        Emu.await(HomeTimelineScreen.class);
        Emu.command(Commands.settingsCommand);
        Emu.await(SettingsScreen.class);
        Emu.key(-2);
        Emu.key(-5);
        Emu.await(InitialSetupForm.class);
    }
}
