package sdk.fannex.ui.mvp.presenter.fanpics;

import sdk.fannex.ui.mvp.base.IPresenter;
import sdk.fannex.ui.mvp.view.fan.IFanPicsView;

/**
 * Permissions, frames, and the fan pic: made from the photo and its frame, saved, then uploaded
 * (opened, sent, finalized) when shared.
 */
public interface IFanPicsPresenter extends IPresenter<IFanPicsView> {

    void requestCameraAndExternalStoragePermission();

    void loadFanPicsFrame();

    /**
     * @param photo    the photo's encoded bytes (JPEG)
     * @param hasFrame whether the view's current frame goes over it
     */
    void onPhotoTaken(byte[] photo, boolean hasFrame);

    /** Uploads the fan pic made by the last onPhotoTaken. */
    void loadFanPic();

    /** Finalizes the upload once the screen has sent the picture to the upload URL. */
    void fanalizeFanPic();
}
