/*
 * Finishes the end of overlay animations on PlayerOverlayViews. Mode 0 handles the main overlay,
 * and any other mode handles the secondary view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class PanelAnimatorListener extends AnimatorListenerAdapter
{
	public final int mode;

	public final PlayerOverlayViews owner;

	public PanelAnimatorListener(PlayerOverlayViews owner, int mode)
	{
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		switch (mode)
		{
			case 0:
			{
				// Clears animating first, so a listener in the other mode that ends later sees no
				// animation running. With a controller present and a state other than 5, the
				// overlay is hidden and onOverlayHidden runs; otherwise the overlay's alpha is
				// reset to 1.
				PlayerOverlayViews views = owner;
				views.animating = false;
				if (views.controller != null && views.state != 5)
				{
					View view = views.overlayView;
					if (view != null)
					{
						view.setVisibility(View.GONE);
						views.onOverlayHidden();
					}
				}
				else
				{
					View view = views.overlayView;
					if (view != null)
					{
						view.setAlpha(1f);
					}
				}
				break;
			}

			default:
			{
				PlayerOverlayViews views = owner;
				// Hides the secondary view only while the main overlay is not animating.
				if (!views.animating)
				{
					View view = views.secondaryView;
					if (view != null)
					{
						view.setVisibility(View.GONE);
					}
				}
				break;
			}
		}
	}
}
