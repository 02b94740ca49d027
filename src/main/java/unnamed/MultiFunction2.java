/*
 * A single-argument function class whose behaviour is picked by the variant number fixed at
 * construction; each shared static instance holds one variant. Some variants help JSON
 * serialization: building the descriptor of a JSON element's subtypes, rendering map entries as
 * text, and looking up class serializers. Others walk the view tree: stepping to a parent view, or
 * reading the lifecycle owner or back-pressed dispatcher owner stored in view tags. invoke casts
 * its argument to the type its variant expects, so a wrong type fails with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import androidx.lifecycle.LifecycleOwner;

public final class MultiFunction2 extends BaseLambda implements InvokeFunction {
    /**
     * Every shared instance has arity 1. The second argument picks the invoke case, 0 to 9 in
     * declaration order.
     */
    public static final MultiFunction2 DESCRIPTOR_BUILDER = new MultiFunction2(1, 0);
    public static final MultiFunction2 ENTRY_STRINGIFIER = new MultiFunction2(1, 1);
    public static final MultiFunction2 ENTRY_FORMATTER = new MultiFunction2(1, 2);
    public static final MultiFunction2 INSTANCE_CHECK = new MultiFunction2(1, 3);
    public static final MultiFunction2 ELEMENT_LOOKUP = new MultiFunction2(1, 4);
    public static final MultiFunction2 ELEMENT_LOOKUP_PARENT = new MultiFunction2(1, 5);
    public static final MultiFunction2 CURRENT_VIEW_PARENT = new MultiFunction2(1, 6);
    public static final MultiFunction2 VIEW_LIFECYCLE_OWNER = new MultiFunction2(1, 7);
    public static final MultiFunction2 VIEW_PARENT_OF = new MultiFunction2(1, 8);
    public static final MultiFunction2 BACK_PRESSED_OWNER = new MultiFunction2(1, 9);
    public final int variant;

    public MultiFunction2(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    /**
     * The serializer argument is not kept. This instance always takes the default branch, which
     * only null-checks the builder and returns Unit.
     */
    public MultiFunction2(UnitSerializer serializer) {
        super(1);
        this.variant = 10;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                SerialDescriptorBuilder buildSerialDescriptor = (SerialDescriptorBuilder) obj;
                Preconditions.checkNotNullParameter(buildSerialDescriptor, "$this$buildSerialDescriptor");
                // Declares five element subtypes by name, each with a DeferredDescriptor around
                // the matching serializer.
                SerialDescriptorBuilder.element(buildSerialDescriptor, "JsonPrimitive", new DeferredDescriptor(JsonElementSerializers.primitive));
                SerialDescriptorBuilder.element(buildSerialDescriptor, "JsonNull", new DeferredDescriptor(JsonElementSerializers.nullValue));
                SerialDescriptorBuilder.element(buildSerialDescriptor, "JsonLiteral", new DeferredDescriptor(JsonElementSerializers.literal));
                SerialDescriptorBuilder.element(buildSerialDescriptor, "JsonObject", new DeferredDescriptor(JsonElementSerializers.objectValue));
                SerialDescriptorBuilder.element(buildSerialDescriptor, "JsonArray", new DeferredDescriptor(JsonElementSerializers.arrayValue));
                return Unit.INSTANCE;
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Preconditions.checkNotNullParameter(entry, "<name for destructuring parameter 0>");
                String comp1 = (String) entry.getKey();
                JsonElement comp2 = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // The key is written through appendQuoted, then a colon and the element's string
                // form are appended.
                JsonStringUtils.appendQuoted(comp1, sb);
                String string = sb.append(':').append(comp2).toString();
                Preconditions.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
                return string;

            case 2:
                Map.Entry entry2 = (Map.Entry) obj;
                Preconditions.checkNotNullParameter(entry2, "entry");
                Object value = entry2.getValue();
                String num;
                // Byte arrays are written element by element as signed decimals, so {1, -2}
                // becomes "[1, -2]". Other values use String.valueOf, so null becomes "null".
                if (value instanceof byte[]) {
                    byte[] toIntArray = (byte[]) value;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("[");
                    int i = 0;
                    for (byte num2 : toIntArray) {
                        // The counter puts ", " before every byte after the first.
                        i++;
                        if (i > 1) {
                            sb2.append(", ");
                        }
                        sb2.append(String.valueOf(num2));
                    }
                    sb2.append("]");
                    num = sb2.toString();
                } else {
                    num = String.valueOf(entry2.getValue());
                }
                return StringBuilders.buildString(new StringBuilder("  "), ((TagKey) entry2.getKey()).value, " = ", num);
            case 3:
                // True only for ContentMarker instances; null gives false.
                return obj instanceof ContentMarker;
            case 4:
                ClassKey classKey = (ClassKey) obj;
                Preconditions.checkNotNullParameter(classKey, "it");
                // When findSerializer returns null, the CompileTimeConstants cache map is tried;
                // the result can still be null.
                ClassSerializer findSerializer = SerializerLookup.findSerializer(classKey);
                if (findSerializer == null) {
                    findSerializer = (ClassSerializer) ((Map) CompileTimeConstants.cache).get(classKey);
                }
                return findSerializer;
            case 5:
                ClassKey classKey2 = (ClassKey) obj;
                Preconditions.checkNotNullParameter(classKey2, "it");
                ClassSerializer findSerializer2 = SerializerLookup.findSerializer(classKey2);
                if (findSerializer2 == null) {
                    findSerializer2 = (ClassSerializer) ((Map) CompileTimeConstants.cache).get(classKey2);
                }
                // Same lookup as case 4, but a found serializer is wrapped by BundleUtils.nullable
                // and null stays null.
                return findSerializer2 != null ? BundleUtils.nullable(findSerializer2) : null;
            case 6:
                View view = (View) obj;
                Preconditions.checkNotNullParameter(view, "currentView");
                ViewParent parent = view.getParent();
                // Returns the parent only when it is a View. No parent, or a non-View parent such
                // as the root's ViewRootImpl, gives null.
                return parent instanceof View ? (View) parent : null;
            case 7:
                View view2 = (View) obj;
                Preconditions.checkNotNullParameter(view2, "viewParent");
                // Reads the value stored under the view_tree_lifecycle_owner tag id; a missing or
                // differently typed tag gives null.
                Object tag = view2.getTag(LifecycleIds.view_tree_lifecycle_owner);
                return tag instanceof LifecycleOwner ? (LifecycleOwner) tag : null;
            case 8:
                View view3 = (View) obj;
                Preconditions.checkNotNullParameter(view3, "it");
                ViewParent parent2 = view3.getParent();
                // Same parent step as case 6.
                return parent2 instanceof View ? (View) parent2 : null;
            case 9:
                View view4 = (View) obj;
                Preconditions.checkNotNullParameter(view4, "it");
                // Same tag pattern as case 7, for the back-pressed dispatcher owner.
                Object tag2 = view4.getTag(DispatcherIds.view_tree_on_back_pressed_dispatcher_owner);
                if (tag2 instanceof BackPressedDispatcherOwner) {
                    return (BackPressedDispatcherOwner) tag2;
                }
                return null;
            default:
                // Variant 10, and any number outside 0 to 9, lands here and returns Unit after the
                // null check.
                Preconditions.checkNotNullParameter((SerialDescriptorBuilder) obj, "$this$buildSerialDescriptor");
                return Unit.INSTANCE;
        }
    }
}
