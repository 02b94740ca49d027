/*
 * Protocol-buffer-style message holding a device session record: session number and id, start and
 * end times, device model, event count, battery level and a repeated item list. Static setters
 * write each scalar field and raise its bit in presenceBits. handleMethod answers the message
 * runtime by index with the field table, new instances, builders, the shared default instance and
 * the parser. That default instance is created and registered in the static initializer, before
 * any of these requests can return it.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class DeviceInfo extends GeneratedMessage2 {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_SEVEN = 7;
    public static final int VALUE_EIGHT = 8;

    /**
     * Starts with the shared empty list and empty strings, so a new message never holds null in
     * these fields.
     */
    public DeviceInfo() {
        this.items = ProtoArrayList.EMPTY;
        this.sessionId = "";
        this.deviceModel = "";
    }
    private ProtoList items;
    private static final DeviceInfo DEFAULT_INSTANCE;
    private int sessionNumber;
    private String sessionId;
    private long startTime;
    private long endTime;
    private String deviceModel;
    private int eventCount;
    private int batteryLevel;
    /**
     * One bit per set scalar field: 1 session number, 2 event count, 4 start time, 8 session id,
     * 16 device model, 0x20 end time, 64 battery level. Setting the session number and the session
     * id gives 9.
     */
    private int presenceBits;
    private static volatile MessageParser PARSER;

    @Override
    public final Object handleMethod(int i, GeneratedMessage2 instance) {
        // Index 0 returns 1, 2 the field table, 3 a new empty message, 4 a builder over the
        // default instance, 5 the default instance and 6 the parser. Any other index reaches throw
        // null, which raises NullPointerException.
        int method = JsonBuilder.toIndex(i);
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            if (method != 6) {
                                throw null;
                            }
                            MessageParser parser = PARSER;
                            // Double-checked creation: the volatile field is read again inside the
                            // class lock, so concurrent first calls share one parser.
                            if (parser == null) {
                                MessageParser created;
                                synchronized (DeviceInfo.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultMessageParser();
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoWrapper(DEFAULT_INSTANCE);
                }
                return new DeviceInfo();
            }
            Object[] objects = {"", "", DeviceInfoEntry.class, "", "", "", "", "", "", ""};
            return new MessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    public static void setSessionNumber(DeviceInfo deviceInfo, int n) {
        deviceInfo.presenceBits |= 1;
        deviceInfo.sessionNumber = n;
    }

    public static void setEndTime(DeviceInfo deviceInfo, long j) {
        deviceInfo.presenceBits |= 0x20;
        deviceInfo.endTime = j;
    }

    public static void setEventCount(DeviceInfo deviceInfo, int n) {
        deviceInfo.presenceBits |= 2;
        deviceInfo.eventCount = n;
    }

    public static void setStartTime(DeviceInfo deviceInfo, long j) {
        deviceInfo.presenceBits |= 4;
        deviceInfo.startTime = j;
    }

    static {
        GeneratedMessage2.registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE = new DeviceInfo());
    }

    public static ProtoWrapper newBuilder() {
        return (ProtoWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addAllItems(DeviceInfo deviceInfo, ArrayList list) {
        ProtoList current = deviceInfo.items;
        // A list that is not mutable is replaced by one from withCapacity at twice its size before
        // anything is appended, so 3 items give a capacity of 6.
        if (!((AbstractProtoList) current).isMutable) {
            int size = current.size();
            deviceInfo.items = current.withCapacity(size + size);
        }
        MessageSupport.addAll(list, deviceInfo.items);
    }

    public static void setSessionId(DeviceInfo deviceInfo, String str) {
        // getClass throws NullPointerException for a null id before any bit or field changes.
        str.getClass();
        deviceInfo.presenceBits |= 8;
        deviceInfo.sessionId = str;
    }

    public static void setBatteryLevel(DeviceInfo deviceInfo, int n) {
        deviceInfo.presenceBits |= 64;
        deviceInfo.batteryLevel = n;
    }

    public static void setDeviceModel(DeviceInfo deviceInfo) {
        String str = Build.MODEL;
        str.getClass();
        deviceInfo.presenceBits |= 16;
        deviceInfo.deviceModel = str;
    }
}
