/*
 * Pairs a lookup request (name, signature, parameter types) on a cu6 owner with a volatile method
 * slot that starts null and a latch that starts at one.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class AsyncMethodResolver {
  public final cu6 owner;
  public final String methodName;
  public final String signature;
  public final Class[] parameterTypes;
  public volatile Method method;
  public final CountDownLatch ready;

  public AsyncMethodResolver(cu6 owner, String name, String sig, Class... params) {
    this.method = null;
    this.ready = new CountDownLatch(1);
    this.owner = owner;
    this.methodName = name;
    this.signature = sig;
    this.parameterTypes = params;
    // Submitted last, after every field is assigned, so the queued re6 task sees a fully set
    // object.
    owner.b.submit(new re6(7, this));
  }
}
