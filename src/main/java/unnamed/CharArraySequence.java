/*
 * CharSequence over a char array whose visible length starts at the array length; subSequence and
 * toString copy characters out through CharArrays.copyToString.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;
    public int length;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.length = chars.length;
    }

    @Override
    public char charAt(int index) {
        return chars[index];
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        // End is clamped to length, so an end of 10 with a length of 6 copies only up to index 6.
        int end = Math.min(endIndex, length);
        return CharArrays.copyToString(chars, startIndex, end);
    }

    @Override
    public String toString() {
        int len = length;
        return CharArrays.copyToString(chars, 0, Math.min(len, len));
    }
}
