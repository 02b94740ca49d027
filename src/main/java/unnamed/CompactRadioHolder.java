package unnamed;

import android.widget.RadioButton;

/**
 * Keeps the radio button of one row of RadioButtonAdapter (any view type but 0) in the row's tag,
 * so a recycled row skips findViewById.
 */
public final class CompactRadioHolder {
    public RadioButton button;
}
