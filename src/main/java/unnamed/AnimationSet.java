/*
 * Starts and cancels a group of property animations together, each tied to a target view. start3
 * pushes the shared delay, interpolator and listener onto every animation before starting its
 * view's animator. The started flag stops either start3 or cancel from acting twice in a row.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class AnimationSet {
	public Interpolator interpolator;
	public long delay;
	public AnimationSetListener listener;
	public boolean started;
	public final ArrayList animators;
	public final SetListenerAdapter updateListener;
	
	public AnimationSet() {
		// -1 marks the delay as unset, so start3 leaves each animation's own delay alone.
		this.delay = -1L;
		this.updateListener = new SetListenerAdapter(this);
		this.animators = new ArrayList<>();
	}

	public final void cancel() {
		if (!this.started) {
			return;
		}
		
		ArrayList animators = this.animators;
		int size = animators.size();

		for (int index = 0; index < size; ++index) {
			Object item = animators.get(index);
			((PropertyAnimation) item).cancel();
		}

		this.started = false;
	}

	public final void start3() {
		if (this.started) {
			return;
		}
		
		ArrayList animators = this.animators;
		int size = animators.size();

		for (int index = 0; index < size; ++index) {
			Object item = animators.get(index);
			PropertyAnimation animation = (PropertyAnimation) item;
			long delay = this.delay;
			// Only a delay of zero or more is applied.
			if (delay >= 0L) {
				animation.setDelay(delay);
			}

			Interpolator interpolator = this.interpolator;
			if (interpolator != null) {
				// The target may be gone, so a null view is skipped rather than given the
				// interpolator.
				View target = (View) animation.viewRef.get();
				if (target != null) {
					target.animate().setInterpolator(interpolator);
				}
			}

			// The shared adapter is attached only when a listener exists.
			if (this.listener != null) {
				animation.setListener(this.updateListener);
			}

			View view = (View) animation.viewRef.get();
			if (view != null) {
				view.animate().start();
			}
		}

		this.started = true;
	}
}
