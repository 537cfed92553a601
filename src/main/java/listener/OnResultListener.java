/*
 * A callback that receives a pair of values in one call.
 */
package listener;

/** Gets one result made of two values (e.g. a card and a message). */
public interface OnResultListener<A, B> {
    void onResult(A first, B second);
}
