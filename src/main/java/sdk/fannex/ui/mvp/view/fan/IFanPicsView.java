package sdk.fannex.ui.mvp.view.fan;

import java.util.List;

import sdk.fannex.api.response.FanPicFanalizeResponce;
import sdk.fannex.api.response.FanPicsUploadInfo;
import sdk.fannex.entity.fanpics.Frame;

/**
 * The fan pics screen: camera with frames, then a preview that is saved or shared.
 */
public interface IFanPicsView {

    void cameraAndExternalStoragePermissionGranted();

    void cameraAndExternalStoragePermissionDenied();

    void handleError(Throwable error);

    void onFanFrameReceived(List<Frame> list);

    /** The picture with its frame is made and saved in the gallery. */
    void onFanPicCreated();

    /** The picture is on the server, at url. */
    void onFanPicLoaded(String url);

    /** The upload is open: the screen sends uploadInfo's bitmap to its upload URL. */
    void onFanPicPrepared(FanPicsUploadInfo uploadInfo);

    void onFanPicFanalized(FanPicFanalizeResponce fanalizeResponce);

    /** The frame chosen, or null. */
    Frame getCurrentBorder();

    void showProgress();

    void hideProgress();
}
