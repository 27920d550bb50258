/*
 * Runnable that opens the home timeline with mode 1. It does not keep the login task passed in.
 */
package unnamed;

final class ShowStartTask implements Runnable {

    ShowStartTask(LoginTask loginTask) {
    }

    public final void run() {
        AppManager.navigateWithMode(HomeTimelineScreen.getInstance(), 1);
    }
}
