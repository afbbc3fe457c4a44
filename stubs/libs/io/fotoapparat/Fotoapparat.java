/*
 * Stand-in for the Fotoapparat camera library: a camera set up by selectors, started and stopped,
 * that takes pictures. There is no camera here: the stand-in device has a back and a front lens,
 * fixed focus and three picture sizes, and its sensor sees a plain field of one colour (one per
 * lens), rendered as a Bitmap of the selected size for the preview and for each picture.
 */
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.parameter.Size;
import io.fotoapparat.parameter.selector.SelectorFunction;
import io.fotoapparat.parameter.selector.SizeSelectors;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

public class Fotoapparat {

    private static final List<LensPosition> LENSES = Arrays.asList(LensPosition.BACK, LensPosition.FRONT);
    private static final List<FocusMode> FOCUS_MODES = Collections.singletonList(FocusMode.FIXED);
    private static final List<Size> PICTURE_SIZES = Arrays.asList(new Size(320, 240), new Size(640, 480), new Size(1280, 960));

    private final CameraView cameraView;
    private final ScaleType scaleType;
    private final Size pictureSize;
    private final LensPosition lensPosition;
    private final FocusMode focusMode;
    private boolean started;

    private Fotoapparat(Builder builder) {
        cameraView = builder.cameraView;
        scaleType = builder.scaleType;
        pictureSize = builder.photoSize.select(PICTURE_SIZES);
        lensPosition = builder.lensPosition.select(LENSES);
        focusMode = builder.focusMode.select(FOCUS_MODES);
    }

    /** The context the camera works in; the stand-in device needs nothing from it. */
    public static Builder with(Context context) {
        return new Builder();
    }

    public void start() {
        started = true;
        cameraView.setPreview(sensorImage(), scaleType);
    }

    public void stop() {
        if (!started) {
            throw new IllegalStateException("The camera is not started");
        }
        started = false;
        cameraView.setPreview(null, scaleType);
    }

    public PhotoResult takePicture() {
        if (!started) {
            throw new IllegalStateException("The camera is not started");
        }
        return new PhotoResult(sensorImage());
    }

    private Bitmap sensorImage() {
        Bitmap image = Bitmap.createBitmap(pictureSize.width, pictureSize.height, Bitmap.Config.ARGB_8888);
        image.eraseColor(lensPosition == LensPosition.FRONT ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0x15, 0x65, 0xC0));
        return image;
    }

    public static class Builder {

        private CameraView cameraView;
        private ScaleType scaleType;
        private SelectorFunction<Size> photoSize = SizeSelectors.biggestSize();
        private SelectorFunction<LensPosition> lensPosition = available -> available.iterator().next();
        private SelectorFunction<FocusMode> focusMode = available -> available.iterator().next();

        public Builder into(CameraView cameraView) {
            this.cameraView = cameraView;
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder photoSize(SelectorFunction<Size> selector) {
            this.photoSize = selector;
            return this;
        }

        public Builder lensPosition(SelectorFunction<LensPosition> selector) {
            this.lensPosition = selector;
            return this;
        }

        public Builder focusMode(SelectorFunction<FocusMode> selector) {
            this.focusMode = selector;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
