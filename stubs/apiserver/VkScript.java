/*
 * Splits the script into string tokens, then walks them with recursive-descent methods that share
 * a cursor, the variables map, and the exec and returned flags held in fields. A while loop reruns
 * by moving the cursor back to its condition. Each statement counts toward a step limit, and each
 * executed API call counts toward a call limit; passing either limit throws error 13. An API call
 * turns its object argument into string parameters (arrays joined by commas, booleans as 1 or 0)
 * and calls the store as the viewer. Index, number-format and cast failures during parsing become
 * error 12.
 */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the web API's "execute" method: runs the small scripts the app sends in "code"
 * (var, assignment, while, if/else, return; numbers, strings, object and array literals, + - * / %,
 * comparisons, &amp;&amp; || !, .length, [index], and API.section.method({...}) calls against the
 * store). It parses and runs in one pass; a skipped branch or loop body is parsed with
 * evaluation off. A failed API call gives false and an entry of execute_errors, as the API does.
 */
final class VkScript {

    private static final int MAX_CALLS = 25;
    private static final int MAX_STEPS = 100000;

    private final ApiStore store;
    private final long viewer;
    private final Map<String, Object> vars = new LinkedHashMap<>();
    /** The errors of failed API calls, for "execute_errors". */
    final JSONArray errors = new JSONArray();
    private List<String> tokens;
    private int pos;
    private boolean exec = true;
    private boolean returned;
    private Object result;
    private int calls;
    private int steps;

    VkScript(ApiStore store, long viewer) {
        this.store = store;
        this.viewer = viewer;
    }

    /** Runs the script and returns the value of its return statement (null without one). */
    Object run(String code) {
        tokens = tokenize(code);
        pos = 0;
        try {
            while (pos < tokens.size() && !returned) {
                statement();
            }
        } catch (IndexOutOfBoundsException | NumberFormatException | ClassCastException e) {
            throw runtime("syntax error");
        }
        return result;
    }

    private static ApiStore.ApiError runtime(String what) {
        return new ApiStore.ApiError(12, "Unable to compile code: " + what);
    }

    // ---- tokens ----

