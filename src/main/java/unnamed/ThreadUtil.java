/*
 * Sleep helper that swallows InterruptedException, so an interrupt only ends the wait early.
 */
package unnamed;

public final class ThreadUtil {

    public static void sleep(int waitTime) {
        try {
            Thread.sleep(waitTime);
        }
        catch (InterruptedException e) {}
    }
}
