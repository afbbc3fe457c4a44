/*
 * Stand-in for the Fotoapparat camera library: combines selectors.
 */
package io.fotoapparat.parameter.selector;

public final class Selectors {

    private Selectors() {
    }

    /** The choice of the first selector that finds something. */
    @SafeVarargs
    public static <T> SelectorFunction<T> firstAvailable(SelectorFunction<T>... selectors) {
        return available -> {
            for (SelectorFunction<T> selector : selectors) {
                T chosen = selector.select(available);
                if (chosen != null) {
                    return chosen;
                }
            }
            return null;
        };
    }

    static <T> SelectorFunction<T> value(T wanted) {
        return available -> available.contains(wanted) ? wanted : null;
    }
}
