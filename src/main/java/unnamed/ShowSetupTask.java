package unnamed;

public final class ShowSetupTask implements Runnable {

    private final boolean firstStart;

    public ShowSetupTask(MainMidlet mainMidlet, boolean firstStart) {
        this.firstStart = firstStart;
    }

    /**
     * Opens the setup form and tells it whether this is the first start.
     */
    public final void run() {
        AppManager.navigateTo(new InitialSetupForm(firstStart));
    }

}
