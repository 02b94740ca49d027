/*
 * Callback with a single no-argument hook, invoked when some work finishes.
 */
package unnamed;

public interface CompletionListener {
   void onComplete();
}
