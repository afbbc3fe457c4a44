package sdk.fannex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The fan pic's picture work: turning a camera picture upright, mirroring, squaring, sizing, and
 * its JPEG bytes.
 */
public final class BitmapUtil {

    private static final int JPEG_QUALITY = 90;

    private BitmapUtil() {
    }

    /** A quarter turn back: the front camera's sensor lies turned by 270 degrees. */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(270);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Mirrored left to right. */
    public static Bitmap flipImage(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The picture as it comes back from JPEG compression. */
    public static Bitmap compressPicture(Bitmap bitmap) {
        byte[] jpeg = bitmapToByteArray(bitmap);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The largest centred square. */
    public static Bitmap cropBitmapToSquare(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** JPEG bytes. */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /** Keeps a JPEG copy in the app's files (fanpics/fanpic-&lt;time&gt;.jpg); a failure is only printed. */
    public static void storeBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getFilesDir(), "fanpics");
        File file = new File(dir, "fanpic-" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot make " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bitmapToByteArray(bitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
