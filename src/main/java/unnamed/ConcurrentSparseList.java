/*
 * Keeps values by index; get returns null for an index past the end, and set copies into a larger
 * array when the index is beyond it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/** 并发动态增长的稀疏数组 Lock-Free读取，同步写入，索引越界自动扩容 */
public final class ConcurrentSparseList {
  private volatile AtomicReferenceArray<Object> array;

  public ConcurrentSparseList(int initialSize) {
    array = new AtomicReferenceArray<>(initialSize);
  }

  public final int size() {
    return array.length();
  }

  public final Object get(int index) {
    AtomicReferenceArray<Object> arr = array;
    return (index < arr.length()) ? arr.get(index) : null;
  }

  public final synchronized void set(int index, oe0 value) {
    AtomicReferenceArray<Object> oldArr = array;
    int oldLen = oldArr.length();
    if (index < oldLen) {
      oldArr.set(index, value);
    } else {
      // Grows to double or just enough: length 4 with set(9) gives max(8, 10) = 10, and a zero
      // initial size still grows through index + 1.
      int newLen = Math.max(oldLen * 2, index + 1);
      AtomicReferenceArray<Object> newArr = new AtomicReferenceArray<>(newLen);
      for (int i = 0; i < oldLen; i++) {
        newArr.set(i, oldArr.get(i));
      }
      newArr.set(index, value);
      // Published only after the copy holds every old slot and the new value, so a reader sees one
      // complete array or the other.
      array = newArr;
    }
  }
}
