package unnamed;

/**
 * Describes a pending future by the tag of its completer, which is only weakly referenced.
 */
public final class CompleterToString extends BaseFuture {
  public final CompleterBackedFuture future;

  public CompleterToString(CompleterBackedFuture future) {
    this.future = future;
  }

  @Override
  public final String describePending() {
    FutureCompleter completer = (FutureCompleter) future.completerRef.get();
    if (completer == null) {
      return "Completer object has been garbage collected, future will fail soon";
    }
    return "tag=[" + completer.tag + "]";
  }
}
