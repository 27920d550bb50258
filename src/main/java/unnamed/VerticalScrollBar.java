package unnamed;

/**
 * Vertical bar of a ScrollableArea.
 */
final class VerticalScrollBar extends ScrollBar {
    VerticalScrollBar(ScrollableArea owner) {
        super(owner, true);
    }
}
