/*
 * Holds mutable parameter values that start either from defaults or from a copy of an existing
 * ParameterSet.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public class ParametersBuilder {
    public int maxValue;
    public final dm8 errorColor;
    public final dm8 accentColor;
    public final dm8 darkColor;
    public final dm8 lightColor;
    public final ShapeSpec shape;
    public int flags;
    public final HashMap attributes;
    public final HashSet tags;
    public dm8 currentColor;
    public int minValue;

    public ParametersBuilder() {
        // Both bounds default to Integer.MAX_VALUE, not to 0.
        this.minValue = Integer.MAX_VALUE;
        this.maxValue = Integer.MAX_VALUE;
        ListCursor cursor = dm8.c;
        // All four colour fields and currentColor begin as the very same ListDefaults.DEFAULT_LIST
        // instance.
        this.lightColor = ListDefaults.DEFAULT_LIST;
        this.darkColor = this.lightColor;
        this.accentColor = this.darkColor;
        this.errorColor = this.accentColor;
        this.shape = ShapeSpec.DEFAULT;
        this.currentColor = this.errorColor;
        this.flags = 0;
        this.attributes = new HashMap();
        this.tags = new HashSet();
    }

    public ParametersBuilder(ParameterSet parameters) {
        this.minValue = parameters.minValue;
        this.maxValue = parameters.maxValue;
        this.lightColor = parameters.lightColor;
        this.darkColor = parameters.darkColor;
        this.accentColor = parameters.accentColor;
        this.errorColor = parameters.errorColor;
        this.shape = parameters.shape;
        this.currentColor = parameters.currentColor;
        this.flags = parameters.flags;
        ReadOnlySet tags = parameters.tags;
        // Tags and attributes are copied into new collections, so adding or removing entries here
        // leaves the source ParameterSet untouched. The colour and shape references are shared
        // with the source, not copied.
        this.tags = new HashSet(tags);
        ReadOnlyMap attributes = parameters.attributes;
        this.attributes = new HashMap(attributes);
    }
}
