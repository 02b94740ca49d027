/*
 * Protobuf-lite style message holding a repeated list of Item values plus a name, start and end
 * times, a count and a duration. Presence of the scalar fields is tracked in bitField: 1 for name,
 * 2 for start time, 4 for end time, 8 for count and 16 for duration. The item list starts as a
 * shared empty list and passes through ensureItemsIsMutable before any change. dynamicMethod
 * answers numbered requests for default instances, builders and message metadata.
 */
package unnamed;

import java.util.List;

public final class ItemsMessage extends GeneratedMessageBase {
   private static final ItemsMessage DEFAULT_INSTANCE;
   private int bitField;
   private long duration;
   private long endTime;
   private int count;
   private MutableListView items;
   private String name;
   private long startTime;

   static {
      // The default instance is registered with the base class under this class. newBuilder and
      // dynamicMethod both build from it.
      ItemsMessage instance = new ItemsMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(ItemsMessage.class, instance);
   }

   public ItemsMessage() {
      this.items = ObjectArrayList2.EMPTY_LIST;
      this.name = "";
   }

   public static ItemsBuilder newBuilder() {
      return (ItemsBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final void addAllItems(Iterable values) {
      this.ensureItemsIsMutable();
      ProtoLists.addAll(values, this.items);
   }

   public final void addItem(Item item) {
      // getClass() is called only so that a null item throws NullPointerException before the list
      // is touched.
      item.getClass();
      this.ensureItemsIsMutable();
      this.items.add(item);
   }

   public final void clearItems() {
      this.items = ObjectArrayList2.EMPTY_LIST;
   }

   public final void ensureItemsIsMutable() {
      MutableListView current = this.items;
      // A list whose isMutable flag is clear is replaced by a copy with room for twice its size,
      // for example capacity 10 for 5 items. The original list is never written.
      boolean mutable = ((BaseMutableList)current).isMutable;
      if(!mutable) {
         int size = current.size();
         this.items = current.copyWithCapacity(size + size);
      }

   }

   @Override
   public final Object dynamicMethod(int method) {
      // The switch subtracts 1 first. Request 1 returns 1 as a byte, 3 the message info, 4 a new
      // empty message, 5 a builder and 6 the default instance.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", Item.class, "", "", "", "", ""};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new ItemsMessage();
      case 4:
         return new ItemsBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }

   public final int getCount() {
      return this.count;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final Item getItem(int index) {
      return (Item)this.items.get(index);
   }

   public final int getItemsCount() {
      return this.items.size();
   }

   public final List getItemsList() {
      return this.items;
   }

   public final String getName() {
      return this.name;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final boolean hasCount() {
      if((this.bitField & 8) != 0) {
         return true;
      } else {
         return false;
      }
   }

   public final boolean hasEndTime() {
      if((this.bitField & 4) != 0) {
         return true;
      } else {
         return false;
      }
   }

   public final boolean hasStartTime() {
      if((this.bitField & 2) != 0) {
         return true;
      } else {
         return false;
      }
   }

   public final void removeItem(int index) {
      this.ensureItemsIsMutable();
      this.items.remove(index);
   }

   public final void setDuration(long duration) {
      this.bitField = 16 | this.bitField;
      this.duration = duration;
   }

   public final void setEndTime(long endTime) {
      this.bitField = this.bitField | 4;
      this.endTime = endTime;
   }

   public final void setItem(int index, Item item) {
      this.ensureItemsIsMutable();
      this.items.set(index, item);
   }

   public final void setName(String name) {
      name.getClass();
      this.bitField = this.bitField | 1;
      this.name = name;
   }

   public final void setStartTime(long startTime) {
      this.bitField |= 2;
      this.startTime = startTime;
   }
}
