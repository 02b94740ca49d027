/*
 * Holds one descriptor built from StringCodec under kotlinx's JsonUnquotedLiteral name.
 */
package unnamed;

public abstract class UnquotedLiteralHolder {
    public static final TypeDescriptor UNQUOTED_LITERAL_DESCRIPTOR = ProxyFactory.create(StringCodec.INSTANCE, "kotlinx.serialization.json.JsonUnquotedLiteral");
}
