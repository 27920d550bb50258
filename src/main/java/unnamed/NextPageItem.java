/*
 * "Next Page.." entry that, as its own callback, moves its PagedTimeline one page forward.
 */
package unnamed;

final class NextPageItem extends TextBlockItem implements ResultCallback, Navigable {
    private ResultCallback link;
    private final PagedTimeline owner;

    public NextPageItem(PagedTimeline owner) {
        super("Next Page..", owner);
        this.owner = owner;
        setTextColor(8454143);
        setSelectedTextColor(8454143);
        this.link = this;
    }

    public final ResultCallback getLink() {
        return this.link;
    }

    /**
     * If the owner's loading flag is set, the flag is cleared. A cached response is then passed to
     * handleResponse as page + 1 and dropped; with no cache, the items are only cleared. Otherwise
     * the items are cleared and a page + 1 request is queued.
     */
    public final void onResult(Item item) {
        if (this.owner.loading) {
            this.owner.loading = false;
            if (this.owner.cache != null) {
                PagedTimeline.handleResponse(this.owner, this.owner.page + 1, this.owner.cache, null);
                this.owner.cache = null;
            } else {
                this.owner.clearItems();
            }
        } else {
            this.owner.clearItems();
            RequestDispatcher.enqueue(this.owner.buildRequest(this.owner.page + 1, null));
        }
    }
}
