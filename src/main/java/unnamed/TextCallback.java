/*
 * Abstract receiver of id-tagged text through onText and of a CallbackResult through onResult.
 */
package unnamed;

public abstract class TextCallback {

    public abstract void onText(int id, CharSequence text);

    public abstract void onResult(CallbackResult result);
}
