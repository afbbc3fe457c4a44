/*
 * Stand-in for the Android Image Cropper (part of the imagepicker library): crops a picture to
 * the requested aspect ratio (the largest centred part that has it) and scales it to fit in the
 * requested size, written as a JPEG file in the app's cache. There is no crop screen for the user
 * to move the window, so the crop screen's options (multi-touch, guidelines) have no effect.
 */
package com.linchaolong.android.imagepicker.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    private CropImage() {
    }

    public static class ActivityBuilder {

        private int aspectX;
        private int aspectY;
        private int requestedWidth;
        private int requestedHeight;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** Crops the picture at source and returns the Uri of the cropped picture's file. */
        public Uri crop(Context context, Uri source) throws IOException {
            Bitmap picture;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                picture = BitmapFactory.decodeStream(in);
            }
            if (picture == null) {
                throw new IOException("Not a picture: " + source);
            }
            int width = picture.getWidth();
            int height = picture.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (aspectX > 0 && aspectY > 0) {
                if ((long) width * aspectY > (long) height * aspectX) {
                    cropWidth = height * aspectX / aspectY;
                } else {
                    cropHeight = width * aspectY / aspectX;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            if (requestedWidth > 0 && requestedHeight > 0) {
                float scale = Math.min((float) requestedWidth / cropWidth, (float) requestedHeight / cropHeight);
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                        Math.max(1, Math.round(cropHeight * scale)), true);
            }
            File file = File.createTempFile("cropped", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        }
    }
}
