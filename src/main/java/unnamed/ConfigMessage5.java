/*
 * Message type holding a level, two keys and an enabled flag, with presence tracked in bitField0:
 * bit 1 for level, 2 for the primary key, 4 for the secondary key and 8 for enabled. A single
 * default instance is registered in the static block and backs newBuilder and the lookups in
 * dynamicMethod.
 */
package unnamed;

public final class ConfigMessage5 extends GeneratedMessageBase {
   private static final ConfigMessage5 DEFAULT_INSTANCE = new ConfigMessage5();
   private int bitField0;
   private int level;
   private KeyMessage primaryKey;
   private KeyMessage secondaryKey;
   private boolean enabled;

   public final boolean hasLevel() {
      return (this.bitField0 & 1) != 0;
   }

   public final int getLevel() {
      return this.level;
   }

   public final void setLevel(int value) {
      this.bitField0 |= 1;
      this.level = value;
   }

   public final KeyMessage getPrimaryKey() {
      // An unset key returns the shared KeyMessage default instance rather than null.
      return this.primaryKey == null ? KeyMessage.getDefaultInstance() : this.primaryKey;
   }

   public final void setPrimaryKey(KeyMessage value) {
      this.primaryKey = value;
      this.bitField0 |= 2;
   }

   public final boolean hasSecondaryKey() {
      return (this.bitField0 & 4) != 0;
   }

   public final KeyMessage getSecondaryKey() {
      return this.secondaryKey == null ? KeyMessage.getDefaultInstance() : this.secondaryKey;
   }

   public final void setSecondaryKey(KeyMessage value) {
      this.secondaryKey = value;
      this.bitField0 |= 4;
   }

   public final boolean hasEnabled() {
      return (this.bitField0 & 8) != 0;
   }

   public final boolean getEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean value) {
      this.bitField0 |= 8;
      this.enabled = value;
   }

   public static ConfigMessage5Builder newBuilder() {
      return (ConfigMessage5Builder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int action) {
      // Action codes are shifted down by one, so action 1 returns the byte 1, 3 the schema, 4 a
      // new instance, 5 a builder and 6 the default instance.
      switch (action - 1) {
         case 0:
            return (byte) 1;
         case 2:
            return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
         case 3:
            return new ConfigMessage5();
         case 4:
            return new ConfigMessage5Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }

   static {
      GeneratedMessageBase.registerDefaultInstance(ConfigMessage5.class, DEFAULT_INSTANCE);
   }
}
