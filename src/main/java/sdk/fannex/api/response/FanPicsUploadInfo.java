package sdk.fannex.api.response;

import android.graphics.Bitmap;

/**
 * Where a fan pic goes: the upload's id (for finalizing), the upload URL
 * (base/partnerId/username/FanPics/name?partnerToken=..&apiToken=..&uploadToken=..) and the file
 * name. The bitmap is the picture to upload, set on the device.
 */
public class FanPicsUploadInfo {
    private String id;
    private String uploadUrl;
    private String fileName;
    private transient Bitmap bitmap;

    public String getId() {
        return id;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
