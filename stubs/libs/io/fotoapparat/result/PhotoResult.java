/*
 * Stand-in for the Fotoapparat camera library: the picture just taken, to be read in a form.
 */
package io.fotoapparat.result;

import android.graphics.Bitmap;

public class PhotoResult {

    private final Bitmap picture;

    public PhotoResult(Bitmap picture) {
        this.picture = picture;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(new BitmapPhoto(picture));
    }
}
