/*
 * Stand-in for the Fotoapparat camera library: selectors of the camera by the way it faces.
 */
package io.fotoapparat.parameter.selector;

import io.fotoapparat.parameter.LensPosition;

public final class LensPositionSelectors {

    private LensPositionSelectors() {
    }

    public static SelectorFunction<LensPosition> front() {
        return Selectors.value(LensPosition.FRONT);
    }
}
