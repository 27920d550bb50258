/*
 * Sets the dispatcher's request object from the stored connection settings, shows a waiting page,
 * then starts the home timeline for this user with a ShowStartTask built on this task.
 */
package unnamed;

/**
 * Makes the request for the stored connection type and loads the home timeline with it.
 */
final class LoginTask implements Runnable {
    private final String username;
    private final String password;

    LoginTask(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public final void run() {
        String sn = AppManager.getSetting("TT-SN");
        // Any other value, null included, selects direct HTTP.
        if ("HTTP_PROXY".equals(AppManager.getSetting("TT-ConnectionType"))) {
            RequestDispatcher.setRequest(new ProxyRequest(username, password, sn, AppManager.getSetting("TT-ProxyUrl")));
        } else {
            RequestDispatcher.setRequest(new FluidHttpRequest(username, password, sn));
        }
        AppManager.navigateTo(new FormPage("Waiting..", "Logging in. Please hold on."));
        HomeTimelineScreen.show(username, new ShowStartTask(this));
    }
}
