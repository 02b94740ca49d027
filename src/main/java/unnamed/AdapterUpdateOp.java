/*
 * Value object for one adapter change: a command code (1 add, 2 rm, 4 up, 8 mv as printed), a
 * start position, an item count and an optional payload, with matching equality, hashing and a
 * debug string.
 */
package unnamed;

public final class AdapterUpdateOp {
  public int cmd;
  public int positionStart;
  public int itemCount;
  public Object payload;

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AdapterUpdateOp)) {
      return false;
    }
    AdapterUpdateOp that = (AdapterUpdateOp) other;
    int thatCmd = that.cmd;
    if (this.cmd != thatCmd) {
      return false;
    }
    // A move between adjacent positions equals its reverse move.
    if (thatCmd == 8 && Math.abs(this.itemCount - this.positionStart) == 1
        && this.itemCount == that.positionStart && this.positionStart == that.itemCount) {
      return true;
    }
    // Otherwise both numbers must match and the payloads must be equal or both null.
    if (this.itemCount != that.itemCount || this.positionStart != that.positionStart) {
      return false;
    }
    Object thatPayload = that.payload;
    if (this.payload != null) {
      return this.payload.equals(thatPayload);
    }
    return thatPayload == null;
  }

  @Override
  public final int hashCode() {
    // Only cmd, positionStart and itemCount feed the hash, combined with multiplier 31; the
    // payload is left out.
    return (this.cmd * 31 + this.positionStart) * 31 + this.itemCount;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    // The identity hash in hex comes first, so two equal ops still print differently, for example
    // "…[mv,s:3c:4,p:null]", and an unknown command code prints as "??".
    sb.append(Integer.toHexString(System.identityHashCode(this)));
    sb.append("[");
    int cmd = this.cmd;
    String cmdStr;
    if (cmd == 1) { cmdStr = "add"; }
    else if (cmd == 2) { cmdStr = "rm"; }
    else if (cmd == 4) { cmdStr = "up"; }
    else if (cmd == 8) { cmdStr = "mv"; }
    else { cmdStr = "??"; }
    sb.append(cmdStr);
    sb.append(",s:");
    sb.append(this.positionStart);
    sb.append("c:");
    sb.append(this.itemCount);
    sb.append(",p:");
    sb.append(this.payload);
    sb.append("]");
    return sb.toString();
  }
}
