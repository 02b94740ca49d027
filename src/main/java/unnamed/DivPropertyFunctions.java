/*
 * Packs thirty one-argument functions into a single class. Each static instance carries an id, and
 * invoke switches on that id to do one of three things: test the argument's type, map a string to
 * a constant of one property type, or read the value field of such a constant. The string parsers
 * return null for unrecognised text. Several ids perform identical checks, but each is a distinct
 * instance, so callers get the behaviour of whichever constant they hold.
 */
package unnamed;

public final class DivPropertyFunctions extends ArityFunction implements UnaryFunction {
    public static final DivPropertyFunctions IS_LIST_ITEM;
    public static final DivPropertyFunctions PARSE_STRING_TYPE;
    public static final DivPropertyFunctions GET_VARIABLE_TYPE_VALUE;
    public static final DivPropertyFunctions IS_COLOR_VALUE;
    public static final DivPropertyFunctions IS_LIST_ITEM_ALT;
    public static final DivPropertyFunctions PARSE_FONT_WEIGHT;
    public static final DivPropertyFunctions GET_FONT_WEIGHT_VALUE;
    public static final DivPropertyFunctions PARSE_ALIGNMENT;
    public static final DivPropertyFunctions GET_ALIGNMENT_VALUE;
    public static final DivPropertyFunctions PARSE_ORIENTATION;
    public static final DivPropertyFunctions GET_ORIENTATION_VALUE;
    public static final DivPropertyFunctions PARSE_SCROLL_MODE;
    public static final DivPropertyFunctions GET_LOAD_MODE_VALUE;
    public static final DivPropertyFunctions PARSE_OVERFLOW;
    public static final DivPropertyFunctions GET_OVERFLOW_VALUE;
    public static final DivPropertyFunctions IS_FIXED_SIZE;
    public static final DivPropertyFunctions IS_WRAP_SIZE;
    public static final DivPropertyFunctions IS_ALIGNMENT;
    public static final DivPropertyFunctions IS_ORIENTATION;
    public static final DivPropertyFunctions IS_OVERFLOW_MODE;
    public static final DivPropertyFunctions IS_LOAD_MODE;
    public static final DivPropertyFunctions IS_MATCH_SIZE;
    public static final DivPropertyFunctions IS_FIXED_SIZE_B;
    public static final DivPropertyFunctions IS_WRAP_SIZE_B;
    public static final DivPropertyFunctions IS_FIXED_SIZE_C;
    public static final DivPropertyFunctions IS_WRAP_SIZE_C;
    public static final DivPropertyFunctions IS_DIMENSION_VALUE;
    public static final DivPropertyFunctions IS_MATCH_SIZE_B;
    public static final DivPropertyFunctions IS_FIXED_SIZE_D;
    public static final DivPropertyFunctions IS_WRAP_SIZE_D;
    /**
     * $id picks the branch in invoke. Ids 0 to 28 each have their own case, and any other id, 29
     * included, falls through to the default WrapSize check.
     */
    public final int $id;

    public DivPropertyFunctions(int arity, int id) {
        // Every instance passes arity 1, which matches the single argument that invoke takes.
        super(arity);
        this.$id = id;
    }

