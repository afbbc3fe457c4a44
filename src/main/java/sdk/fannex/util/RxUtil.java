package sdk.fannex.util;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public final class RxUtil {

    private RxUtil() {
    }

    /**
     * A signal: subscribers get each onNext sent after they subscribed, nothing on subscribe.
     * onNext may be called from any thread.
     */
    public static <T> Subject<T, T> createSubject() {
        return PublishSubject.<T>create().toSerialized();
    }
}
