/*
 * Keeps selectedIndex in step with the items' own selected flags: select clears the old item's
 * flag before setting the new one, the first item added is selected by itself, and clearing resets
 * the index to -1 and the scroll. Moving up or down scrolls the newly selected item into view and
 * repaints.
 */
package unnamed;

/**
 * Titled list with one selected row; up and down move it, and FIRE runs the first command.
 */
public abstract class ScrollableList extends TitledScreen {
    protected int selectedIndex = -1;

    public ScrollableList(String title) {
        super(title);
    }

    public final Item getItem(int index) {
        return model.getItem(index);
    }

    public void addItem(Item item) {
        super.addItem(item);
        // Only the first item added to an empty list gets selected; later additions leave the
        // selection where it is.
        if (selectedIndex < 0) {
            select(0);
        }
    }

    public void clearItems() {
        super.clearItems();
        selectedIndex = -1;
        scrollPane.resetScroll();
    }

    protected final void select(int index) {
        if (selectedIndex >= 0) {
            getItem(selectedIndex).setSelected(false);
        }
        selectedIndex = index;
        getItem(index).setSelected(true);
    }

    protected void scrollDownIfNeeded() {
        if (selectedIndex + 1 < getItemCount()) {
            select(selectedIndex + 1);
            scrollToBottom(getItem(selectedIndex));
            AppManager.repaintScreen();
        }
    }

    protected void scrollUpIfNeeded() {
        if (selectedIndex > 0) {
            select(selectedIndex - 1);
            scrollToTop(getItem(selectedIndex));
            AppManager.repaintScreen();
        }
    }

    public void onSelect() {
        if (getCommands().length > 0) {
            handleCommand(getCommands()[0]);
        }
    }
}
