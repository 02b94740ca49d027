/*
 * Holds a Bundle and lazily reads its "controlCategories" string list into controlCategories.
 * Equality, hashing, emptiness and toString all work on that cached list. Each of them calls
 * ensureCategories first, because the field stays null until first use.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MediaRouteSelector
{

    /**
     * Shared empty selector. Its bundle has no categories, so its list resolves to the empty list.
     */
    public static final MediaRouteSelector EMPTY = new MediaRouteSelector(new Bundle(), null);
    public final Bundle bundle;
    public List controlCategories;

    public MediaRouteSelector(Bundle bundle1, ArrayList arraylist)
    {
        bundle = bundle1;
        controlCategories = arraylist;
    }

    /**
     * A null bundle yields null, not EMPTY.
     */
    public static MediaRouteSelector fromBundle(Bundle bundle1)
    {
        if(bundle1 != null)
            return new MediaRouteSelector(bundle1, null);
        else
            return null;
    }

    public final void ensureCategories()
    {
        // Loads the list only once. A missing key and an empty list both become
        // Collections.EMPTY_LIST, so they compare and hash equal.
        if(controlCategories == null)
        {
            controlCategories = bundle.getStringArrayList("controlCategories");
            if(controlCategories == null || controlCategories.isEmpty())
                controlCategories = Collections.EMPTY_LIST;
        }
    }

    public final ArrayList getControlCategories()
    {
        ensureCategories();
        // Returns a fresh copy, so callers can modify it without touching the cached list.
        return new ArrayList(controlCategories);
    }

    public final boolean isEmpty()
    {
        ensureCategories();
        return controlCategories.isEmpty();
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj instanceof MediaRouteSelector)
        {
            obj = (MediaRouteSelector)obj;
            // Both sides must load their lists before comparing, since either field may still be
            // null.
            ensureCategories();
            ((MediaRouteSelector) (obj)).ensureCategories();
            return controlCategories.equals(((MediaRouteSelector) (obj)).controlCategories);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        ensureCategories();
        return controlCategories.hashCode();
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("MediaRouteSelector{ controlCategories=")).append(Arrays.toString(getControlCategories().toArray())).append(" }").toString();
    }

}
