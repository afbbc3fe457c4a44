/*
 * Stand-in for the Fotoapparat camera library: the view that shows the camera's preview while
 * the camera is started, scaled by the camera's ScaleType (none set: the whole frame fits in).
 */
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import io.fotoapparat.parameter.ScaleType;

public class CameraView extends View {

    private Bitmap preview;
    private ScaleType scaleType;
    private final Matrix matrix = new Matrix();

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by Fotoapparat: the frame to show, or null when the camera stops. */
    public void setPreview(Bitmap preview, ScaleType scaleType) {
        this.preview = preview;
        this.scaleType = scaleType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (preview == null) {
            return;
        }
        float scaleX = (float) getWidth() / preview.getWidth();
        float scaleY = (float) getHeight() / preview.getHeight();
        float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - preview.getWidth() * scale) / 2f, (getHeight() - preview.getHeight() * scale) / 2f);
        canvas.drawBitmap(preview, matrix, null);
    }
}
