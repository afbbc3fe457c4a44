/*
 * Stand-in for the imagepicker library: lets the user pick a picture from the gallery (any app
 * that answers ACTION_GET_CONTENT for images) and crops it (cropper.CropImage). On Android 6 to
 * 12 it first asks for the permission to read shared storage. The fragment hands its activity and
 * permission results on to onActivityResult and onRequestPermissionsResult.
 */
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.IOException;

public class ImagePicker {

    private static final int PICK_IMAGE_REQUEST = 0x2A1;
    private static final int READ_PERMISSION_REQUEST = 0x2A2;

    public interface Callback {
        /** The picture the user chose. */
        void onPickImage(Uri imageUri);

        /** The cropped picture's file, when cropping is on. */
        void onCropImage(Uri imageUri);

        /** Sets the crop's options before cropping. */
        void cropConfig(CropImage.ActivityBuilder builder);

        void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults);
    }

    private String title;
    private boolean cropImage;
    private Callback callback;

    /** The title of the chooser of gallery apps. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_PERMISSION_REQUEST);
        } else {
            openGallery(fragment);
        }
    }

    private void openGallery(Fragment fragment) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(pick, title), PICK_IMAGE_REQUEST);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri picked = data.getData();
        callback.onPickImage(picked);
        if (!cropImage) {
            return;
        }
        CropImage.ActivityBuilder crop = new CropImage.ActivityBuilder();
        callback.cropConfig(crop);
        try {
            callback.onCropImage(crop.crop(fragment.requireContext(), picked));
        } catch (IOException e) {
            Log.e("ImagePicker", "Could not crop " + picked, e);
        }
    }

    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != READ_PERMISSION_REQUEST) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery(fragment);
        } else {
            callback.onPermissionDenied(requestCode, permissions, grantResults);
        }
    }
}