    private static List<String> tokenize(String code) {
        List<String> list = new ArrayList<>();
        int i = 0;
        while (i < code.length()) {
            char c = code.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"' || c == '\'') {
                StringBuilder sb = new StringBuilder("\"");
                i++;
                while (i < code.length() && code.charAt(i) != c) {
                    if (code.charAt(i) == '\\' && i + 1 < code.length()) {
                        i++;
                    }
                    sb.append(code.charAt(i++));
                }
                i++;
                list.add(sb.toString());
            } else if (Character.isDigit(c)) {
                int start = i;
                while (i < code.length() && (Character.isDigit(code.charAt(i)) || code.charAt(i) == '.')) {
                    i++;
                }
                list.add(code.substring(start, i));
            } else if (Character.isLetter(c) || c == '_' || c == '$') {
                int start = i;
                while (i < code.length() && (Character.isLetterOrDigit(code.charAt(i)) || code.charAt(i) == '_' || code.charAt(i) == '$')) {
                    i++;
                }
                list.add(code.substring(start, i));
            } else {
                String two = i + 1 < code.length() ? code.substring(i, i + 2) : "";
                if (two.equals("==") || two.equals("!=") || two.equals("<=") || two.equals(">=")
                        || two.equals("&&") || two.equals("||") || two.equals("@.")) {
                    list.add(two);
                    i += 2;
                } else {
                    list.add(String.valueOf(c));
                    i++;
                }
            }
        }
        return list;
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : "";
    }

    private String next() {
        return tokens.get(pos++);
    }

    private void expect(String token) {
        if (!next().equals(token)) {
            throw runtime("expected " + token);
        }
    }

    private boolean accept(String token) {
        if (peek().equals(token)) {
            pos++;
            return true;
        }
        return false;
    }

    // ---- statements ----

    private void statement() {
        if (++steps > MAX_STEPS) {
            throw new ApiStore.ApiError(13, "Runtime error occurred during code invocation: too many operations");
        }
        String t = peek();
        if (t.equals("{")) {
            block();
        } else if (t.equals("var")) {
            next();
            String name = next();
            Object value = null;
            if (accept("=")) {
                value = expression();
            }
            if (exec) {
                vars.put(name, value);
            }
            accept(";");
        } else if (t.equals("while")) {
            next();
            int condStart = pos;
            boolean outer = exec;
            while (true) {
                pos = condStart;
                expect("(");
                boolean go = outer && truthy(expression());
                expect(")");
                exec = go;
                statement();
                exec = outer && !returned;
                if (!go || returned) {
                    break;
                }
            }
        } else if (t.equals("if")) {
            next();
            expect("(");
            boolean outer = exec;
            boolean go = truthy(expression());
            expect(")");
            exec = outer && go;
            statement();
            exec = outer && !go && !returned;
            if (accept("else")) {
                statement();
            }
            exec = outer && !returned;
        } else if (t.equals("return")) {
            next();
            Object value = expression();
            accept(";");
            if (exec) {
                result = value;
                returned = true;
                exec = false;
            }
        } else if (t.equals(";")) {
            next();
        } else if (pos + 1 < tokens.size() && tokens.get(pos + 1).equals("=") && Character.isLetter(t.charAt(0))) {
            next();
            next();
            Object value = expression();
            if (exec) {
                vars.put(t, value);
            }
            accept(";");
        } else {
            expression();
            accept(";");
        }
    }

    private void block() {
        expect("{");
        while (!peek().equals("}")) {
            statement();
        }
        expect("}");
    }

    // ---- expressions ----

    private Object expression() {
        Object left = and();
        while (accept("||")) {
            Object right = and();
            left = exec ? (Object) (truthy(left) || truthy(right)) : null;
        }
        return left;
    }

    private Object and() {
        Object left = equality();
        while (accept("&&")) {
            Object right = equality();
            left = exec ? (Object) (truthy(left) && truthy(right)) : null;
        }
        return left;
    }

    private Object equality() {
        Object left = relation();
        while (peek().equals("==") || peek().equals("!=")) {
            boolean eq = next().equals("==");
            Object right = relation();
            left = exec ? (Object) (same(left, right) == eq) : null;
        }
        return left;
    }

    private Object relation() {
        Object left = additive();
        while (peek().equals("<") || peek().equals(">") || peek().equals("<=") || peek().equals(">=")) {
            String op = next();
            Object right = additive();
            if (exec) {
                double a = number(left);
                double b = number(right);
                left = op.equals("<") ? a < b : op.equals(">") ? a > b : op.equals("<=") ? a <= b : a >= b;
            }
        }
        return left;
    }

    private Object additive() {
        Object left = multiplicative();
        while (peek().equals("+") || peek().equals("-")) {
            String op = next();
            Object right = multiplicative();
            if (exec) {
                left = op.equals("+") ? plus(left, right) : arithmetic('-', left, right);
            }
        }
        return left;
    }

    private Object multiplicative() {
        Object left = unary();
        while (peek().equals("*") || peek().equals("/") || peek().equals("%")) {
            char op = next().charAt(0);
            Object right = unary();
            if (exec) {
                left = arithmetic(op, left, right);
            }
        }
        return left;
    }

    private Object unary() {
        if (accept("!")) {
            Object value = unary();
            return exec ? (Object) !truthy(value) : null;
        }
        if (accept("-")) {
            Object value = unary();
            return exec ? arithmetic('-', 0L, value) : null;
        }
        return postfix(primary());
    }

    private Object postfix(Object value) {
        while (true) {
            if (accept(".") || accept("@.")) {
                boolean map = tokens.get(pos - 1).equals("@.");
                String name = next();
                if (exec) {
                    value = member(value, name, map);
                }
            } else if (accept("[")) {
                Object index = expression();
                expect("]");
                if (exec) {
                    value = index(value, index);
                }
            } else {
                return value;
            }
        }
    }

    private Object primary() {
        String t = next();
        if (t.equals("(")) {
            Object value = expression();
            expect(")");
            return value;
        }
        if (t.equals("{")) {
            JSONObject o = new JSONObject();
            while (!accept("}")) {
                String key = next();
                if (key.startsWith("\"")) {
                    key = key.substring(1);
                }
                expect(":");
                Object value = expression();
                if (exec) {
                    put(o, key, value);
                }
                accept(",");
            }
            return exec ? o : null;
        }
        if (t.equals("[")) {
            JSONArray a = new JSONArray();
            while (!accept("]")) {
                Object value = expression();
                if (exec) {
                    a.put(value == null ? JSONObject.NULL : value);
                }
                accept(",");
            }
            return exec ? a : null;
        }
        if (t.startsWith("\"")) {
            return t.substring(1);
        }
        if (Character.isDigit(t.charAt(0))) {
            return t.contains(".") ? (Object) Double.parseDouble(t) : (Object) Long.parseLong(t);
        }
        switch (t) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return null;
            case "API": return apiCall();
            default:
                if (exec && !vars.containsKey(t)) {
                    throw runtime("undefined variable " + t);
                }
                return vars.get(t);
        }
    }

    /** API.section.method(args): runs the method in the store for the same user. */
    private Object apiCall() {
        expect(".");
        StringBuilder method = new StringBuilder(next());
        expect(".");
        method.append('.').append(next());
        expect("(");
        Object args = peek().equals(")") ? new JSONObject() : expression();
        expect(")");
        if (!exec) {
            return null;
        }
        if (++calls > MAX_CALLS) {
            throw new ApiStore.ApiError(13, "Runtime error occurred during code invocation: too many API calls");
        }
        Map<String, String> params = new LinkedHashMap<>();
        if (args instanceof JSONObject) {
            JSONObject o = (JSONObject) args;
            for (java.util.Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, text(o.opt(key)));
            }
        }
        try {
            return store.call(method.toString(), params, viewer);
        } catch (ApiStore.ApiError e) {
            errors.put(ApiStore.obj("method", method.toString(), "error_code", e.code, "error_msg", e.getMessage()));
            return Boolean.FALSE;
        }
    }

    // ---- values ----

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw runtime("bad value of " + key);
        }
    }

    /** A parameter value as the API receives it: arrays joined by commas. */
    private static String text(Object value) {
        if (value instanceof JSONArray) {
            StringBuilder sb = new StringBuilder();
            JSONArray a = (JSONArray) value;
            for (int i = 0; i < a.length(); i++) {
                sb.append(i > 0 ? "," : "").append(text(a.opt(i)));
            }
            return sb.toString();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    private static boolean truthy(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        return true;
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) {
            return number(a) == number(b);
        }
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static Object plus(Object a, Object b) {
        if (a instanceof JSONArray) {
            JSONArray out = new JSONArray();
            JSONArray left = (JSONArray) a;
            for (int i = 0; i < left.length(); i++) {
                out.put(left.opt(i));
            }
            if (b instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) b).length(); i++) {
                    out.put(((JSONArray) b).opt(i));
                }
            } else if (b != null) {
                out.put(b);
            }
            return out;
        }
        if (a instanceof String || b instanceof String) {
            return text(a) + text(b);
        }
        return arithmetic('+', a, b);
    }

    private static Object arithmetic(char op, Object a, Object b) {
        if ((a instanceof Long || a instanceof Integer) && (b instanceof Long || b instanceof Integer) && op != '/') {
            long x = ((Number) a).longValue();
            long y = ((Number) b).longValue();
            switch (op) {
                case '+': return x + y;
                case '-': return x - y;
                case '*': return x * y;
                default: return y == 0 ? 0L : x % y;
            }
        }
        double x = number(a);
        double y = number(b);
        double r = op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : x % y;
        return r == Math.rint(r) && !Double.isInfinite(r) ? (Object) (long) r : (Object) r;
    }

    private static Object member(Object value, String name, boolean map) {
        if (value instanceof JSONArray) {
            JSONArray a = (JSONArray) value;
            if (name.equals("length") && !map) {
                return (long) a.length();
            }
            JSONArray out = new JSONArray();
            for (int i = 0; i < a.length(); i++) {
                Object item = a.opt(i);
                out.put(item instanceof JSONObject ? ((JSONObject) item).opt(name) : JSONObject.NULL);
            }
            return out;
        }
        if (value instanceof String && name.equals("length")) {
            return (long) ((String) value).length();
        }
        if (value instanceof JSONObject) {
            Object field = ((JSONObject) value).opt(name);
            return field == JSONObject.NULL ? null : field;
        }
        return null;
    }

    private static Object index(Object value, Object index) {
        if (value instanceof JSONArray) {
            Object item = ((JSONArray) value).opt((int) number(index));
            return item == JSONObject.NULL ? null : item;
        }
        return member(value, text(index), false);
    }
}
