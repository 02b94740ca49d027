/*
 * Callback that receives a ResultEvent together with an int named mtpException.
 */
package unnamed;

public interface OnResultListener2 {
    void onEvent(
            ResultEvent result,
            int mtpException);
}
