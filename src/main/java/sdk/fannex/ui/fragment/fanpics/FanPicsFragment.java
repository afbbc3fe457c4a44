/*
 * Shows a front-camera preview with optional frame overlays, turns a camera shot or a cropped
 * gallery image into one square bitmap, and hands it to the injected presenter to save or share.
 * Control runs from the permission request to the frame list, then the live camera UI, then the
 * preview UI after a capture or pick, then to the presenter when a save button is pressed. The
 * presenter reports back through the IFanPicsView callbacks, including onFanPicPrepared, which
 * uploads the image with Retrofit and then asks the presenter to finalize it. The handlers share
 * the stored bitmap, the selected frame and the share flag. The Fotoapparat camera is started and
 * stopped in step with the lifecycle and with the two layouts.
 */
package sdk.fannex.ui.fragment.fanpics;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.squareup.picasso.Picasso;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.parameter.selector.FocusModeSelectors;
import io.fotoapparat.parameter.selector.LensPositionSelectors;
import io.fotoapparat.parameter.selector.Selectors;
import io.fotoapparat.parameter.selector.SizeSelectors;
import io.fotoapparat.view.CameraView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.api.exception.ApiException;
import sdk.fannex.api.response.FanPicFanalizeResponce;
import sdk.fannex.api.response.FanPicsUploadInfo;
import sdk.fannex.bus.busevents.OnBackPressedEvent;
import sdk.fannex.entity.fanpics.Frame;
import sdk.fannex.inject.component.FragmentComponent;
import sdk.fannex.inject.module.presenter.fan.FanPicsModule;
import sdk.fannex.ui.adapter.fanpics.FramesCarouselAdapter;
import sdk.fannex.ui.fragment.base.navigable.BaseNavigableComponentFragment;
import sdk.fannex.ui.mvp.presenter.fanpics.IFanPicsPresenter;
import sdk.fannex.ui.mvp.view.fan.IFanPicsView;
import sdk.fannex.util.BitmapUtil;
import sdk.fannex.util.UploadImageService;

/**
 * Also a Camera.PictureCallback, whose raw bytes go to the presenter without the bitmap processing
 * used for Fotoapparat shots.
 */
public class FanPicsFragment extends BaseNavigableComponentFragment implements IFanPicsView, Camera.PictureCallback {

    private TextView fanPics_shareBtn, fanPics_saveToGalleryBtn;
    private ConstraintLayout cameraLayout, pictureTakenLayout;
    private CameraView cameraView;
    private ImageView framePreviewImage, framePreviewImage2, chooseFromLib;
    private View cameraControl_view, cameraSnap_view, saveBtn, cancelBtn;
    private ProgressBar progressBar;
    private AppCompatCheckBox shareWithUsCheckBox;
    private ImagePicker imagePicker;
    /**
     * True only when the share button started the save; onFanPicCreated reads it to choose between
     * loading the pic for sharing and leaving the screen.
     */
    private boolean shareFlag = false;
    private ImageView imageViewAfter;
    /**
     * Set once the gallery picker starts; onResume reads it to restart a camera left without a
     * picked image.
     */
    private boolean isResumeAfterImagePic = false;
    /**
     * Set by onActivityResult when the picker returns and never cleared here, so later resumes
     * keep isResumeAfterImagePic set.
     */
    private boolean isCropActivityShown = false;
    private boolean isCameraStoppedInBackground = false;
    private CoordinatorLayout coordinatorLayout;

    private RecyclerView frameListView;

    /**
     * Frame chosen in the carousel, or null when none is chosen or the choice was cancelled; null
     * means no overlay is reported to the presenter.
     */
    private Frame currentFrame;
    private FramesCarouselAdapter framesAdapter;
    /**
     * Square photo shown in the preview, null until a shot or crop succeeds; recycled once a save
     * or finalize completes.
     */
    private Bitmap imageBitmap;

    /**
     * Built with default settings in onViewCreated, then replaced in onFanFrameReceived by one set
     * up for the front lens.
     */
    private Fotoapparat fotoapparat;

    @Inject
    public IFanPicsPresenter fanPicsPresenter;

