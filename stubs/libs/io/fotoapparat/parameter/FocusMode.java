/*
 * Stand-in for the Fotoapparat camera library: a camera's focus mode.
 */
package io.fotoapparat.parameter;

public enum FocusMode {
    CONTINUOUS_FOCUS, AUTO, FIXED
}
