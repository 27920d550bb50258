package unnamed;

/**
 * An item that AbstractListScreen can focus and choose.
 */
public interface Navigable extends Item {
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
