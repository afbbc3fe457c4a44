/*
 * Declares the backend's REST calls as Retrofit methods, each returning an RxJava 1 Observable
 * that makes the request when subscribed and again on every new subscription. Paths have no
 * leading slash, so they resolve under the base URL given to the Retrofit builder. Every @Path
 * value is URL-encoded and must not be null, or Retrofit throws before sending. Request objects go
 * out as bodies, and replies are parsed into the response and entity classes.
 */
package sdk.fannex.api;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

import sdk.fannex.api.request.AnalyticsRequest;
import sdk.fannex.api.request.AppStartRequest;
import sdk.fannex.api.request.BeaconTrackRequest;
import sdk.fannex.api.request.CheckInRequest;
import sdk.fannex.api.request.FcmToken;
import sdk.fannex.api.request.LiveScoreNotificationSettingRequest;
import sdk.fannex.api.request.PayloadsRequest;
import sdk.fannex.api.request.SponsorRequest;
import sdk.fannex.api.response.BeaconsResponce;
import sdk.fannex.api.response.CheckInResponse;
import sdk.fannex.api.response.FanPicFanalizeResponce;
import sdk.fannex.api.response.FanPicsUploadInfo;
import sdk.fannex.api.response.IntrasonicsResponse;
import sdk.fannex.api.response.SeatsResponse;
import sdk.fannex.api.response.TokenResponse;
import sdk.fannex.entity.Alert;
import sdk.fannex.entity.Carousel;
import sdk.fannex.entity.Deal;
import sdk.fannex.entity.Note;
import sdk.fannex.entity.Section;
import sdk.fannex.entity.Sponsorship;
import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.GameEvent;
import sdk.fannex.entity.fanpics.Frame;
import sdk.fannex.entity.fiftyfifty.FiftyFifty;
import sdk.fannex.entity.linecharts.LineChart;
import sdk.fannex.entity.map.VenueMap;
import sdk.fannex.entity.payload.Payload;
import sdk.fannex.entity.schedule.Schedule;
import sdk.fannex.entity.standings.Standing;
import sdk.fannex.entity.team.Team;

/**
 * The backend's HTTP interface. Every team-scoped path takes the team's uid, except the live
 * score setting, which takes the team's id.
 */
public interface Api {

    /**
     * Form-encoded sign-in: grant_type, username and password travel as separate form fields
     * rather than a body object, and the reply's access_token lands in TokenResponse.
     */
    @FormUrlEncoded
    @POST("token")
    Observable<TokenResponse> getToken(@Field("grant_type") String grantType,
                                       @Field("username") String login,
                                       @Field("password") String password);

    /**
     * The only call scoped by customer rather than by team.
     */
    @GET("customers/{customerId}/teams")
    Observable<List<Team>> getTeams(@Path("customerId") String customerId);

    /**
     * Registers the push token with one team; a Void result carries no data, so only completion or
     * error matters to the caller.
     */
    @POST("teams/{uid}/fcm-token")
    Observable<Void> sendTokenFcm(@Path("uid") String uid, @Body FcmToken fcmToken);

    @POST("teams/{uid}/app-start")
    Observable<AppStart> appStart(@Path("uid") String uid, @Body AppStartRequest request);

    @GET("teams/{uid}/carousels")
    Observable<List<Carousel>> getCarousels(@Path("uid") String uid);

    @GET("teams/{uid}/alerts")
    Observable<List<Alert>> getAlerts(@Path("uid") String uid);

    @GET("teams/{uid}/notes")
    Observable<List<Note>> getNotes(@Path("uid") String uid);

    @GET("teams/{uid}/deals")
    Observable<List<Deal>> getDeals(@Path("uid") String uid);

    @GET("teams/{uid}/map")
    Observable<VenueMap> getMap(@Path("uid") String uid);

    @GET("teams/{uid}/fiftyfifty")
    Observable<List<FiftyFifty>> getFiftyFifty(@Path("uid") String uid);

    @GET("teams/{uid}/frames")
    Observable<List<Frame>> getFanFrames(@Path("uid") String uid);

