/*
 * Keeps parallel labels and values with a selected index; the row text follows the index, and
 * getValue returns the value at the same position.
 */
package unnamed;

import java.util.Vector;

/**
 * A setting shown as "label: choice". Choosing it opens the choices in ChoiceScreen.
 */
final class ItemList extends TextItem implements Navigable, ResultCallback {
    final Vector items = new Vector();
    private final Object[] values;
    private final String label;
    private final Screen screen;
    private int selectedIndex;

    ItemList(String label, String[] labels, Object[] values, int selectedIndex, Screen screen) {
        super(label);
        this.label = label;
        this.values = values;
        this.screen = screen;
        for (int i = 0; i < labels.length; i++) {
            items.addElement(labels[i]);
        }
        setSelectedIndex(selectedIndex);
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
        // The index must be within the labels, or elementAt throws; for example, label "Font size"
        // with index 2 gives "Font size: Large".
        setText(label + ": " + items.elementAt(index));
    }

    public final Object getValue() {
        return values[selectedIndex];
    }

    public final ResultCallback getLink() {
        return this;
    }

    public final void onResult(Item item) {
        // The choice screen opens on the current choice and returns to screen.
        AppManager.navigateTo(new ChoiceScreen(this, selectedIndex, 0, screen));
    }
}
