package unnamed;

public abstract interface Navigable2 extends Navigable {
    public abstract ResultCallback getLink();

    /**
     * Choosing the item hands it to its link.
     */
    default boolean activate() {
        getLink().onResult(this);
        return true;
    }

    default boolean handleKey(int keyCode) {
        return false;
    }

    default void onPointerUp() {
        activate();
    }

    default void setFocused(boolean focused) {
        setSelected(focused);
    }
}
