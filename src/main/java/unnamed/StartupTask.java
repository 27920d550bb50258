/*
 * Runnable that navigates to the home timeline screen instance.
 */
package unnamed;

final class StartupTask implements Runnable {
    public final void run() {
        AppManager.navigateTo(HomeTimelineScreen.getInstance());
    }
}
