package unnamed;

/**
 * Marks the package constructors that stand in for private ones; always passed as null.
 */
final class SyntheticAccessMarker {
    private SyntheticAccessMarker() {
    }
}
