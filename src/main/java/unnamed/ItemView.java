package unnamed;

/**
 * Pointer input that a scroll pane takes before its panel; true when it was used.
 */
public interface ItemView {
    public boolean pressAt(int x, int y);

    public boolean dragTo(int x, int y);

    public boolean releaseAt(int x, int y);
}
