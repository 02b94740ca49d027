/*
 * Moves a StateHolder's pending value into current, or clears pending, depending on a mode given
 * at construction; a null holder is rejected there.
 */
package unnamed;

import java.util.Objects;

public final class ClearStateRunnable implements Runnable {
	public final int mode;
	public final StateHolder owner;

	public ClearStateRunnable(StateHolder owner, int mode) {
		this.mode = mode;
		switch (mode) {
			case 1:
				Objects.requireNonNull(owner);
				this.owner = owner;
				break;
			default:
				Objects.requireNonNull(owner);
				this.owner = owner;
				break;
		}
	}

	@Override
	public final void run() {
		// Mode 0 copies pending without clearing it; any other mode nulls pending.
		switch (mode) {
			case 0:
				StateHolder holder = owner;
				holder.current = holder.pending;
				break;
			default:
				owner.pending = null;
				break;
		}
	}
}
