/*
 * Performs a future's lock-free field updates through five AtomicReferenceFieldUpdater instances
 * supplied by the caller: state, value and child on the future, and next and waiter on waiter
 * nodes. The cas methods return true on success and false only once the field no longer holds the
 * expected value. The getAndSet methods swap in a TOMBSTONE marker and return the previous
 * contents, and the lazySet methods perform ordered stores on node links.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ReferenceUpdaterQueue extends ResultCallback4 {
  public final AtomicReferenceFieldUpdater waiterUpdater;
  public final AtomicReferenceFieldUpdater nextUpdater;
  public final AtomicReferenceFieldUpdater childUpdater;
  public final AtomicReferenceFieldUpdater stateUpdater;
  public final AtomicReferenceFieldUpdater valueUpdater;

  public ReferenceUpdaterQueue(
      AtomicReferenceFieldUpdater waiterUpdater,
      AtomicReferenceFieldUpdater nextUpdater,
      AtomicReferenceFieldUpdater childUpdater,
      AtomicReferenceFieldUpdater stateUpdater,
      AtomicReferenceFieldUpdater valueUpdater) {
    this.waiterUpdater = waiterUpdater;
    this.nextUpdater = nextUpdater;
    this.childUpdater = childUpdater;
    this.stateUpdater = stateUpdater;
    this.valueUpdater = valueUpdater;
  }

  @Override
  public boolean casState(FutureBase future, FutureListener expect, FutureListener update) {

    // Retries only while the field still holds expect; for example, if another thread replaced
    // expect with a different listener, get returns that listener and the method returns false.
    do {

      if (stateUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
    } while (stateUpdater.get(future) == expect);
    return false;
  }

  @Override
  public boolean casValue(FutureBase future, Object expect, Object update) {

    // Same retry rule as casState, applied to the value field.
    do {

      if (valueUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
    } while (valueUpdater.get(future) == expect);
    return false;
  }

  @Override
  public boolean casChild(FutureBase future, FutureWaiter expect, FutureWaiter update) {

    // Same retry rule as casState, applied to the child field.
    do {

      if (childUpdater.compareAndSet(future, expect, update)) {
        return true;
      }
    } while (childUpdater.get(future) == expect);
    return false;
  }

  @Override
  public FutureListener getAndSetState(FutureBase future) {

    // Installs TOMBSTONE and returns the previous state in one atomic step, so the old listener
    // chain goes to exactly one caller.
    FutureListener set = FutureListener.TOMBSTONE;
    return (FutureListener) stateUpdater.getAndSet(future, set);
  }

  @Override
  public FutureWaiter getAndSetChild(FutureBase future) {

    // Same swap for the child field, using FutureWaiter.TOMBSTONE.
    FutureWaiter set = FutureWaiter.TOMBSTONE;
    return (FutureWaiter) childUpdater.getAndSet(future, set);
  }

  @Override
  public void lazySetNext(FutureWaiter node, FutureWaiter next) {
    // lazySet is an ordered store, cheaper than a volatile write; other threads are guaranteed to
    // see it after this thread's next volatile write or CAS.
    nextUpdater.lazySet(node, next);
  }

  @Override
  public void lazySetWaiter(FutureWaiter node, Thread newValue) {
    waiterUpdater.lazySet(node, newValue);
  }
}
