/*
 * setRequest must be called before queued handlers can run: until its first call no worker thread
 * exists, so enqueued handlers only wait. Later calls swap the request without starting a second
 * thread, and the worker reads the static request each time it runs a handler.
 */
package unnamed;

import java.util.Vector;

/**
 * The request queue: one worker thread runs the queued handlers in order with the logged-in
 * request, showing the loading indicator meanwhile.
 */
public final class RequestDispatcher implements Runnable {
    public static String baseUrl;
    private static final Vector queue = new Vector();
    private static ApiRequest request;
    private static Thread worker;

    static synchronized void setRequest(ApiRequest loggedIn) {
        request = loggedIn;
        if (worker == null) {
            worker = new Thread(new RequestDispatcher());
            worker.start();
        }
    }

    public static void enqueue(RequestHandler handler) {
        synchronized (queue) {
            queue.addElement(handler);
            queue.notify();
        }
    }

    public final void run() {
        while (true) {
            RequestHandler handler;
            synchronized (queue) {
                // Emptiness is checked again after each wake-up, so an interrupted or spurious
                // wait goes back to waiting.
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                    }
                }
                handler = (RequestHandler) queue.elementAt(0);
                queue.removeElementAt(0);
            }
            // The indicator is shown after the queue lock is released, so enqueue is not blocked
            // while a handler runs; finally hides it even when execute throws.
            AppManager.setLoadingVisible(true);
            try {
                handler.execute(request);
            } finally {
                AppManager.setLoadingVisible(false);
            }
        }
    }
}
