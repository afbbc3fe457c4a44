package sdk.fannex.util;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The image store a fan pic is uploaded to: the upload URL that initUploadFanPic answers,
 * base/partnerId/username/FanPics/fileName?partnerToken=..&amp;apiToken=..&amp;uploadToken=..,
 * taken apart by the fan pics screen. The body is the picture's bytes.
 */
public interface UploadImageService {

    @POST("{partnerId}/{username}/FanPics/{fileName}")
    Call<ResponseBody> postImage(@Header("Content-Type") String contentType,
                                 @Path("partnerId") String partnerId,
                                 @Path("username") String username,
                                 @Path("fileName") String fileName,
                                 @Query("partnerToken") String partnerToken,
                                 @Query("apiToken") String apiToken,
                                 @Query("uploadToken") String uploadToken,
                                 @Body RequestBody file);
}
