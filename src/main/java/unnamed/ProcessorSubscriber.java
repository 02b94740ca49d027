/*
 * onNext stores each EventDetail on the held ClearcutEvent message, after ensureMutable prepares
 * the message for writing.
 */
package unnamed;

public final class ProcessorSubscriber extends ApiCallback {

  public ProcessorSubscriber(ApiCallbackBase actual) {
    super(actual);
  }

  public final void onNext(EventDetail t) {
    super.ensureMutable();
    ClearcutEvent.setDetail((ClearcutEvent) this.message, t);
  }
}
