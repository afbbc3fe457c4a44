/*
 * Stand-in for the Fotoapparat camera library: a result the camera delivers to a callback. The
 * stand-in camera has its picture at once, so the callback runs when it is given.
 */
package io.fotoapparat.result;

public class PendingResult<T> {

    public interface Callback<T> {
        void onResult(T result);
    }

    private final T result;

    PendingResult(T result) {
        this.result = result;
    }

    public void whenAvailable(Callback<T> callback) {
        callback.onResult(result);
    }
}
