package unnamed;

/**
 * An item that AbstractListScreen can focus and choose.
 */
public interface Navigable extends Item {
    public boolean activate();

    public boolean handleKey(int keyCode);

    public void onPointerUp();

    public void setFocused(boolean focused);
}
