/*
 * Writes an operating-system record into a ValueWriter as four keyed fields: platform, version,
 * buildVersion and jailbroken. The keys are created once in the static initializer and shared by
 * every call.
 */
package unnamed;

import java.io.IOException;

public final class DeviceInfoEncoder implements MarkerInterface {
    /**
     * Single shared encoder with no state of its own.
     */
    public static final DeviceInfoEncoder INSTANCE;
    public static final FieldKey PLATFORM_KEY;
    public static final FieldKey VERSION_KEY;
    public static final FieldKey BUILD_VERSION_KEY;
    public static final FieldKey JAILBROKEN_KEY;

    static {
        INSTANCE = new DeviceInfoEncoder();
        PLATFORM_KEY = FieldKey.create("platform");
        VERSION_KEY = FieldKey.create("version");
        BUILD_VERSION_KEY = FieldKey.create("buildVersion");
        JAILBROKEN_KEY = FieldKey.create("jailbroken");
    }

    /**
     * Both casts are unchecked, so the source must be an OperatingSystemInfo and the sink a
     * ValueWriter, or a ClassCastException follows. Platform is written as an int, jailbroken as a
     * boolean and the other two as objects.
     */
    @Override
    public final void encode(Object obj0, Object obj1) throws IOException {
        OperatingSystem value0 = (OperatingSystem) obj0;
        ValueWriter value1 = (ValueWriter) obj1;
        OperatingSystemInfo operatingSystem = (OperatingSystemInfo) value0;
        value1.writeInt(PLATFORM_KEY, operatingSystem.platform);
        value1.writeObject(VERSION_KEY, operatingSystem.version);
        value1.writeObject(BUILD_VERSION_KEY, operatingSystem.buildVersion);
        value1.writeBoolean(JAILBROKEN_KEY, operatingSystem.jailbroken);
    }
}
