/*
 * Callback interface that hands over a single Item as result.
 */
package unnamed;

public interface ResultCallback {
    public void onResult(Item item);
}
