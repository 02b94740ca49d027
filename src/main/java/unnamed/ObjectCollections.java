/*
 * Static helpers for a compact value holding zero, one or many items: null means none, a List
 * means many, and any other object is a single item. append, sizeOf, getItem, asList and toArrayOf
 * all read that encoding, while appendToArray grows a typed array by one.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ObjectCollections implements Cloneable, Serializable {
    public static Object append(Object obj, Object elem) {
        if (obj == null) {
            // A lone element that is itself a List, or null, is wrapped in a new list, since
            // stored bare it would read as many items or as none.
            if (!(elem instanceof List) && elem != null) {
                return elem;
            }
            List<Object> list = new ArrayList<>();
            list.add(elem);
            return list;
        }

        if (obj instanceof List) {
            // The existing list is mutated and returned, so every holder of that list sees the new
            // element.
            List<Object> list = (List<Object>) obj;
            list.add(elem);
            return obj;
        }

        // Second item: a single "a" appended with "b" becomes a new list ["a", "b"].
        List<Object> list = new ArrayList<>();
        list.add(obj);
        list.add(elem);
        return list;
    }

    public static List asList(Object object, boolean isEmptyNull) {
        if (object == null) {
            // isEmptyNull chooses between null and an immutable empty list; a single item comes
            // back as an immutable one-element list.
            return isEmptyNull ? null : Collections.emptyList();
        }
        if (object instanceof List) {
            return (List) object;
        }

        return Collections.singletonList(object);
    }

    public static int sizeOf(Object object) {
        if (object == null)return 0;
        if(object instanceof List)return ((List)object).size();
        return 1;
    }

    public static Object getItem(int index, Object obj) {
        if (obj == null) {
            throw new IndexOutOfBoundsException();
        }

        if (obj instanceof List) {
            return ((List) obj).get(index);
        } else if (index == 0) {
            return obj;
        }

        throw new IndexOutOfBoundsException();
    }

    public static Object[] appendToArray(Object[] objArray, Object obj, Class type) {
        if (objArray == null) {
            Object[] objArray2 = (Object[]) java.lang.reflect.Array.newInstance(type, 1);
            objArray2[0] = obj;
            return objArray2;
        } else {
            // The new array keeps the runtime component type of the old one; type is used only
            // when the array is null.
            Class<?> componentType = objArray.getClass().getComponentType();
            Object[] objArray3 = (Object[]) java.lang.reflect.Array.newInstance(componentType, Array.getLength(objArray) + 1);
            System.arraycopy(objArray, 0, objArray3, 0, objArray.length);
            objArray3[objArray.length] = obj;

            return objArray3;
        }
    }

    public static Object toArrayOf(Object obj, Class type) {
        int len;

        List<?> list;
        if (obj == null) {
            return Array.newInstance(type, 0);
        } else {
            if (obj instanceof List) {
                list = (List<?>) obj;
                len = list.size();
            } else {
                Object arr = Array.newInstance(type, 1);
                Array.set(arr, 0, obj);
                return arr;
            }
        }

        // Primitive component types cannot go through List.toArray, so copy element by element
        if (type.isPrimitive()) {
            obj = Array.newInstance(type, len);
            for (int i = 0; i < list.size(); i++) {
                Array.set(obj, i, list.get(i));
            }
        } else {
            obj = list.toArray((Object[]) Array.newInstance(type, len));
        }

        return obj;
    }
}
