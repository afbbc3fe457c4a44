/*
 * Stand-in for the Fotoapparat camera library: selectors of a picture size.
 */
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.Size;

public final class SizeSelectors {

    private SizeSelectors() {
    }

    /** The size with the most pixels. */
    public static SelectorFunction<Size> biggestSize() {
        return available -> {
            Size biggest = null;
            for (Size size : available) {
                if (biggest == null || (long) size.width * size.height > (long) biggest.width * biggest.height) {
                    biggest = size;
                }
            }
            return biggest;
        };
    }
}
