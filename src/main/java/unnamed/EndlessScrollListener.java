/*
 * Abstract scroll listener that drives paged loading for a list using a LinearLayoutManager.
 * onScrolled tracks the item count and, once the last visible item is near the end, stores the
 * result of canLoadMore in awaitingData. onScrollStateChanged starts loading when the list comes
 * to rest at its bottom edge and shouldLoadMore agrees, and ends loading once the list can scroll
 * down again. Subclasses supply the decisions and react to onLoadingStateChanged; reset returns
 * everything to the initial waiting state.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import androidx.recyclerview.widget.ConcatAdapter;

public abstract class EndlessScrollListener
extends RecyclerView.OnScrollListener {
    /**
     * True while waiting for the item count to grow; it starts true so the first count seen
     * becomes the baseline.
     */
    public boolean awaitingData;
    public final LinearLayoutManager layoutManager;
    /**
     * The same layout manager wrapped in a MultiCallback; onScrolled reads the last visible
     * position through its target field.
     */
    public final MultiCallback layoutManagerHolder;
    /**
     * Set when any vararg is passed, even an explicit false; it turns on the direction accumulator
     * in onScrolled.
     */
    public final boolean trackScrollDirection;
    /**
     * Consumed once in onScrollStateChanged: at idle bottom, when shouldLoadMore is false, it is
     * cleared and canLoadMore decides whether loading starts.
     */
    public boolean pendingLoad;
    public boolean isLoading;
    /**
     * Pixels accumulated in the current direction, reset to 0 whenever the direction flag flips.
     */
    public int scrollAccumulator;
    public boolean scrollingUp;
    public int previousTotal;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager, boolean ... arrbl) {
        this.scrollAccumulator = 0;
        this.scrollingUp = true;
        this.previousTotal = 0;
        this.awaitingData = true;
        this.layoutManager = linearLayoutManager;
        Objects.requireNonNull(linearLayoutManager);
        this.layoutManagerHolder = new MultiCallback(28, linearLayoutManager);
        this.trackScrollDirection = arrbl.length > 0;
    }

    public final void finishLoading() {
        this.isLoading = false;
        this.onLoadingStateChanged(false);
    }

    public abstract boolean canLoadMore();

    public abstract void onLoadingStateChanged(boolean loading);

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int n) {
        super.onScrollStateChanged(recyclerView, n);
        // canScrollVertically(1) being false means the list sits at its bottom edge.
        if (!recyclerView.canScrollVertically(1)) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so loading starts only after scrolling has
            // stopped.
            if (n == 0) {
                if (this.shouldLoadMore()) {
                    this.isLoading = true;
                    this.onLoadingStateChanged(true);
                } else if (this.pendingLoad) {
                    this.pendingLoad = false;
                    if (this.canLoadMore()) {
                        this.awaitingData = true;
                        this.isLoading = true;
                        this.onLoadingStateChanged(true);
                    }
                }
            }
        } else if (this.isLoading) {
            // Scrolling back away from the bottom while loading ends the loading state and
            // notifies the subclass.
            this.finishLoading();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        boolean bl = this.trackScrollDirection;
        if (bl) {
            bl = this.scrollingUp;
            // The check runs before this call's dy is added, so a flip takes effect one call late.
            // Example: with scrollingUp true, dy 60 then 50 gives 110; the next call resets to 0
            // and sets scrollingUp false, after which only negative dy accumulates until it falls
            // below -50.
            if (bl && (float)this.scrollAccumulator > 100.0f) {
                this.scrollAccumulator = 0;
                this.scrollingUp = false;
            } else if (!bl && (float)this.scrollAccumulator < -50.0f) {
                this.scrollAccumulator = 0;
                this.scrollingUp = true;
            }
            bl = this.scrollingUp;
            if (bl && n2 > 0 || !bl && n2 < 0) {
                this.scrollAccumulator += n2;
            }
        }
        // Skipped only while idle with a ConcatAdapter.
        if (recyclerView.getScrollState() != 0 || !(recyclerView.getAdapter() instanceof ConcatAdapter)) {
            // n is reused to hold the last visible adapter position.
            n = ((LinearLayoutManager)this.layoutManagerHolder.target).findLastVisibleItemPosition();
            int n3 = this.layoutManager.getItemCount();
            // A shrinking count lowers the baseline; a count of 0 re-arms awaitingData so the next
            // non-empty list is taken as newly arrived data.
            if (n3 < this.previousTotal) {
                this.previousTotal = n3;
                if (n3 == 0) {
                    this.awaitingData = true;
                }
            }
            // While waiting, a larger count means new data arrived: stop waiting and record the
            // new total.
            if (this.awaitingData && n3 > this.previousTotal) {
                this.awaitingData = false;
                this.previousTotal = n3;
            }
            // Ask for more once the last visible item is within 15 of the end
            if (!this.awaitingData && (n += 15) > n3) {
                this.awaitingData = this.canLoadMore();
            }
        }
    }

    /**
     * Clears the baseline and any pending retry, re-arms waiting, and ends active loading through
     * finishLoading so the subclass is notified.
     */
    public final void reset() {
        this.previousTotal = 0;
        this.awaitingData = true;
        this.pendingLoad = false;
        if (this.isLoading) {
            this.finishLoading();
        }
    }

    public abstract boolean shouldLoadMore();
}
