package sdk.fannex.ui.mvp.presenter.fanpics;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Pair;

import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.Fannex;
import sdk.fannex.api.response.FanPicsUploadInfo;
import sdk.fannex.entity.fanpics.Frame;
import sdk.fannex.manager.IApiManager;
import sdk.fannex.ui.mvp.base.BasePresenter;
import sdk.fannex.ui.mvp.view.fan.IFanPicsView;
import sdk.fannex.util.BitmapUtil;

/**
 * Asks for the camera (and, before Android 10, storage) permission, loads the frames, makes the
 * fan pic (the photo with the chosen frame stretched over it, as the preview shows it) and saves
 * it in the gallery. Sharing opens an upload on the server (initUploadFanPic), sends the picture
 * (uploadFanPic), hands the upload info to the screen, which also sends it to the upload URL, and
 * finalizes the upload when the screen says so.
 */
public class FanPicsPresenter extends BasePresenter<IFanPicsView> implements IFanPicsPresenter {

    private final IApiManager apiManager;
    /** The fan pic the last onPhotoTaken made. */
    private Bitmap fanPic;
    /** The upload the last loadFanPic opened. */
    private FanPicsUploadInfo uploadInfo;

    public FanPicsPresenter(IApiManager apiManager) {
        this.apiManager = apiManager;
    }

    private static Context context() {
        return Fannex.getFannex().getAppComponent().provideContext();
    }

    @Override
    public void requestCameraAndExternalStoragePermission() {
        // From Android 10 the gallery takes pictures without the storage permission.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.CAMERA};
        addSubscription(RxPermissions.getInstance(context())
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        getView().cameraAndExternalStoragePermissionGranted();
                    } else {
                        getView().cameraAndExternalStoragePermissionDenied();
                    }
                }, this::onError));
    }

    @Override
    public void loadFanPicsFrame() {
        getView().showProgress();
        addSubscription(apiManager.getFanFrames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(frames -> {
                    getView().hideProgress();
                    getView().onFanFrameReceived(frames);
                }, this::onError));
    }

    @Override
    public void onPhotoTaken(byte[] photo, boolean hasFrame) {
        Frame frame = hasFrame ? getView().getCurrentBorder() : null;
        getView().showProgress();
        addSubscription(Observable.fromCallable(() -> {
                    Bitmap picture = makeFanPic(photo, frame);
                    if (MediaStore.Images.Media.insertImage(context().getContentResolver(), picture,
                            "fanpic-" + System.currentTimeMillis(), null) == null) {
                        throw new IOException("The gallery did not take the picture");
                    }
                    return picture;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(picture -> {
                    fanPic = picture;
                    getView().hideProgress();
                    getView().onFanPicCreated();
                }, this::onError));
    }

    private static Bitmap makeFanPic(byte[] photo, Frame frame) throws IOException {
        Bitmap decoded = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        if (decoded == null) {
            throw new IOException("Not a picture");
        }
        Bitmap picture = decoded.copy(Bitmap.Config.ARGB_8888, true);
        if (frame != null) {
            Bitmap frameImage = Picasso.get().load(frame.getFrameImageUrl()).get();
            new Canvas(picture).drawBitmap(frameImage, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
        }
        return picture;
    }

    @Override
    public void loadFanPic() {
        Bitmap picture = fanPic;
        byte[] bytes = BitmapUtil.bitmapToByteArray(picture);
        getView().showProgress();
        addSubscription(apiManager.initUploadFanPic()
                .flatMap(info -> apiManager.uploadFanPic(bytes), Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(upload -> {
                    uploadInfo = upload.first;
                    uploadInfo.setBitmap(picture);
                    getView().hideProgress();
                    getView().onFanPicLoaded(upload.second);
                    getView().onFanPicPrepared(uploadInfo);
                }, this::onError));
    }

    /** May be called off the main thread (the screen's upload callback): the view is only called on it. */
    @Override
    public void fanalizeFanPic() {
        addSubscription(apiManager.fanalizeFanPic(uploadInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> getView().onFanPicFanalized(response), this::onError));
    }

    private void onError(Throwable error) {
        getView().hideProgress();
        getView().handleError(error);
    }
}
