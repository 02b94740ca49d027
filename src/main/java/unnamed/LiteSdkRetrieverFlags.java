/*
 * Static flag definitions built with ImmutableMapBuilder: two booleans that default to false and
 * one long that defaults to 232400000. ofLong takes its default before the key, unlike ofBoolean.
 */
package unnamed;

public abstract class LiteSdkRetrieverFlags {
    public static final ImmutableMapBuilder adapterEnabled;
    public static final ImmutableMapBuilder dynamiteVersion;
    public static final ImmutableMapBuilder versionNumberEnabled;

    static {
        adapterEnabled = ImmutableMapBuilder.ofBoolean("gads:lite_sdk_retriever:adapter:enable", false);
        dynamiteVersion = ImmutableMapBuilder.ofLong(232400000L, "gads:lite_sdk_retriever:dynamite_version");
        versionNumberEnabled = ImmutableMapBuilder.ofBoolean("gads:lite_sdk_retriever:version_number:enable", false);
    }
}