    @Override
    public void injectFragment(FragmentComponent fragmentComponent) {
        // The presenter must be injected before it is registered, or registerPresenter would get a
        // null field.
        fragmentComponent.plus(new FanPicsModule()).inject(this);
        registerPresenter(fanPicsPresenter, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so back events reach
        // this fragment for its whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // Home reaches onOptionsItemSelected only when the fragment has a menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fannex_fragment_fan_pics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        setToolbar(toolbar, true);

        cameraLayout = view.findViewById(R.id.cameraLayout);
        cameraView = view.findViewById(R.id.cameraView);
        cameraControl_view = view.findViewById(R.id.cameraControl_view);
        cameraSnap_view = view.findViewById(R.id.cameraSnap_view);
        progressBar = view.findViewById(R.id.progressBar);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        imageViewAfter = view.findViewById(R.id.imageViewAfter);
        pictureTakenLayout = view.findViewById(R.id.pictureTakenLayout);
        fanPics_shareBtn = view.findViewById(R.id.fanPics_shareBtn);
        fanPics_shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFlag = true;
                savePicture();
            }
        });
        fanPics_saveToGalleryBtn = view.findViewById(R.id.fanPics_saveToGalleryBtn);
        fanPics_saveToGalleryBtn.setOnClickListener(v -> {
            shareFlag = false;
            savePicture();
        });
        frameListView = view.findViewById(R.id.frames_recycler_view);
        framePreviewImage = view.findViewById(R.id.frame_preview_imageView);
        framePreviewImage2 = view.findViewById(R.id.frame_preview_imageView2);
        chooseFromLib = view.findViewById(R.id.chooseFromLib_view);
        chooseFromLib.setOnClickListener(v -> startChooseFromLib());
        shareWithUsCheckBox = view.findViewById(R.id.shareWithUs_view);

        // Checking opens a confirmation that cannot be dismissed; Cancel unchecks the box, which
        // fires this listener again with false and opens no dialog.
        shareWithUsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.fannex_photo_submit)
                        .setMessage(R.string.fannex_photo_dialog_send)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> shareWithUsCheckBox.setChecked(false))
                        .setCancelable(false)
                        .show();
            }
        });

        saveBtn = view.findViewById(R.id.saveBtn_view);
        saveBtn.setOnClickListener(v -> {
            shareFlag = false;
            savePicture();
        });

        cancelBtn = view.findViewById(R.id.cancelBtn_view);
        cancelBtn.setOnClickListener(v -> showCameraUI());

        // This camera is only a placeholder so lifecycle calls have an object to use before the
        // frames arrive.
        fotoapparat = Fotoapparat.with(getContext()).into(cameraView).build();

        // A grant leads to cameraAndExternalStoragePermissionGranted, which loads the frames; the
        // camera starts only once they arrive.
        fanPicsPresenter.requestCameraAndExternalStoragePermission();

        cameraSnap_view.setOnClickListener(v -> takePicture());

        frameListView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // From the live camera, Home leaves the screen. From the preview, it goes back to the
            // camera instead. Either way Home is handled here, so the activity does not go back too.
            if (cameraLayout.getVisibility() == View.VISIBLE) {
                getActivity().onBackPressed();
            } else {
                showCameraUI();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Preview mode: the camera layout is hidden and the device camera released, since nothing is
     * shown from it.
     */
    private void showEditPreviewUI() {
        cameraLayout.setVisibility(View.GONE);
        pictureTakenLayout.setVisibility(View.VISIBLE);
        // stop throws IllegalStateException when the camera was not started, for example after a
        // gallery pick; that case is ignored.
        try {
            fotoapparat.stop();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the screen to live capture: preview controls hidden, frame overlays cleared, snap
     * button re-enabled and the camera started.
     */
    private void showCameraUI() {
        cameraLayout.setVisibility(View.VISIBLE);
        pictureTakenLayout.setVisibility(View.GONE);
        saveBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        shareWithUsCheckBox.setVisibility(View.GONE);
        // Clearing the bitmaps does not reset currentFrame, so a chosen frame still counts for the
        // next save.
        framePreviewImage.setImageBitmap(null);
        framePreviewImage2.setImageBitmap(null);
        cameraView.setVisibility(View.VISIBLE);
        chooseFromLib.setVisibility(View.VISIBLE);
        cameraSnap_view.setVisibility(View.VISIBLE);
        cameraSnap_view.setEnabled(true);

        fotoapparat.start();
    }

    /**
     * Loads the newest image by DATE_TAKEN, read from the file path in the DATA column, into the
     * given view; with no images the view is left unchanged.
     */
    private void loadLastImageIntoGaleryView(ImageView view) {
        ContentResolver cr = getActivity().getContentResolver();
        String[] projection = {MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.DATA
        };

        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, // Which columns to return
                null,       // Which rows to return (all rows)
                null,       // Selection arguments (none)
                // Ordering
                projection[1] + " DESC");

        if (cursor.moveToFirst()) {
            // Location of the last picture
            String lastPicLocation = cursor.getString(2);
            Date lastPicDateTime = new Date(cursor.getLong(1));
            Log.d("FanPics", "last picture (" + lastPicLocation + ") taken on: " + lastPicDateTime);
            Picasso.get().load(new File(lastPicLocation)).fit().centerCrop().into(view);
        }
        cursor.close();
    }

    /**
     * After the gallery picker, a resume with no bitmap yet restarts the camera and clears the
     * flag; once the crop screen has returned, the flag is set again so later resumes keep
     * checking.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isResumeAfterImagePic) {
            if (imageBitmap == null) {
                // Stopping first makes start safe when the camera may still be running.
                fotoapparat.stop();
                fotoapparat.start();
                isResumeAfterImagePic = false;
            }
            if (isCropActivityShown) {
                isResumeAfterImagePic = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The camera may already be stopped by onStop or the preview UI, so a failed stop is only
        // logged.
        try {
            fotoapparat.stop();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Opens the gallery with square cropping; the result comes back through onActivityResult,
     * which forwards it to this picker and so to the callback below.
     */
    private void startChooseFromLib() {
        imagePicker = new ImagePicker();
        imagePicker.setTitle("Choose image");
        imagePicker.setCropImage(true);
        imagePicker.startGallery(this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {
                Log.d("ImagePicker", "onPickImage:::: " + imageUri);
            }

            @Override
            public void onCropImage(Uri imageUri) {
                Log.d("ImagePicker", "onCropImage:::: " + imageUri);
                try {
                    // Stored mirrored like a camera shot, since savePicture mirrors what it saves.
                    imageBitmap = BitmapUtil.flipImage(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri));
                    imageViewAfter.setImageURI(imageUri);
                    showEditPreviewUI();

                } catch (IOException e) {
                    e.printStackTrace();
                    // An unreadable crop result sends the user back to the live camera.
                    showCameraUI();
                }
            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                builder.setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(540, 540)
                        .setAspectRatio(1, 1);
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
        isResumeAfterImagePic = true;
    }

    /**
     * Disabling the snap button blocks a second capture until showCameraUI enables it again.
     */
    private void takePicture() {
        cameraSnap_view.setEnabled(false);
        fotoapparat
                .takePicture()
                .toBitmap()
                .whenAvailable(bitmapPhoto -> {
                    Bitmap croppedBitmap = bitmapPhoto.bitmap;
                    Log.d("Utils", "manufacturer = " + Build.MANUFACTURER);
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        croppedBitmap = BitmapUtil.rotateBitmap(croppedBitmap);
                        croppedBitmap = BitmapUtil.flipImage(croppedBitmap);
                    } else if (Build.MANUFACTURER.equalsIgnoreCase("lge")) {
                        croppedBitmap = BitmapUtil.compressPicture(bitmapPhoto.bitmap);
                        croppedBitmap = BitmapUtil.rotateBitmap(croppedBitmap);
                    } else {
                        croppedBitmap = BitmapUtil.rotateBitmap(croppedBitmap);
                        croppedBitmap = BitmapUtil.flipImage(croppedBitmap);
                    }
                    // Cropped to a square first, then scaled to 1200 by 1200, so every shot has
                    // the same size however large the sensor photo is.
                    croppedBitmap = BitmapUtil.cropBitmapToSquare(croppedBitmap);
                    croppedBitmap = BitmapUtil.resizeBitmap(croppedBitmap, 1200, 1200);
                    imageViewAfter.setImageBitmap(croppedBitmap);
                    // Stored before the preview is shown, so savePicture can use it as soon as the
                    // buttons appear.
                    this.imageBitmap = croppedBitmap;
                    showEditPreviewUI();
                });
    }

    private void savePicture() {
        // Nothing is sent until a shot or crop has set the bitmap.
        if (imageBitmap == null) return;
        // A flipped copy is saved, not stored, so saving again saves the same picture.
        // The flag tells the presenter whether a frame overlay is selected.
        fanPicsPresenter.onPhotoTaken(BitmapUtil.bitmapToByteArray(BitmapUtil.flipImage(imageBitmap)), currentFrame != null);
    }

    /**
     * Delivered on the main thread, so it may change views; it acts only while the preview is
     * showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPressedEvent(OnBackPressedEvent event) {
        if (pictureTakenLayout.getVisibility() == View.VISIBLE) {
            showCameraUI();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera onStop stopped starts again.
        if (isCameraStoppedInBackground) {
            isCameraStoppedInBackground = false;
            fotoapparat.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The device camera is let go while the screen is in the background.
        try {
            fotoapparat.stop();
            isCameraStoppedInBackground = true;
        } catch (IllegalStateException ex) {
            // Not started (no frames yet, or the preview showing): nothing to start again.
        }
    }

    /**
     * Frames are requested on every grant; the tutorial dialog is shown until the user confirms it
     * once with OK.
     */
    @Override
    public void cameraAndExternalStoragePermissionGranted() {
        fanPicsPresenter.loadFanPicsFrame();

        if (Fannex.getFannex().getAppComponent().providePreferenceManager().isFanPicTutorialShown())
            return;
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.fannex_fan_pics)
                .setMessage(R.string.fannex_photo_dialog_tutorial)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> Fannex.getFannex().getAppComponent().providePreferenceManager().setFanPicTutorialShown(true))
                .show();
    }

    @Override
    public void cameraAndExternalStoragePermissionDenied() {
        // The snackbar stays until the user retries, which repeats the same permission request.
        Snackbar.make(coordinatorLayout, R.string.fannex_error_permission_denied, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.fannex_snackbar_retry, view -> fanPicsPresenter.requestCameraAndExternalStoragePermission())
                .show();
    }

    @Override
    public void handleError(Throwable error) {
        if (error instanceof ApiException && ((ApiException) error).getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR)
            return;
        else if (error instanceof UnknownHostException) return;
        super.handleError(error);
    }

    /**
     * Shows the camera controls, fills the carousel or hides it when the list is null or empty,
     * then builds the real camera and starts it.
     */
    @Override
    public void onFanFrameReceived(List<Frame> list) {
        cameraView.setVisibility(View.VISIBLE);
        cameraControl_view.setVisibility(View.VISIBLE);

        if (list == null || list.size() == 0) {
            //Скрыть recycler view
            frameListView.setVisibility(View.GONE);
        } else {
            framesAdapter = new FramesCarouselAdapter(getActivity(), list);
            framesAdapter.setClickListener(new FramesCarouselAdapter.OnFrameClickListener() {
                @Override
                public void onFrameClick(Frame frame) {
                    // Both overlay views show the same frame image, fitted to their own bounds,
                    // one over the live camera and one over the preview.
                    currentFrame = frame;
                    framePreviewImage.setVisibility(View.VISIBLE);
                    framePreviewImage2.setVisibility(View.VISIBLE);
                    Picasso.get().load(currentFrame.getFrameImageUrl()).fit().into(framePreviewImage);
                    Picasso.get().load(currentFrame.getFrameImageUrl()).fit().into(framePreviewImage2);
                }

                @Override
                public void onFrameCanceled() {
                    framePreviewImage.setVisibility(View.GONE);
                    framePreviewImage2.setVisibility(View.GONE);
                    currentFrame = null;
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            frameListView.setLayoutManager(linearLayoutManager);
            frameListView.setAdapter(framesAdapter);
        }
        // Camera settings
        fotoapparat = Fotoapparat.with(getActivity())
                .into(cameraView)
                .previewScaleType(ScaleType.CENTER_CROP)
                .photoSize(SizeSelectors.biggestSize())
                .lensPosition(LensPositionSelectors.front())
                .focusMode(Selectors.firstAvailable(FocusModeSelectors.continuousFocus(), FocusModeSelectors.autoFocus(), FocusModeSelectors.fixed()))
                .build();

        // Starts the newly built camera; the placeholder built in onViewCreated is not used from
        // here on.
        showCameraUI();
    }

    @Override
    public void onFanPicCreated() {
        if (shareFlag) {
            fanPicsPresenter.loadFanPic();
        } else {
            // The bitmap must not be used after recycle; leaving the screen straight away keeps
            // any later save from reaching it.
            imageBitmap.recycle();
            Toast.makeText(getContext(), R.string.fannex_photo_success_saved, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onFanPicLoaded(String url) {
        Toast.makeText(getContext(), R.string.fannex_photo_success_saved, Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the prepared bitmap on the device, then uploads it as JPEG to the URL the presenter
     * supplied; success leads to fanalizeFanPic.
     */
    @Override
    public void onFanPicPrepared(FanPicsUploadInfo uploadInfo) {
        BitmapUtil.storeBitmap(getActivity(), uploadInfo.getBitmap());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // The upload URL carries tokens, so requests are not logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .readTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
                .build();
        // Split the upload URL into base URL, two path segments and three query values
        int baseUrlEnd = uploadInfo.getUploadUrl().indexOf("/", 9);
        String baseUrl = uploadInfo.getUploadUrl().substring(0, baseUrlEnd);
        String methodPart = uploadInfo.getUploadUrl().substring(baseUrlEnd);
        int partnerIdEnd = methodPart.indexOf("/", 1);
        String partnerId = methodPart.substring(1, partnerIdEnd);
        methodPart = methodPart.substring(partnerIdEnd);
        int usernameEnd = methodPart.indexOf("/", 1);
        String username = methodPart.substring(1, usernameEnd);
        methodPart = methodPart.substring(usernameEnd);
        methodPart = methodPart.replaceFirst("/FanPics/", "");
        // The three query values are taken by position, as the text after each '=' up to the next
        // '&', the last running to the end; parameter names are ignored, so their order must be
        // partner token, API token, upload token.
        int equalsIndex = methodPart.indexOf("=");
        int ampersandIndex = methodPart.indexOf("&");
        // If a '=' or '&' is missing, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException, so the URL must keep this exact layout.
        String partnerToken = methodPart.substring(equalsIndex + 1, ampersandIndex);
        methodPart = methodPart.substring(ampersandIndex + 1);
        equalsIndex = methodPart.indexOf("=");
        ampersandIndex = methodPart.indexOf("&");
        String apiToken = methodPart.substring(equalsIndex + 1, ampersandIndex);
        methodPart = methodPart.substring(ampersandIndex + 1);
        equalsIndex = methodPart.indexOf("=");
        String uploadToken = methodPart.substring(equalsIndex + 1);
        UploadImageService uploadService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .build()
                .create(UploadImageService.class);
        // The bitmap is encoded again here rather than reading the stored file.
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), BitmapUtil.bitmapToByteArray(uploadInfo.getBitmap()));
        Call<ResponseBody> call = uploadService.postImage(
                "image/jpeg",
                partnerId,
                username,
                uploadInfo.getFileName(),
                partnerToken,
                apiToken,
                uploadToken,
                file);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful response leads to fanalizeFanPic. Error responses and failures
                // show the error and stop here.
                if (response.isSuccessful()) {
                    Log.d("UPLOAD_FAN_PIC", "Success");
                    fanPicsPresenter.fanalizeFanPic();
                } else {
                    // post queues handleError on the progress bar's UI thread, where error display
                    // can touch views.
                    progressBar.post(() -> handleError(new ApiException(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                progressBar.post(() -> handleError(t));
            }
        });
    }

    /**
     * Only a successful finalize frees the bitmap and leaves; otherwise the screen stays as it is.
     */
    @Override
    public void onFanPicFanalized(FanPicFanalizeResponce fanalizeResponce) {
        if (fanalizeResponce.isSuccess()) {
            imageBitmap.recycle();
            Toast.makeText(getContext(), R.string.fannex_photo_success_saved, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
        }
    }

    @Override
    public Frame getCurrentBorder() {
        return currentFrame;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Raw bytes from the platform camera go to the presenter with the same frame flag savePicture
     * sends.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        fanPicsPresenter.onPhotoTaken(data, currentFrame != null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks that the picker has returned, which onResume uses to keep watching for the cropped
        // image.
        isCropActivityShown = true;
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public static FanPicsFragment create() {
        return new FanPicsFragment();
    }
}
