package unnamed;

public final class ShowMessageTask implements Runnable {

    private final boolean fromSettings;

    public ShowMessageTask(MainMidlet mainMidlet, boolean fromSettings) {
        this.fromSettings = fromSettings;
    }

    /**
     * Opens the setup form and tells it whether settings opened it.
     */
    public final void run() {
        AppManager.navigateTo(new InitialSetupForm(fromSettings));
    }

}
