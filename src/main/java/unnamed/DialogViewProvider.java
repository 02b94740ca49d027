/*
 * Finds views for a dialog fragment. The host container is asked first, and the fragment's Dialog
 * is used only when the host is unavailable.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogViewProvider extends ViewContainer
{

    public final BaseDialogFragment dialogFragment;
    public final HostContainer hostDelegate;

    @Override
    public final View findViewById(int i)
    {
        // The host takes precedence whenever it reports available, even if the dialog already
        // exists.
        if(hostDelegate.isAvailable())
            return hostDelegate.findViewById(i);
        Dialog dialog = dialogFragment.dialog;
        // Before the dialog exists, the field is null and the lookup returns null.
        if(dialog != null)
            return dialog.findViewById(i);
        else
            return null;
    }

    @Override
    public final boolean isAvailable()
    {
        // Counts as available if either source could answer a lookup.
        return hostDelegate.isAvailable() || dialogFragment.dialogCreated;
    }

    public DialogViewProvider(BaseDialogFragment basedialogfragment, HostContainer hostcontainer)
    {
        super(0);
        dialogFragment = basedialogfragment;
        hostDelegate = hostcontainer;
    }
}
