/*
 * Defines a typed configuration flag whose value is read from JSON or SharedPreferences, with a
 * fallback that depends on a global switch. Every constructor chain ends in the four-argument
 * constructor, which adds the new flag to FlagSettings.settings.store.flags, so creating a flag
 * also registers it. The type code decides how the value is read: 0 boolean, 1 int, 2 long, 3
 * float, anything else string. The stored default and override objects must be of the matching
 * boxed class.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class ExperimentFlag {
    public final int id;
    /**
     * Not final because the delegating constructors assign it after the four-argument constructor
     * has run. When that constructor is called directly, type stays 0, which means boolean.
     */
    public int type;
    public final String key;
    public final Object defaultValue;
    public final Object overrideValue;

    /**
     * The arguments autobox to Integer, which matches the cast that type 1 expects in both
     * readers.
     */
    public static ExperimentFlag ofInt(int defaultValue, int overrideValue, String key) {
        return new ExperimentFlag(1, key, defaultValue, overrideValue, 1);
    }

    public static ExperimentFlag ofLong(long defaultValue, long overrideValue, String key) {
        return new ExperimentFlag(1, key, defaultValue, overrideValue, 2);
    }

    /**
     * This flag lands in both lists: the constructor adds it to flags, and this line adds it to
     * experimentFlags. With type 4 and null values, a missing key reads back as null.
     */
    public static void registerExperiment() {
        ExperimentFlag flag = new ExperimentFlag(1, "gads:sdk_core_constants:experiment_id", null, null, 4);
        FlagSettings.settings.store.experimentFlags.add(flag);
    }

    public ExperimentFlag(String key, String defaultValue, String overrideValue) {
        this(defaultValue, overrideValue, key, 1);
        type = 4;
    }

    public ExperimentFlag(int id, String key, Object defaultValue, Object overrideValue, int type) {
        this(defaultValue, overrideValue, key, id);
        this.type = type;
    }

    public ExperimentFlag(Object defaultValue, Object overrideValue, String key, int id) {
        this.id = id;
        this.key = key;
        this.defaultValue = defaultValue;
        this.overrideValue = overrideValue;
        FlagSettings.settings.store.flags.add(this);
    }

    /**
     * Returns overrideValue when FlagSettings.settings.config.enabled is set, otherwise
     * defaultValue. Both readers use the result as the fallback for a missing key.
     */
    public final Object getValue() {
        if (FlagSettings.settings.config.enabled) {
            return overrideValue;
        }
        return defaultValue;
    }

    public final Object readFromJson(JSONObject jsonObject) {
        switch (type) {
            case 0:
                // For types 0 to 3 the fallback is unboxed here, so a null value, or a boxed class
                // that does not match type, throws. For example, ofLong boxes to Long, which
                // matches case 2.
                boolean defaultBool = (Boolean) getValue();
                return jsonObject.optBoolean(key, defaultBool);

            case 1:
                int defaultInt = (Integer) getValue();
                return jsonObject.optInt(key, defaultInt);

            case 2:
                long defaultLong = ((Long) getValue()).longValue();
                return Long.valueOf(jsonObject.optLong(key, defaultLong));

            case 3:
                float defaultFloat = ((Float) getValue()).floatValue();
                // optDouble yields a double, which is narrowed to float so the result boxes as
                // Float, the same class the preferences reader returns.
                return (float) jsonObject.optDouble(key, defaultFloat);

            default:
                String defaultString = (String) getValue();
                return jsonObject.optString(key, defaultString);
        }
    }

    public final Object readFromPreferences(SharedPreferences preferences) {
        switch (type) {
            case 0:
                boolean defaultBool = (Boolean) getValue();
                return preferences.getBoolean(key, defaultBool);

            case 1:
                int defaultInt = (Integer) getValue();
                return preferences.getInt(key, defaultInt);

            case 2:
                long defaultLong = ((Long) getValue()).longValue();
                return preferences.getLong(key, defaultLong);

            case 3:
                float defaultFloat = ((Float) getValue()).floatValue();
                return preferences.getFloat(key, defaultFloat);

            default:
                String defaultString = (String) getValue();
                return preferences.getString(key, defaultString);
        }
    }
}
