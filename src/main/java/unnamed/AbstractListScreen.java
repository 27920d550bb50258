/*
 * Keeps a scrollable list with a title and a spacer on top, and one selected Navigable item that
 * gets keys and activation before the panel does. Adding items selects the first Navigable. Arrow
 * scrolling first moves the selection to the nearest Navigable in model order and scrolls it
 * toward view, and pages the panel only when none is left in that direction. Taps hit-test item
 * bounds to pick an item, and clearItems rebuilds the header so selection can start again.
 */
package unnamed;

public abstract class AbstractListScreen extends BasePanel implements Screen {

    public AbstractListScreen(String title)
    {
        // Title and spacer go through this class's addItem and addItemAt, so they head model and
        // also pass through selectFirstItem like any later item.
        super(new LayoutContainer());
        titleItem = new TextItem(title);
        addItem(titleItem);
        addItemAt(Screen.spacer, Layout.NEWLINE);
    }

    public final void addItem(Item item)
    {
        super.addItem(item);
        // The first Navigable added becomes selected. Until one is added, selected stays null and
        // keys and activation go to the panel alone.
        selectFirstItem(item);
    }

    public final void addItemAt(Item item, Integer pos)
    {
        super.addItemAt(item, pos);
        selectFirstItem(item);
    }

    public final void handleKey(int keyCode, int gameKey)
    {
        // The selected item sees the key first and repaints if it used it; otherwise, or with
        // nothing selected, the panel handles the key.
        if(selected != null && selected.handleKey(keyCode))
            AppManager.repaintScreen();
        else
            super.handleKey(keyCode, gameKey);
    }

    public final void scrollDownIfNeeded()
    {
        // Searches forward from the item after the selection, skipping items that are not
        // Navigable, then moves the selection there and scrolls it toward the bottom half of the
        // view.
        for(int p = model.indexOf(selected) + 1; p < model.size(); p++) {
            Item item = model.getItem(p);
            if(item instanceof Navigable) {
                moveSelection((Navigable)item);
                scrollToBottom(selected);
                AppManager.repaintScreen();
                return;
            }
        }

        // Reached only when no later Navigable exists; the panel pages down only if content runs
        // past the view's bottom edge.
        int contentBottomY = model.getY() + model.getHeight();
        if(contentBottomY > scrollPane.getY() + scrollPane.getViewHeight())
            super.scrollDownIfNeeded();
    }

    public final void scrollUpIfNeeded()
    {
        // Backward search mirrors the forward one, stopping at index 0.
        for(int p = model.indexOf(selected) - 1; p >= 0; p--) {
            Item item = model.getItem(p);
            if(item instanceof Navigable) {
                moveSelection((Navigable)item);
                scrollToTop(selected);
                AppManager.repaintScreen();
                return;
            }
        }

        // With no earlier Navigable, pages up only while content starts above the view's top edge.
        if(model.getY() < scrollPane.getY())
            super.scrollUpIfNeeded();
    }

    public final void scrollRightIfNeeded()
    {
        for(int p = model.indexOf(selected) + 1; p < model.size(); p++) {
            Item item = model.getItem(p);
            if(item instanceof Navigable) {
                moveSelection((Navigable)item);
                scrollToRight(selected);
                AppManager.repaintScreen();
                return;
            }
        }

        int contentRightX = model.getX() + model.getWidth();
        if(contentRightX > scrollPane.getX() + scrollPane.getViewWidth())
            super.scrollRightIfNeeded();
    }

    public final void scrollLeftIfNeeded()
    {
        for(int p = model.indexOf(selected) - 1; p >= 0; p--) {
            Item item = model.getItem(p);
            if(item instanceof Navigable) {
                moveSelection((Navigable)item);
                scrollToLeft(selected);
                AppManager.repaintScreen();
                return;
            }
        }

        if(model.getX() < scrollPane.getX())
            super.scrollLeftIfNeeded();
    }

    public final void onPointerUp(int x, int y)
    {
        // A release close to the press point counts as a tap
        if((Math.abs((x - lastX)) < 6) && (Math.abs((y - lastY)) < 6)) {
            // Loops over getItemCount, which reads the same model; the first item whose rectangle
            // holds the point ends the loop, Navigable or not.
            for(int p = 0; p < getItemCount(); p++) {
                Item item = model.getItem(p);
                boolean hit = (y >= item.getY()) &&
                            (y <= item.getY() + item.getHeight()) &&
                            (x >= item.getX()) &&
                            (x <= item.getX() + item.getWidth());
                if(hit) {
                    if(item instanceof Navigable) {
                        // Assumes selected is set, which holds once any Navigable has come in
                        // through addItem or addItemAt.
                        if(!selected.equals(item)) {
                            moveSelection((Navigable)item);
                            // Scrolls just enough to show the newly selected item in full.
                            // Example: view top 20, height 100, item at y 110 with height 30
                            // scrolls down 140 - 120 = 20.
                            if(item.getY() < scrollPane.getY())
                                scrollPane.scrollUp(scrollPane.getY() - item.getY());
                            else
                            if(item.getY() + item.getHeight() > scrollPane.getY() + scrollPane.getViewHeight())
                                scrollPane.scrollDown((item.getY() + item.getHeight()) - scrollPane.getY() - scrollPane.getViewHeight());
                            selected.onPointerUp();
                            AppManager.repaintScreen();
                            break;
                        } else {
                            // Tapping the item already selected passes the tap to it without a
                            // repaint here.
                            selected.onPointerUp();
                        }
                    }
                    break;
                }
            }

        }
        // Always reached, so the base resets lastX and lastY to -1 after every release.
        super.onPointerUp(x, y);
    }

    public final void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        // Stretches the title to the panel's full width, keeping its position and height.
        titleItem.setBounds(titleItem.getX(), titleItem.getY(), width, titleItem.getHeight());
    }

    /**
     * The title and spacer are added again, and focus goes to the next Navigable added.
     */
    public void clearItems()
    {
        super.clearItems();
        // Must be reset before the re-adds below, or selectFirstItem would keep pointing at the
        // removed item.
        selected = null;
        addItem(titleItem);
        addItemAt(Screen.spacer, Layout.NEWLINE);
    }

    private void selectFirstItem(Item item)
    {
        // Marks only the first Navigable added while nothing is selected; later ones are left
        // unselected here.
        if(selected == null && item instanceof Navigable) {
            item.setSelected(true);
            selected = (Navigable)item;
        }
    }

    public final void onSelect()
    {
        // Repaints only when the selected item reports that activation did something.
        if(this.selected != null && this.selected.activate())
            AppManager.repaintScreen();
    }

    private void moveSelection(Navigable next)
    {
        // Needs selected to be non-null; it is whenever model holds a Navigable added through this
        // class.
        selected.setFocused(false);
        selected = next;
        selected.setFocused(true);
    }

    private Navigable selected;
    private Item titleItem;
}
