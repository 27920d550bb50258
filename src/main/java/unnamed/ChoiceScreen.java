/*
 * Lists an ItemList's strings as labels; on selection writes the chosen index back to that
 * ItemList and returns to the parent screen.
 */
package unnamed;

final class ChoiceScreen extends ItemListScreen {

    public ChoiceScreen(ItemList source, int selectedIndex, int mode, Screen parentScreen)
    {
        super(selectedIndex, mode, parentScreen);
        this.source = source;
        // Casts each element to String, so the source list must hold only strings.
        for(int i = 0; i < this.source.items.size(); i++)
            addItemLabel((String)this.source.items.elementAt(i));

    }

    public final void onSelect()
    {
        source.setSelectedIndex(getSelectedIndex());
        AppManager.navigateTo(parentScreen);
    }

    private final ItemList source;
}
