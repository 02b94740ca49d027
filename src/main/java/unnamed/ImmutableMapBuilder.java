package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.caldalia.vkvideoapp.MainActivity;

/**
 * Merged helper of the main screen; kind picks the role. Kind 6 is MainActivity's fragment
 * navigator: it holds the fragment manager, the container id and the host activity, names the
 * back stack entries (tagFor) and drops a navigation to the screen that is already on top
 * (shouldSkip). Kind 10 is the decor view's insets listener: it keeps the drawer header below the
 * status bar and then hands the insets on to the view's own handling.
 */
public final class ImmutableMapBuilder implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object manager;
    public final int containerId;
    public final Object host;
    public final Object view;

    /** Kind 6: the fragment navigator of host, placing screens into containerId. */
    public ImmutableMapBuilder(FragmentManager manager, int containerId, MainActivity host, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.containerId = containerId;
        this.host = host;
        this.view = null;
    }

    /** Kind 10: the insets listener that pads the drawer header holding photo. */
    public ImmutableMapBuilder(MainActivity host, ImageView photo, int kind) {
        this.kind = kind;
        this.manager = null;
        this.containerId = 0;
        this.host = host;
        this.view = photo;
    }

    /** The back stack name and fragment tag of a screen: its class name. */
    public static String tagFor(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /**
     * Whether a navigation to fragmentName under tag is dropped: the top back stack entry already
     * has this tag and the container shows a fragment of that class (a repeated tap).
     */
    public boolean shouldSkip(String fragmentName, String tag) {
        FragmentManager fm = (FragmentManager) this.manager;
        int count = fm.getBackStackEntryCount();
        if (count == 0) return false;
        if (!tag.equals(fm.getBackStackEntryAt(count - 1).getName())) return false;
        Fragment current = fm.findFragmentById(this.containerId);
        return current != null && current.getClass().getName().equals(fragmentName);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 10: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                View header = (View) ((ImageView) this.view).getParent();
                if (header instanceof ViewGroup) {
                    header.setPadding(header.getPaddingLeft(), bars.top,
                            header.getPaddingRight(), header.getPaddingBottom());
                }
                return ViewCompat.onApplyWindowInsets(v, insets);
            }
            default:
                return insets;
        }
    }
}
