package unnamed;

/**
 * Vertical bar of a ScrollableArea.
 */
final class ScrollBar2 extends ScrollBar {
    ScrollBar2(ScrollableArea owner, SyntheticAccessMarker marker) {
        super(owner, true);
    }
}
