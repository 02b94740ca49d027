/*
 * Single-method callback that receives a Response2 result.
 */
package unnamed;

public interface OnResultListener {

    void onResult(Response2 result);

}
