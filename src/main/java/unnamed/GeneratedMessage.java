/*
 * Message with two byte-string fields, type and value, whose presence is tracked in bitField. All
 * generic behaviour goes through dynamicMethod, which returns by operation code the initialization
 * memo, layout, new instances, a builder, the default instance or the lazily created parser. The
 * static block creates and registers the default instance.
 */
package unnamed;

public final class GeneratedMessage extends GeneratedMessage2 {
   private static final GeneratedMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;
   private int bitField;
   private ByteStringData value;
   private ByteStringData type;
   private byte memoizedIsInitialized;

   public GeneratedMessage() {
      // Both fields start as the shared empty byte string, so an unset field is never null.
      this.value = type = ByteStringData.EMPTY;
      this.memoizedIsInitialized = (byte)2;
   }

   public static GeneratedMessageBuilder newBuilder() {
      return (GeneratedMessageBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static void setType(GeneratedMessage message, ByteStringValue value) {
      // Bit 1 marks type as set and bit 2 marks value, so setting one never clears the other.
      message.bitField |= 1;
      message.type = value;
   }

   public static void setValue(GeneratedMessage message, ByteStringValue value) {
      message.bitField |= 2;
      message.value = value;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
      switch(JsonBuilder.toIndex(method)) {
      case 0:
         Object result = this.memoizedIsInitialized;
         return result;
      case 1:
         byte initialized;
         // A null argument stores 0, and any other argument stores 1.
         if (arg == null) {
            initialized = (byte)0;
         } else {
            initialized = (byte)1;
         }

         this.memoizedIsInitialized = (byte)initialized;
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
    	 GeneratedMessage generatedMessage = DEFAULT_INSTANCE;
         Object layout = new ProtoMessageLayout(generatedMessage, "", objects);
         return layout;
      case 3:
         return new GeneratedMessage();
      case 4:
         GeneratedMessageBuilder builder = new GeneratedMessageBuilder(DEFAULT_INSTANCE);
         return builder;
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking: the volatile PARSER is read without the lock and rechecked
         // inside it, so only one LazyMessageParser is ever stored.
         result = PARSER;
         if (result != null) {
            result = PARSER;
            return result;
         } else {
            synchronized(GeneratedMessage.class) {
               result = PARSER;
               if (result == null) {
                  result = new LazyMessageParser();
                  PARSER = (MessageParser)result;
               }

               return result;
            }
         }
      default:
         // Throwing null raises a NullPointerException for any unknown operation.
         throw null;
      }
   }

   static {
      GeneratedMessage instance = new GeneratedMessage();
      DEFAULT_INSTANCE = instance;
      registerDefaultInstance(GeneratedMessage.class, instance);
   }

}
