/*
 * One click handler shared by several controls of a MediaRouteControllerDialog. The action code
 * fixed at construction picks what a click does. Code 1 dismisses the dialog. Code 2 launches the
 * media session's activity. Code 0 routes by the clicked view's id to the bottom buttons, the
 * playback control or the close button. Any other code flips the dialog's g0 state. All branches
 * read and write the dialog's fields directly.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.mediarouter.app.MediaRouteControllerDialog;

public final class MediaControllerClickListener implements View.OnClickListener
{

        /**
         * Branch selector. 0, 1 and 2 have explicit cases, and every other value falls to default.
         */
        public final int action;
        public final MediaRouteControllerDialog dialog;

        @Override
        public final void onClick(View view)
        {
            // Listing default before case 0 does not change matching, because Java selects by
            // value and each branch returns.
            switch(action)
            {
            case 1: // '\001'
                dialog.dismiss();
                return;

            case 2: // '\002'
                MediaControllerWrapper controller = dialog.U;
                // Without a controller there is no session to open, so the click does nothing.
                if(controller != null)
                {
                    PendingIntent sessionActivity = ((android.support.v4.media.session.b) controller.impl).a.getSessionActivity();
                    if(sessionActivity != null)
                    {
                        try
                        {
                            // The dialog is dismissed only after send succeeds.
                            sessionActivity.send();
                            dialog.dismiss();
                        }
                        catch(PendingIntent.CanceledException e)
                        {
                            // The session activity intent was canceled; the dialog stays open.
                            sessionActivity.toString();
                        }
                    }
                }
                return;

            default:
                // Flips g0. G is made visible only on the false-to-true flip. m0 is then chosen
                // from n0 or o0 according to the new g0, and v(true) is called.
                boolean flag = dialog.g0;
                dialog.g0 = !flag;
                if(!flag)
                    dialog.G.setVisibility(0);
                dialog.m0 = dialog.g0 ? dialog.n0 : dialog.o0;
                dialog.v(true);
                return;

            case 0: // '\0'
                Context context = dialog.k;
                AccessibilityManager accessibilitymanager = dialog.p0;
                int id = view.getId();
                // button1 and button2 both dismiss the dialog. If route j is selected, it is
                // unselected first, with 2 passed for button1 and 1 for button2.
                if(id == android.R.id.button1 || id == android.R.id.button2)
                {
                    if(dialog.j.isSelected())
                        RouteSelectionManager.unselect(id == android.R.id.button1 ? 2 : 1);
                    dialog.dismiss();
                } else
                if(id == ResourceIds.mr_control_playback_ctrl)
                {
                    if(dialog.U != null)
                    {
                        PlaybackStateCompat playbackState = dialog.W;
                        if(playbackState != null)
                        {
                            // A state of 3 is treated as playing.
                            boolean playing = playbackState.getState() == 3;
                            // An announcement of 0 means no branch fired, so nothing is announced.
                            int announcement = 0;
                            // While playing, pause wins over stop: pause runs if any bit of 514 is
                            // set in the actions, otherwise stop runs if bit 1 is set. When not
                            // playing, play runs if any bit of 516 is set. If no mask matches, the
                            // click is ignored.
                            if(playing && (dialog.W.getActions() & 514L) != 0L)
                            {
                                dialog.U.getTransportControls().a.pause();
                                announcement = ResourceStrings.mr_controller_pause;
                            } else
                            if(playing && (dialog.W.getActions() & 1L) != 0L)
                            {
                                dialog.U.getTransportControls().a.stop();
                                announcement = ResourceStrings.mr_controller_stop;
                            } else
                            if(!playing && (dialog.W.getActions() & 516L) != 0L)
                            {
                                dialog.U.getTransportControls().a.play();
                                announcement = ResourceStrings.mr_controller_play;
                            }
                            // The localized announcement is sent only when the accessibility
                            // service exists and is enabled, and a transport command was issued.
                            if(accessibilitymanager != null && accessibilitymanager.isEnabled() && announcement != 0)
                            {
                                AccessibilityEvent event = AccessibilityEvent.obtain(16384);
                                event.setPackageName(context.getPackageName());
                                event.setClassName(MediaControllerClickListener.class.getName());
                                event.getText().add(context.getString(announcement));
                                accessibilitymanager.sendAccessibilityEvent(event);
                            }
                        }
                    }
                } else
                if(id == ResourceIds.mr_close)
                {
                    dialog.dismiss();
                }
                return;
            }
        }

        public MediaControllerClickListener(MediaRouteControllerDialog d1, int i)
        {
            action = i;
            dialog = d1;
        }
}