    /**
     * Starts a fan pic upload with no body; the id in the FanPicsUploadInfo it returns is the one
     * fanalizeFanPic later takes in its path.
     */
    @POST("teams/{uid}/fanpics")
    Observable<FanPicsUploadInfo> initUploadFanPic(@Path("uid") String uid);

    /**
     * The caller builds the whole multipart body, parts and boundary included, and Retrofit sends
     * it as given.
     */
    @POST("teams/{uid}/fanpics/upload")
    Observable<List<String>> uploadFanPic(@Path("uid") String uid, @Body MultipartBody file);

    @POST("teams/{uid}/fanpics/{id}/finalize")
    Observable<FanPicFanalizeResponce> fanalizeFanPic(@Path("uid") String uid, @Path("id") String id);

    /**
     * eventId is an int here, while CheckInInfo holds event ids as strings.
     */
    @GET("teams/{uid}/events/{eventId}")
    Observable<GameEvent> fetchCurrentEvent(@Path("uid") String uid, @Path("eventId") int eventId);

    @GET("teams/{uid}/sections")
    Observable<List<Section>> getSections(@Path("uid") String uid);

    /**
     * sectionId is a Section's id; the reply fills only one of its two lists, so check which one
     * is non-null.
     */
    @GET("teams/{uid}/sections/{sectionId}/seats")
    Observable<SeatsResponse> getSeats(@Path("uid") String uid, @Path("sectionId") String sectionId);

    /**
     * A successful HTTP reply alone does not mean the check-in took; read checkedIn on the
     * returned record.
     */
    @POST("teams/{uid}/checkins")
    Observable<CheckInResponse> checkIn(@Path("uid") String uid, @Body CheckInRequest request);

    @GET("teams/{uid}/standings")
    Observable<List<Standing>> getStandings(@Path("uid") String uid);

    @GET("teams/{uid}/intrasonics/{companyId}")
    Observable<IntrasonicsResponse> getIntrasonicsInfo(@Path("uid") String uid, @Path("companyId") String companyId);

    /**
     * A POST although it only fetches: the check-in id travels in the body, not in the path.
     */
    @POST("teams/{uid}/payloads")
    Observable<List<Payload>> getPayloads(@Path("uid") String uid, @Body PayloadsRequest request);

    /**
     * Both statsSponsor overloads post to the same stats path; Java picks one by the static type
     * of the request argument, so analytics events and sponsor clicks reach one endpoint with
     * different fields.
     */
    @POST("teams/{uid}/stats")
    Observable<Void> statsSponsor(@Path("uid") String uid, @Body AnalyticsRequest request);

    @POST("teams/{uid}/stats")
    Observable<Void> statsSponsor(@Path("uid") String uid, @Body SponsorRequest request);

    @GET("teams/{uid}/sponsorships")
    Observable<List<Sponsorship>> getSponsorships(@Path("uid") String uid);

    @GET("teams/{uid}/schedules")
    Observable<List<Schedule>> getSchedules(@Path("uid") String uid);

    @GET("teams/{uid}/beacons")
    Observable<BeaconsResponce> getBeacons(@Path("uid") String uid);

    /**
     * The beacon is named in the path, and BeaconTrackRequest carries its own beaconId field as
     * well.
     */
    @POST("teams/{uid}/beacons/{beaconId}/track")
    Observable<Void> trackBeacon(@Path("uid") String uid, @Path("beaconId") String beaconId, @Body BeaconTrackRequest request);

    /**
     * The one PUT and the one path keyed by a numeric team id instead of the uid; the on/off
     * switch goes as a string inside the body.
     */
    @PUT("teams/{teamId}/devices/{deviceId}/live-score")
    Observable<Void> setLiveScoreNotificationsEnabled(@Path("teamId") Long teamId, @Path("deviceId") String deviceId,
                                                      @Body LiveScoreNotificationSettingRequest request);

    @GET("teams/{uid}/linecharts")
    Observable<List<LineChart>> getLineCharts(@Path("uid") String uid);
}
