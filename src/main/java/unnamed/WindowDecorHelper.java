/*
 * Forwards the flag to Window.setDecorFitsSystemWindows, a platform method available only from API
 * level 30.
 */
package unnamed;

import android.view.Window;

public abstract class WindowDecorHelper
{
    public static void setDecorFitsSystemWindows(final Window window, final boolean decorFitsSystemWindows)
    {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
