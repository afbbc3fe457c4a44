package sdk.fannex.util;

import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public final class RxUtil {

    private RxUtil() {
    }

    /**
     * A refresh signal: subscribers get each onNext, and on subscribe the latest one sent before,
     * so a screen that opens after a reload still reads what it loaded. onNext may be called from
     * any thread.
     */
    public static <T> Subject<T, T> createSubject() {
        return BehaviorSubject.<T>create().toSerialized();
    }
}
