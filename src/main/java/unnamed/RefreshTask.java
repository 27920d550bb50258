/*
 * Timer task that repaints the current screen and flushes pending repaints on each run. It does
 * not keep the midlet passed in.
 */
package unnamed;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {

    public RefreshTask(MainMidlet mainMidlet) {
    }

    public final void run() {
        AppManager.repaintScreen();
        AppManager.flushRepaints();
    }

}
