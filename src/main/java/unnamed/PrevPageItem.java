/*
 * "Pre. Page.." entry that, as its own callback, clears its PagedTimeline and queues a request for
 * page - 1.
 */
package unnamed;

final class PrevPageItem extends TextBlockItem implements ResultCallback, Navigable {
    private ResultCallback link;
    private final PagedTimeline owner;

    public PrevPageItem(PagedTimeline owner) {
        super("Pre. Page..", owner);
        this.owner = owner;
        setTextColor(8454143);
        setSelectedTextColor(8454143);
        this.link = this;
    }

    public final ResultCallback getLink() {
        return this.link;
    }

    public final void onResult(Item item) {
        this.owner.clearItems();
        RequestDispatcher.enqueue(this.owner.buildRequest(this.owner.page - 1, null));
    }
}
