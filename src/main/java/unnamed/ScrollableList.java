package unnamed;

/**
 * Titled list with one selected row; up and down move it, and FIRE runs the first command.
 */
public abstract class ScrollableList extends TitledScreen {
    protected int selectedItem = -1;

    public ScrollableList(String title) {
        super(title);
    }

    public final Item getItem(int index) {
        return model.getItem(index);
    }

    public void addItem(Item item) {
        super.addItem(item);
        if (selectedItem < 0) {
            select(0);
        }
    }

    public void clearItems() {
        super.clearItems();
        selectedItem = -1;
        scrollBar.resetScroll();
    }

    protected final void select(int index) {
        if (selectedItem >= 0) {
            getItem(selectedItem).setSelected(false);
        }
        selectedItem = index;
        getItem(index).setSelected(true);
    }

    protected void scrollDownIfNeeded() {
        if (selectedItem + 1 < getItemCount()) {
            select(selectedItem + 1);
            scrollToBottom(getItem(selectedItem));
            AppManager.repaintScreen();
        }
    }

    protected void scrollUpIfNeeded() {
        if (selectedItem > 0) {
            select(selectedItem - 1);
            scrollToTop(getItem(selectedItem));
            AppManager.repaintScreen();
        }
    }

    public void onSelect() {
        if (getCommands().length > 0) {
            handleCommand(getCommands()[0]);
        }
    }
}
