/*
 * Holds a set of types, a selection and two t63 values. The static block builds primaryTypes from
 * the r55.d codes and defaultSelection from the u66.d command array.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.HashSet;

public final class StreamFilterConfig {
    public static final ec4 defaultSelection;
    public static final s55 primaryTypes;
    public final ec4 selection;
    public final t63 first;
    public final t63 second;

    /**
     * Set once by the constructor. The static primaryTypes is built with the same s55 type.
     */
    public final s55 typeSet;

    public StreamFilterConfig(s55 typeSet, ec4 selection, t63 first, t63 second) {
        this.typeSet = typeSet;
        this.selection = selection;
        this.first = first;
        this.second = second;
    }

    static {
        HashSet set = new HashSet();
        xs4 singleResultCodes = r55.d;
        int i = 0;
        // The field e bounds the loop, and get(i) reads each code for 0 ≤ i < e.
        while (i < singleResultCodes.e) {
            // Each code is wrapped in r55, and the HashSet drops duplicate codes.
            set.add(new r55((Integer)singleResultCodes.get(i)));
            ++i;
        }
        primaryTypes = new s55(set);
        set = new HashSet();
        xs4 resultCodeSet = r55.e;
        i = 0;
        while (i < resultCodeSet.e) {
            set.add(new r55((Integer)resultCodeSet.get(i)));
            ++i;
        }
        i = 0;
        while (i < singleResultCodes.e) {
            set.add(new r55((Integer)singleResultCodes.get(i)));
            ++i;
        }
        new s55(set);
        SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
        int[] array = u66.d;
        i = 0;
        for (int length = array.length; i < length; ++i) {
            int command = array[i];
            p93.z(!false);
            // Each command is keyed to true, so a repeated command leaves one true entry. append
            // is quickest when keys rise.
            sparseBooleanArray.append(command, true);
        }
        Object unused = ec4.b;
        p93.z(!false);
        // The array of commands becomes the shared default selection.
        defaultSelection = new ec4(new rm2(sparseBooleanArray));
    }
}
