/*
 * Stand-in for the Fotoapparat camera library: a taken picture as a Bitmap.
 */
package io.fotoapparat.result;

import android.graphics.Bitmap;

public class BitmapPhoto {

    public final Bitmap bitmap;

    BitmapPhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
