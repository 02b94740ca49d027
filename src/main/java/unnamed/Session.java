/*
 * Holds one immutable session record: generator and identifier strings, an optional
 * quality-session id, a start time and optional end time, a crash flag, the app, optional user,
 * operating system and device, an event list and a generator type. toBuilder copies every field
 * into a SessionBuilder so a changed copy can be built, while equals, hashCode and toString treat
 * the record as a value. equals and hashCode dereference generator, identifier and app without
 * checks, so these must be non-null; the other reference fields may be null.
 */
package unnamed;

import java.util.List;

public final class Session extends SessionBase {
  public final String generator;
  public final String identifier;
  public final String appQualitySessionId;
  public final long startedAt;
  public final Long endedAt;
  public final boolean crashed;
  public final App app;
  public final User user;
  public final OperatingSystem operatingSystem;
  public final Device device;
  public final List events;
  public final int generatorType;

  /**
   * Stores each argument as given, with no validation or copying, so the events list stays shared
   * with the caller.
   */
  public Session(String generator, String identifier, String appQualitySessionId, long startedAt,
      Long endedAt, boolean crashed, App app, User user, OperatingSystem operatingSystem,
      Device device, List events, int generatorType) {
    this.generator = generator;
    this.identifier = identifier;
    this.appQualitySessionId = appQualitySessionId;
    this.startedAt = startedAt;
    this.endedAt = endedAt;
    this.crashed = crashed;
    this.app = app;
    this.user = user;
    this.operatingSystem = operatingSystem;
    this.device = device;
    this.events = events;
    this.generatorType = generatorType;
  }

  @Override
  public final SessionBuilder toBuilder() {
    // Fields are assigned by reference, so the builder and this session share the same App, User,
    // Device and events objects.
    SessionBuilder bm = new SessionBuilder();
    bm.generator = this.generator;
    bm.identifier = this.identifier;
    bm.appQualitySessionId = this.appQualitySessionId;
    bm.startedAt = this.startedAt;
    bm.endedAt = this.endedAt;
    bm.crashed = this.crashed;
    bm.app = this.app;
    bm.user = this.user;
    bm.operatingSystem = this.operatingSystem;
    bm.device = this.device;
    bm.events = this.events;
    bm.generatorType = this.generatorType;
    // Sets the builder's flag byte to 7, binary 111, so its three low bits are all on.
    bm.buildFlags = (byte) 7;
    return bm;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof SessionBase) {
      Session other = (Session) obj;
      // Reference fields that may be null go through a null-safe check in which two nulls count as
      // equal; primitives are compared with ==.
      if (this.generator.equals(other.generator)
          && this.identifier.equals(other.identifier)
          && (this.appQualitySessionId == null ? other.appQualitySessionId == null : this.appQualitySessionId.equals(other.appQualitySessionId))
          && this.startedAt == other.startedAt
          && (this.endedAt == null ? other.endedAt == null : this.endedAt.equals(other.endedAt))
          && this.crashed == other.crashed
          && this.app.equals(other.app)
          && (this.user == null ? other.user == null : this.user.equals(other.user))
          && (this.operatingSystem == null ? other.operatingSystem == null : this.operatingSystem.equals(other.operatingSystem))
          && (this.device == null ? other.device == null : this.device.equals(other.device))
          && (this.events == null ? other.events == null : this.events.equals(other.events))
          && this.generatorType == other.generatorType) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i;
    // Each field is XORed into the running value, which is then multiplied by 1000003; a null
    // field contributes 0.
    int hashCode = (this.generator.hashCode() ^ 1000003) * 1000003;
    int hashCode2 = this.identifier.hashCode();
    String str = this.appQualitySessionId;
    // startedAt is folded as its high 32 bits XOR its low 32 bits, as Long.hashCode does; a start
    // of 1 contributes 1.
    int hashCode3 = (((((hashCode ^ hashCode2) * 1000003) ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ ((int) (this.startedAt ^ (this.startedAt >>> 32)))) * 1000003;
    Long l = this.endedAt;
    // crashed contributes 1231 when true and 1237 when false, the same values Boolean.hashCode
    // uses.
    int hashCode4 = (((((hashCode3 ^ (l == null ? 0 : l.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode()) * 1000003;
    User user2 = this.user;
    int hashCode5 = (hashCode4 ^ (user2 == null ? 0 : user2.hashCode())) * 1000003;
    OperatingSystem operatingSystem2 = this.operatingSystem;
    int hashCode6 = (hashCode5 ^ (operatingSystem2 == null ? 0 : operatingSystem2.hashCode())) * 1000003;
    Device device2 = this.device;
    int hashCode7 = (hashCode6 ^ (device2 == null ? 0 : device2.hashCode())) * 1000003;
    List list = this.events;
    if (list != null) {
      i = list.hashCode();
    } else {
      i = 0;
    }
    // generatorType is XORed in last, with no further multiply.
    return ((hashCode7 ^ i) * 1000003) ^ this.generatorType;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("Session{generator=");
    sb.append(this.generator);
    sb.append(", identifier=");
    sb.append(this.identifier);
    sb.append(", appQualitySessionId=");
    sb.append(this.appQualitySessionId);
    sb.append(", startedAt=");
    sb.append(this.startedAt);
    sb.append(", endedAt=");
    sb.append(this.endedAt);
    sb.append(", crashed=");
    sb.append(this.crashed);
    sb.append(", app=");
    sb.append(this.app);
    sb.append(", user=");
    sb.append(this.user);
    sb.append("");
    sb.append(this.operatingSystem);
    sb.append(", device=");
    sb.append(this.device);
    sb.append(", events=");
    sb.append(this.events);
    sb.append(", generatorType=");
    return CommonUtils2.appendIntString(sb, this.generatorType, "}");
  }
}
