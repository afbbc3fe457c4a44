/*
 * Stand-in for the Fotoapparat camera library: picks one of the values a camera offers, or null
 * when none suits.
 */
package io.fotoapparat.parameter.selector;

import java.util.Collection;

public interface SelectorFunction<T> {

    T select(Collection<T> available);
}
