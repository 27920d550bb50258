package unnamed;

import java.util.Timer;

import javax.microedition.midlet.MIDlet;

public final class MainMidlet extends MIDlet {
    private boolean started;
    private boolean destroyed;

    /**
     * AppManager.startApp checks the suite first and destroys the MIDlet when the check fails;
     * the rest of the start runs only when it passed. A resume returns home.
     */
    protected void startApp() {
        if (started) {
            if (HomeTimelineScreen.getInstance() != null) {
                AppManager.navigateTo(new RunnablePanel(new StartupTask()));
            }
            return;
        }
        AppManager.startApp(this);
        if (!destroyed) {
            initialize();
        }
    }

    /**
     * The start behind the check: font size, navigator canvas, repaint timer, then the setup
     * wizard or the login.
     */
    void initialize() {
        started = true;
        RequestDispatcher.baseUrl = AppManager.getSetting("TT-BaseUrl");
        String fontSize = AppManager.getSetting("TT-FontSize");
        if (fontSize != null) {
            Resources.setFontSize(Integer.parseInt(fontSize));
        }
        if ("false".equals(AppManager.getSetting("TT-FullScreen"))) {
            AppManager.setNavigator(new ContentCanvas());
        } else {
            AppManager.setNavigator(new MainCanvas());
        }
        new Timer().schedule(new RefreshTask(this), 500L, 500L);
        if (AppManager.getSetting("TT-ConnectionType") == null) {
            new ShowSetupTask(this, true).run();
        } else {
            startUp();
        }
    }

    /**
     * Logs in with the stored credentials, or asks for them.
     */
    public void startUp() {
        String username = AppManager.getSetting("TT-Username");
        String password = AppManager.getSetting("TT-Password");
        if (username != null && username.length() > 0 && password != null) {
            new LoginTask(username, password).run();
        } else {
            new LoginPrompt().run();
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        destroyed = true;
        notifyDestroyed();
    }
}
