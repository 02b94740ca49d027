/*
 * Builder for yq0 parameters, layered on ap5. It holds seven boolean options, per-key nested
 * override maps and a sparse flag set, and b() builds a yq0 from it. It starts either from
 * defaults, with every boolean true and empty collections, or from an existing yq0. Most ap5
 * overrides call the superclass and return this, so calls can be chained.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FilterOptionsBuilder extends ap5 {

    public final SparseArray nestedOverrides;

    public final SparseBooleanArray enabledFlags;

    public final boolean disabledTextTrackSelectionFlag;
    public final boolean optionOne;
    public final boolean optionTwo;
    public final boolean optionThree;
    public final boolean optionFour;
    public final boolean optionFive;
    public final boolean optionSix;

    public FilterOptionsBuilder() {
        super();
        nestedOverrides = new SparseArray<>();
        enabledFlags = new SparseBooleanArray();
        disabledTextTrackSelectionFlag = true;
        optionOne = true;
        optionTwo = true;
        optionThree = true;
        optionFour = true;
        optionFive = true;
        optionSix = true;
    }

    public FilterOptionsBuilder(yq0 trackParameters) {
        // Seeds the builder from an existing yq0: the booleans are copied directly, each nested
        // map is copied per key and the flag array is cloned, so later edits to these collections
        // leave the source untouched.
        super(0);
        e(trackParameters);

        disabledTextTrackSelectionFlag = trackParameters.o0;
        optionOne = trackParameters.p0;
        optionTwo = trackParameters.q0;
        optionThree = trackParameters.r0;
        optionFour = trackParameters.s0;
        optionFive = trackParameters.t0;
        optionSix = trackParameters.u0;
        SparseArray originalOverrides = trackParameters.v0;
        SparseArray nestedOverridesCopy = new SparseArray<>();
        // Deep copy so the builder does not share maps with the source parameters.
        for (int originalIndex = 0; originalIndex < originalOverrides.size(); ++originalIndex) {
            nestedOverridesCopy.put(originalOverrides.keyAt(originalIndex),
                    new HashMap<>((Map) originalOverrides.valueAt(originalIndex))
            );
        }
        nestedOverrides = nestedOverridesCopy;
        // clone() gives an independent flag array, so toggling flags here does not change
        // trackParameters.w0.
        enabledFlags = trackParameters.w0.clone();
    }

    public final void applyDefaults() {
        // Calls ap5.m(3, true) through super and returns nothing, unlike the chainable m override
        // below.
        super.m(3, true);
    }

    @Override
    public ap5 c() {
        super.c();
        return this;
    }

    @Override
    public ap5 d(int i) {
        super.d(i);
        return this;
    }

    @Override
    public void a(xo5 trackOverride) {
        // Does not call super. It stores the override in D keyed by its a field, so a second
        // override with the same key replaces the first.
        D.put(trackOverride.a, trackOverride);
    }

    @Override
    public ap5 g(Set set) {
        super.g(set);
        return this;
    }

    @Override
    public ap5 h() {
        // Sets the inherited y to -3 directly instead of delegating to ap5.h.
        y = -3;
        return this;
    }

    @Override
    public ap5 i(xo5 trackOverride) {
        super.i(trackOverride);
        return this;
    }

    @Override
    public ap5 j(String str) {
        super.j(str);
        return this;
    }

    @Override
    public ap5 k(String[] strArr) {
        super.k(strArr);
        return this;
    }

    @Override
    public ap5 l() {
        super.l();
        return this;
    }

    @Override
    public ap5 m(int i, boolean z) {
        super.m(i, z);
        return this;
    }

    @Override
    public bp5 b() {
        // Each call builds a new yq0 from this builder's current state.
        return new yq0(this);
    }
}
