/*
 * Builds a dot-separated string key from an id, a sequence number and a timestamp, adding the tag
 * when it is non-empty and, when a feature flag is on, the extra value as well.
 */
package unnamed;

import android.text.TextUtils;

public final class AdRequestKey {
  public final String id;
  public final String tag;
  public int sequence;
  public long timestamp;
  public final Integer extra;

  public AdRequestKey(String id, String tag, int sequence, long timestamp, Integer extra) {
    this.id = id;
    this.tag = tag;
    this.sequence = sequence;
    this.timestamp = timestamp;
    this.extra = extra;
  }

  @Override
  public final String toString() {
    int seq = this.sequence;
    long ts = this.timestamp;
    StringBuilder sb = new StringBuilder();
    sb.append(this.id);
    sb.append(".");
    sb.append(seq);
    sb.append(".");
    sb.append(ts);
    String result = sb.toString();
    String tag = this.tag;
    if (!TextUtils.isEmpty(tag)) {
      result = JsonBuilder.concat(result, ".", tag);
    }
    // Extra is added only when the flag is set, extra is non-null and the tag is non-empty, so id
    // "a", sequence 3, timestamp 100 with a null or empty tag gives "a.3.100" even when extra is
    // 7.
    if (((Boolean) FlagSettings.instance.flags.get(FlagKeys.APPEND_EXTRA_TO_KEY)).booleanValue()) {
      Integer extra = this.extra;
      if (extra != null && !TextUtils.isEmpty(tag)) {
        result = result + "." + extra;
      }
    }
    return result;
  }
}
