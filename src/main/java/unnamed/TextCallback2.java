/*
 * Joins the response and error callback interfaces and redeclares the inherited onText(String).
 */
package unnamed;

public interface TextCallback2 extends ResponseCallback, ErrorCallback {
   @Override
   void onText(String text);
}
