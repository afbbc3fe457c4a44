/*
 * Stand-in for the Fotoapparat camera library: which way a camera faces.
 */
package io.fotoapparat.parameter;

public enum LensPosition {
    BACK, FRONT
}
