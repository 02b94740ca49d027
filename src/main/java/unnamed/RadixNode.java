/*
 * Node of a radix tree that also serves as a map entry holding key and value. chars is the node's
 * label, and altChars, when present, is a parallel label whose first char also indexes the node.
 * children is a bucket array of tree.fanOut slots indexed by first char modulo fanOut, and next
 * chains further nodes, which appendTo follows. split moves a node's tail, entry and children into
 * a new child, and updates the tree's valueNodes set to match.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;

public final class RadixNode implements Map.Entry {
    public char[] chars, altChars;
    public RadixNode next; public RadixNode[] children;
    public String key;
    public Object value;

    // Splits this node at the given offset; the tail moves into a new child node
    public final void split(RadixTree tree, int i) {
        // i must be below chars.length, since the new child's first char is read to place it;
        // altChars, when present, must be at least as long as chars.
        HashSet<RadixNode> nodes = tree.valueNodes;
        RadixNode rn = new RadixNode();
        char[] oldChars = chars;
        int len = oldChars.length, len1 = len - i;
        // For chars "abcd" and i 2, this node keeps "ab" and the new child gets "cd".
        chars = new char[i];
        rn.chars = new char[len1];
        System.arraycopy(oldChars, 0, chars, 0, i);
        System.arraycopy(oldChars, i, rn.chars, 0, len1);

        char[] oldAltChars = altChars;
        if (oldAltChars != null) {
            altChars = new char[i];
            rn.altChars = new char[len1];
            System.arraycopy(oldAltChars, 0, altChars, 0, i);
            System.arraycopy(oldAltChars, i, rn.altChars, 0, len1);
        }

        rn.key = key;
        rn.value = value;
        key = null; value = null;

        // The entry moved to the child, so the set of value-bearing nodes swaps this node for the
        // child.
        if (nodes.remove(this)) {
            nodes.add(rn);
        }
        rn.children = children;
        // The old children move under the new child, and this node gets an empty bucket array
        // holding only that child.
        RadixNode[] arr = children = new RadixNode[tree.fanOut];

        int k = rn.chars[0] % tree.fanOut;
        arr[k] = rn;

        // The child is also reachable through its alternate first char when that falls in a
        // different slot.
        if (rn.altChars != null && (arr[k = rn.altChars[0] % arr.length] != rn)) {
            arr[k] = rn;
        }
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object o) {
        Object old = this.value;
        value = o;
        return old;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        appendTo(b);
        return b.toString();
    }

    public final void appendTo(StringBuilder b) {
        // Format: {[label:key=value] followed by |child or |- per slot}, then ",\n" and the next
        // chained node; a null label prints "-".
        b.append("{[");
        if (chars != null) {
            for (int i = 0; i < chars.length; i++) {
                b.append(chars[i]);
            }
        } else {
            b.append('-');
        }

        b.append(':').append(key).append('=')
                .append(value).append(']');

        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                b.append('|');
                RadixNode childNode = children[i];
                if (childNode != null) {
                    childNode.appendTo(b);
                } else {
                    b.append("-");
                }
            }
        }
        b.append('}');

        if (next != null) {
            b.append(",\n");
            next.appendTo(b);
        }
    }
}
