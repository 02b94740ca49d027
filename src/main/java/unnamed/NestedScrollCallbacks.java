/*
 * Declares the callbacks a nested-scrolling parent receives for a start check, acceptance,
 * pre-scroll with a consumed array, scroll with leftover deltas, and stop, each tagged with an
 * input type.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallbacks {
	void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

	boolean onStartNestedScroll(View child, View target, int axes, int type);

	void onNestedScrollAccepted(View child, View target, int axes, int type);

	void onStopNestedScroll(View child, int type);

	void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
