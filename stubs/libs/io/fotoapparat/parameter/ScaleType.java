/*
 * Stand-in for the Fotoapparat camera library: how the preview fills the CameraView.
 * CENTER_CROP scales the preview to cover the whole view, cutting off what overflows.
 */
package io.fotoapparat.parameter;

public enum ScaleType {
    CENTER_CROP
}
