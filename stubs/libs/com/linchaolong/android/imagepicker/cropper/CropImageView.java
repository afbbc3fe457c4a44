/*
 * Stand-in for the Android Image Cropper (part of the imagepicker library): the options of the
 * crop screen. There is no crop screen here (see CropImage.ActivityBuilder), so only the option
 * names remain.
 */
package com.linchaolong.android.imagepicker.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** Guide lines over the crop window. */
    public enum Guidelines {
        OFF
    }

    /** The shape cut out: a rectangle. */
    public enum CropShape {
        RECTANGLE
    }
}
