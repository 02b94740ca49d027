/*
 * Empty final subclass of FragmentManager that adds no members or behavior.
 */
package unnamed;

public final class SourceDialogFragment extends androidx.fragment.app.FragmentManager {
}