    static {
        // Ids are assigned 0 to 29 in declaration order. Changing a number here changes which
        // branch of invoke that constant runs.
        IS_LIST_ITEM = new DivPropertyFunctions(1, 0);
        PARSE_STRING_TYPE = new DivPropertyFunctions(1, 1);
        GET_VARIABLE_TYPE_VALUE = new DivPropertyFunctions(1, 2);
        IS_COLOR_VALUE = new DivPropertyFunctions(1, 3);
        IS_LIST_ITEM_ALT = new DivPropertyFunctions(1, 4);
        PARSE_FONT_WEIGHT = new DivPropertyFunctions(1, 5);
        GET_FONT_WEIGHT_VALUE = new DivPropertyFunctions(1, 6);
        PARSE_ALIGNMENT = new DivPropertyFunctions(1, 7);
        GET_ALIGNMENT_VALUE = new DivPropertyFunctions(1, 8);
        PARSE_ORIENTATION = new DivPropertyFunctions(1, 9);
        GET_ORIENTATION_VALUE = new DivPropertyFunctions(1, 10);
        PARSE_SCROLL_MODE = new DivPropertyFunctions(1, 11);
        GET_LOAD_MODE_VALUE = new DivPropertyFunctions(1, 12);
        PARSE_OVERFLOW = new DivPropertyFunctions(1, 13);
        GET_OVERFLOW_VALUE = new DivPropertyFunctions(1, 14);
        IS_FIXED_SIZE = new DivPropertyFunctions(1, 15);
        IS_WRAP_SIZE = new DivPropertyFunctions(1, 16);
        IS_ALIGNMENT = new DivPropertyFunctions(1, 17);
        IS_ORIENTATION = new DivPropertyFunctions(1, 18);
        IS_OVERFLOW_MODE = new DivPropertyFunctions(1, 19);
        IS_LOAD_MODE = new DivPropertyFunctions(1, 20);
        IS_MATCH_SIZE = new DivPropertyFunctions(1, 21);
        IS_FIXED_SIZE_B = new DivPropertyFunctions(1, 22);
        IS_WRAP_SIZE_B = new DivPropertyFunctions(1, 23);
        IS_FIXED_SIZE_C = new DivPropertyFunctions(1, 24);
        IS_WRAP_SIZE_C = new DivPropertyFunctions(1, 25);
        IS_DIMENSION_VALUE = new DivPropertyFunctions(1, 26);
        IS_MATCH_SIZE_B = new DivPropertyFunctions(1, 27);
        IS_FIXED_SIZE_D = new DivPropertyFunctions(1, 28);
        IS_WRAP_SIZE_D = new DivPropertyFunctions(1, 29);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                // Type checks return a boxed Boolean, and a null argument yields false because
                // instanceof is false for null.
                return Boolean.valueOf(obj instanceof ListItem);
            case 1:
                // The argument is cast to String first, so any non-String input throws
                // ClassCastException. Text that matches none of the nine listed names leaves
                // variableType null, and that null is returned.
                String str = (String) obj;
                VariableType variableType = null;
                if (Preconditions.areEqual(str, "string")) {
                    variableType = VariableType.STRING;
                } else if (Preconditions.areEqual(str, "integer")) {
                    variableType = VariableType.INTEGER;
                } else if (Preconditions.areEqual(str, "number")) {
                    variableType = VariableType.NUMBER;
                } else if (Preconditions.areEqual(str, "boolean")) {
                    variableType = VariableType.BOOLEAN;
                } else if (Preconditions.areEqual(str, "datetime")) {
                    variableType = VariableType.DATETIME;
                } else if (Preconditions.areEqual(str, "color")) {
                    variableType = VariableType.COLOR;
                } else if (Preconditions.areEqual(str, "url")) {
                    variableType = VariableType.URL;
                } else if (Preconditions.areEqual(str, "dict")) {
                    variableType = VariableType.DICT;
                } else if (Preconditions.areEqual(str, "array")) {
                    variableType = VariableType.ARRAY;
                }
                return variableType;
            case 2:
                // Reverses case 1: the argument is cast to VariableType and its value field is
                // returned. Any other type throws ClassCastException, and null throws
                // NullPointerException.
                return ((VariableType) obj).value;
            case 3:
                return Boolean.valueOf(obj instanceof ColorValue);
            case 4:
                // This is the same check as case 0, so IS_LIST_ITEM and IS_LIST_ITEM_ALT give the
                // same answer for every input.
                return Boolean.valueOf(obj instanceof ListItem);
            case 5:
                // Only the four names light, medium, regular and bold are recognised. Any other
                // string, for example "thin", returns null.
                String str2 = (String) obj;
                FontWeight fontWeight = null;
                if (Preconditions.areEqual(str2, "light")) {
                    fontWeight = FontWeight.LIGHT;
                } else if (Preconditions.areEqual(str2, "medium")) {
                    fontWeight = FontWeight.MEDIUM;
                } else if (Preconditions.areEqual(str2, "regular")) {
                    fontWeight = FontWeight.REGULAR;
                } else if (Preconditions.areEqual(str2, "bold")) {
                    fontWeight = FontWeight.BOLD;
                }
                return fontWeight;
            case 6:
                // Reads the value field of a FontWeight. A non-FontWeight argument throws
                // ClassCastException, and null throws NullPointerException.
                return ((FontWeight) obj).value;
            case 7:
                // Accepts start, center and end. Other text, such as "left", returns null.
                String str3 = (String) obj;
                Alignment alignment = null;
                if (Preconditions.areEqual(str3, "start")) {
                    alignment = Alignment.START;
                } else if (Preconditions.areEqual(str3, "center")) {
                    alignment = Alignment.CENTER;
                } else if (Preconditions.areEqual(str3, "end")) {
                    alignment = Alignment.END;
                }
                return alignment;
            case 8:
                return ((Alignment) obj).value;
            case 9:
                // Only horizontal and vertical map to an Orientation. Anything else returns null.
                String str4 = (String) obj;
                Orientation orientation = null;
                if (Preconditions.areEqual(str4, "horizontal")) {
                    orientation = Orientation.HORIZONTAL;
                } else if (Preconditions.areEqual(str4, "vertical")) {
                    orientation = Orientation.VERTICAL;
                }
                return orientation;
            case 10:
                return ((Orientation) obj).value;
            case 11:
                // Although the constant is named for scroll mode, the result is a LoadMode:
                // "paging" and "default" are the only accepted strings.
                String str5 = (String) obj;
                LoadMode loadMode = null;
                if (Preconditions.areEqual(str5, "paging")) {
                    loadMode = LoadMode.PAGING;
                } else if (Preconditions.areEqual(str5, "default")) {
                    loadMode = LoadMode.DEFAULT;
                }
                return loadMode;
            case 12:
                // Reads the value field of a LoadMode, and it is paired with case 11 in the same
                // way that case 10 is paired with case 9.
                return ((LoadMode) obj).value;
            case 13:
                // Accepts "none" and "auto". Every other string gives null.
                String str6 = (String) obj;
                OverflowMode overflowMode = null;
                if (Preconditions.areEqual(str6, "none")) {
                    overflowMode = OverflowMode.NONE;
                } else if (Preconditions.areEqual(str6, "auto")) {
                    overflowMode = OverflowMode.AUTO;
                }
                return overflowMode;
            case 14:
                return ((OverflowMode) obj).value;
            case 15:
                // Ids 15, 22, 24 and 28 all test for FixedSize. Ids 16, 23, 25 and the default all
                // test for WrapSize. Ids 21 and 27 both test for MatchSize.
                return Boolean.valueOf(obj instanceof FixedSize);
            case 16:
                return Boolean.valueOf(obj instanceof WrapSize);
            case 17:
                return Boolean.valueOf(obj instanceof Alignment);
            case 18:
                return Boolean.valueOf(obj instanceof Orientation);
            case 19:
                return Boolean.valueOf(obj instanceof OverflowMode);
            case 20:
                return Boolean.valueOf(obj instanceof LoadMode);
            case 21:
                return Boolean.valueOf(obj instanceof MatchSize);
            case 22:
                return Boolean.valueOf(obj instanceof FixedSize);
            case 23:
                return Boolean.valueOf(obj instanceof WrapSize);
            case 24:
                return Boolean.valueOf(obj instanceof FixedSize);
            case 25:
                return Boolean.valueOf(obj instanceof WrapSize);
            case 26:
                // DimensionValue is tested on its own here, independent of the FixedSize, WrapSize
                // and MatchSize checks.
                return Boolean.valueOf(obj instanceof DimensionValue);
            case 27:
                return Boolean.valueOf(obj instanceof MatchSize);
            case 28:
                return Boolean.valueOf(obj instanceof FixedSize);
            default:
                // Reached by id 29, and also by any id outside 0 to 28.
                return Boolean.valueOf(obj instanceof WrapSize);
        }
    }
}
