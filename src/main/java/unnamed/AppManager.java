/*
 * Holds app-wide state as statics: the MIDlet, the navigator canvas that hosts Screen objects, the
 * Displayable on show, a preference store and the last repaint time. Screens change either by
 * giving a Screen to the navigator, possibly wrapped in a SlideTransition, or by putting a
 * Displayable on the Display through showScreen, which keeps currentScreen in step. startApp and
 * setNavigator must run before navigating, since the navigation methods dereference midlet and
 * navigator.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class AppManager {

    public static void showScreen(Displayable nextScreen)
    {
        // Leaving the navigator canvas for another Displayable parks its listener on the blank
        // screen.
        if((nextScreen != navigator.getDisplayable()) && (navigator.getDisplayable() == currentScreen))
            navigator.setListener(emptyScreen);
        Display.getDisplay(midlet).setCurrent(nextScreen);
        currentScreen = nextScreen;
    }

    public static void navigateTo(Screen nextScreen)
    {
        navigateWithMode(nextScreen, 0);
    }

    public static void navigateWithMode(Screen nextScreen, int mode)
    {
        // Mode 0, or a navigator that is not on display, sets the screen directly; otherwise the
        // current listener and the new screen are wrapped in a SlideTransition with that mode.
        if((currentScreen != navigator.getDisplayable()) || (mode == 0)) {
            navigator.setListener(nextScreen);
            restoreCurrentScreen();
            repaintScreen();
        } else {
            navigator.setListener(new SlideTransition(navigator.getListener(), nextScreen, mode));
            restoreCurrentScreen();
            repaintScreen();
        }
    }

    private static void restoreCurrentScreen()
    {
        // Puts the navigator back on the Display if another Displayable replaced it.
        if(navigator.getDisplayable() != currentScreen)
            showScreen(navigator.getDisplayable());
    }

    public static void exitApp()
    {
        midlet.notifyDestroyed();
    }

    public static Displayable getCurrentScreen()
    {
        return currentScreen;
    }

    public static Screen getNavigatorScreen()
    {
        return navigator.getListener();
    }

    public static PreferenceStore getStore()
    {
        return store;
    }

    public static long getLastRepaintTime()
    {
        return lastRepaintTime;
    }

    public static MIDlet getMidlet()
    {
        return midlet;
    }

    public static String getSetting(String key)
    {
        // A stored preference wins over the MIDlet application property with the same key.
        String val = store.getString(key);
        if(val != null)
            return val;
        else
            return midlet.getAppProperty(key);
    }

    public static void runLater(Runnable r)
    {
        // callSerially runs r on the event thread, serialized with UI events and repaints.
        Display.getDisplay(midlet).callSerially(r);
    }

    public static void repaintScreen()
    {
        if(currentScreen != null && (currentScreen instanceof Canvas)) {
            ((Canvas)currentScreen).repaint();
            // The timestamp lets callers skip repaints within 300 ms of this one, as BasePanel
            // does.
            lastRepaintTime = System.currentTimeMillis();
        }
    }

    public static void flushRepaints()
    {
        // serviceRepaints blocks until pending repaints of the canvas have been painted.
        if(currentScreen != null && (currentScreen instanceof Canvas))
            ((Canvas)currentScreen).serviceRepaints();
    }

    public static void setLoadingVisible(boolean visible)
    {
        navigator.setLoadingVisible(visible);
        repaintScreen();
    }

    public static void startApp(MIDlet midlet)
    {
        AppManager.midlet = midlet;
        // Compares encoded application properties and shuts down on mismatch
        byte expectedBytes[] = {
            116, 106, 97, 97, 116, 79, 85, 32, 27, 72, 
            84, 102, 100, 95, 93, 95, 85, 55
        };
        byte nameBytes[] = {
            77, 60, 60, 89, 101, 98, 25, 61, 73, 109, 
            88
        };
        String expected = SettingsScreen.Handler1(expectedBytes);
        String propertyName = SettingsScreen.Handler1(nameBytes);
        String actual = midlet.getAppProperty(propertyName);
        // The second property is cut to as many characters as expectedBytes holds before it is
        // compared.
        String actualPrefix = midlet.getAppProperty((new StringBuffer()).append(SettingsScreen.Handler1("M<<Yeb".getBytes())).append("-1").toString()).substring(0, expectedBytes.length);
        if(!expected.equals(actual) || !expected.equals(actualPrefix)) {
            System.out.println(SettingsScreen.Handler1("P\\jNcg".getBytes()));
            ((MainMidlet)midlet).destroyApp(true);
        }
    }

    public static void setNavigator(LoadingCanvas navigator)
    {
        AppManager.navigator = navigator;
    }

    public static void noop()
    {
    }

    private static final PreferenceStore store = new PreferenceStore("tt.datastore");
    private static MIDlet midlet;
    private static LoadingCanvas navigator;
    private static Displayable currentScreen;
    /**
     * Set at class load, so the first 300 ms repaint window counts from then.
     */
    private static long lastRepaintTime = System.currentTimeMillis();
    public static final Screen emptyScreen = new BlankScreen();

}
