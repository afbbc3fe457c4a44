/*
 * Holds the SDK's single process-wide instance, which init creates once from an Application and
 * getFannex returns afterwards; the static setters throw if init has not run. Construction
 * registers an activity lifecycle monitor, then configure builds the Dagger component, registers
 * the network receiver and the device, and starts loading app start data through the cache
 * manager. That cached AppStart gates the optional features. A shake opens the Luts screen with
 * the mini list, and enableBeacons checks the beacon config, a feature code and a listening window
 * before registering geofences around venue locations. As the AltBeacon bootstrap notifier,
 * entering the monitored region disables the bootstrap and starts the beacon service that suits
 * the API level.
 */
package sdk.fannex;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;
import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sdk.fannex.entity.appstart.AppStart;
import sdk.fannex.entity.appstart.Luts;
import sdk.fannex.entity.beacons.VenueLocation;
import sdk.fannex.inject.component.AppComponent;
import sdk.fannex.inject.component.DaggerAppComponent;
import sdk.fannex.inject.module.ApiModule;
import sdk.fannex.inject.module.AppModule;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.INotificationManager;
import sdk.fannex.receiver.impl.NetworkStateReceiver;
import sdk.fannex.sensor.ShakeEventListener;
import sdk.fannex.services.FannexBeaconJobService;
import sdk.fannex.services.FannexBeaconListener;
import sdk.fannex.services.GeofenceBroadcastReceiver;
import sdk.fannex.services.GeofenceTransitionsIntentService;
import sdk.fannex.ui.activity.luts.LutsActivity;
import sdk.fannex.util.ActivityLifecycleMonitor;
import sdk.fannex.util.Validate;

/**
 * Implements BootstrapNotifier so RegionBootstrap can call back didEnterRegion and read the
 * context through getApplicationContext.
 */
public class Fannex implements BootstrapNotifier {

    /**
     * Set once by init and never cleared, so isInited stays true for the rest of the process and a
     * second init throws.
     */
    private static Fannex instance;

    /**
     * Built lazily by getAppComponent, but configure runs from the constructor, so it is already
     * built by the time init returns.
     */
    private AppComponent appComponent;

    private final Application applicationContext;
    private final FannexAuthConfig fannexAuthConfig;
    private final SensorManager sensorManager;
    /**
     * Non-null only while a shake listener is registered; enable and disable both unregister the
     * current one before dropping it, so this field holds at most one registered listener.
     */
    private ShakeEventListener shakeEventListener;

    private final ActivityLifecycleMonitor activityLifecycleMonitor;
    /**
     * Returned as is by getIconForNotificationRes, null until setIconForNotificationRes sets it.
     */
    private Integer iconRes;
    private boolean bluetoothAskedInSession;

    private GeofencingClient mGeofencingClient;
    /**
     * Rebuilt on each runBeaconScanningWithGeofence call and read by getGeofencingRequest, so it
     * must be filled before the request is built.
     */
    private List<Geofence> mGeofenceList;
    /**
     * Cached by getGeofencePendingIntent so repeated geofence registrations share one
     * PendingIntent.
     */
    private PendingIntent mGeofencePendingIntent;


    /**
     * Kept so didEnterRegion can disable the bootstrap after the first entry.
     */
    private RegionBootstrap regionBootstrap;

    /**
     * Assigned by configure during construction; enableShakeSensor checks it for null, while
     * enableBeacons reads it directly.
     */
    private IAppCacheManager appCacheManager;
    /**
     * The reloadAppInfo subscription, unsubscribed in onAppStartLoaded once its result arrives.
     */
    private Subscription appStartSubscription;

    private static final String TAG = "Fannex";

    /**
     * Only init calls this. Both final config fields are set before configure runs, because
     * configure goes through getAppComponent, which reads the URL from fannexAuthConfig.
     */
    private Fannex(Application application, FannexAuthConfig authConfig) {
        applicationContext = application;
        fannexAuthConfig = authConfig;
        sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        activityLifecycleMonitor = new ActivityLifecycleMonitor();

        application.registerActivityLifecycleCallbacks(activityLifecycleMonitor);

        configure();
    }

    /**
     * Returns the shared Fannex instance. If you have not initialized Fannex,
     * yet this getter will throw a RuntimeException.
     *
     * @return the Fannex shared instance of Fannex
     */
    public static synchronized Fannex getFannex() {
        // Throws rather than creating an instance, since construction needs an Application and an
        // auth config that only init receives.
        if (instance == null) {
            throw new RuntimeException("You must instantiate Fannex in your Application");
        }
        return instance;
    }

    /**
     * Call this method with your application context in the {@code onCreate} method of your
     * {@code Application} subclass. This will create the Fannex shared instance.
     * Using this static initialization method more than once will thrown an
     * {@link RuntimeException}
     *
     * @param application the current context
     * @param authConfig  the authentication configuration
     */
    public static void init(Application application,
                            FannexAuthConfig authConfig) {
        // A second call throws before its arguments are looked at; validation runs only on the
        // first call.
        if (instance != null) {
            throw new RuntimeException("You can't instantiate Fannex twice");
        } else {
            Validate.notNull(application, "application");
            Validate.hasInternetPermissions(application);
            instance = new Fannex(application, authConfig);
        }
    }

    /**
     * Set location support attribute
     */
    public static void setLocationSupport(boolean locationSupport) {
        // Checked first so callers get the init message rather than the one getFannex throws; the
        // flag goes straight to the application state manager from the component.
        if (instance == null) {
            throw new RuntimeException("You must call Fannex.init first");
        }

        getFannex()
                .getAppComponent()
                .provideApplicationStateManager()
                .locationSupport(locationSupport);
    }

    /**
     * @return true if {@link Fannex#init(Application, FannexAuthConfig)}
     * had been called, false otherwise
     */
    public static boolean isInited() {
        return instance != null;
    }

    public Integer getIconForNotificationRes() {
        return iconRes;
    }

    public static void setIconForNotificationRes(Integer icon) {
        if (instance == null) {
            throw new RuntimeException("You must call Fannex.init first");
        }

        getFannex().iconRes = icon;
    }

    public FannexAuthConfig getFannexAuthConfig() {
        return fannexAuthConfig;
    }

    /**
     * @return the App Component which act as a Service locator
     */
    public AppComponent getAppComponent() {
        // Built once, with an AppModule wrapping the application and an ApiModule given the URL
        // from the auth config; a null auth config fails here with a NullPointerException.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(applicationContext))
                    .apiModule(new ApiModule(fannexAuthConfig.getUrl()))
                    .build();
        }
        return appComponent;
    }

    /**
     * ShakeSensor
     * <p>
     * Note: A shake opens the MiniLuts screen
     */
    public void enableShakeSensor() {

        // Quits unless cached app start data with a mini Luts list exists; all three reads must be
        // non-null before the list below is taken.
        if (appCacheManager == null
                || appCacheManager.getAppStart() == null
                || appCacheManager.getAppStart().getMiniLuts() == null) {
            Log.d(TAG, "enableShakeSensor: Can't enable Shake Sensor");
            return;
        }

        // Captured once here, so later cache refreshes do not change what a shake opens until this
        // method runs again.
        final List<Luts> miniLuts = appCacheManager.getAppStart().getMiniLuts();

        Log.d(TAG, "enableShakeSensor:");

        // Replacing the listener instead of adding another keeps repeated calls from registering
        // several accelerometer listeners.
        if (shakeEventListener != null) {
            sensorManager.unregisterListener(shakeEventListener);
            shakeEventListener = null;
            Log.d(TAG, "enableShakeSensor: shakeEventListener = null");
        }

        shakeEventListener = new ShakeEventListener();
        Log.d(TAG, "enableShakeSensor: shakeEventListener = new ShakeEventListener();");

        sensorManager.registerListener(shakeEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        // An empty list was not rejected above, so it is filtered here and a shake then does
        // nothing; shakes always pass repeatOncePerSession as false.
        shakeEventListener.setOnShakeListener(() -> {
            if (miniLuts != null && !miniLuts.isEmpty()) {
                startLutsActivity(miniLuts, false, "FNX014");

                Log.d(TAG, "onShake() ");
            }
        });
    }

    public void disableShakeSensor() {

        Log.d(TAG, "disableShakeSensor:");

        // Does nothing when no listener is registered, so it can be called repeatedly.
        if (shakeEventListener != null) {
            sensorManager.unregisterListener(shakeEventListener);
            shakeEventListener = null;
            Log.d(TAG, "disableShakeSensor: shakeEventListener = null");
        }
    }


    public void enableBeacons() {
        Log.d("Beacons", "Fannex: enableBeacons()");
        boolean serviceRunning;
        // From API 26 the job service is the class that gets started, so it is the one looked up
        // among running services; earlier versions use the listener service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serviceRunning = isServiceRunning(FannexBeaconJobService.class, applicationContext);
        } else {
            serviceRunning = isServiceRunning(FannexBeaconListener.class, applicationContext);
        }
        // Quietly does nothing until app start data has been cached; loading beacons calls this
        // again.
        if (appCacheManager.getAppStart() == null) {
            return;
        }
        // A missing beacon config stops a running service, while a config missing either listening
        // bound only returns and leaves any running service as it is.
        if (appCacheManager.getAppStart().getBeaconConfig() == null) {
            if (serviceRunning) {
                disableBeacons();
            }
            return;
        } else if (appCacheManager.getAppStart().getBeaconConfig().getStartListening() == null
                || appCacheManager.getAppStart().getBeaconConfig().getEndListening() == null) {
            return;
        }

        // Without this feature code in the app start feature list, beacons are turned off the same
        // way as for a missing config.
        if (!appCacheManager.getAppStart().getFeatureList().contains("FNX023")) {
            if (serviceRunning) {
                disableBeacons();
            }
            return;
        }

        // Config times are in seconds and DateTime takes milliseconds, e.g. 60 becomes 60000.
        long startDateMillis = appCacheManager.getAppStart().getBeaconConfig().getStartListening() * 1000L;
        long endDateMillis = appCacheManager.getAppStart().getBeaconConfig().getEndListening() * 1000L;
        long currentTime = System.currentTimeMillis();
        DateTime currentTimeAndroid = new DateTime(currentTime);
        DateTime startTimeAndroid = new DateTime(startDateMillis);
        DateTime endTimeAndroid = new DateTime(endDateMillis);

        // Outside the window the service is stopped; isBefore and isAfter are strict, so the
        // bounds themselves count as inside. For example, start 1000 and end 2000 seconds give a
        // window from 1000000 to 2000000 ms.
        if (currentTimeAndroid.isBefore(startTimeAndroid) || currentTimeAndroid.isAfter(endTimeAndroid)) {
            if (serviceRunning) {
                disableBeacons();
            }
            return;
        }


        if (!serviceRunning) {
            Log.d("Beacons", "Fannex: service not ran, enabling Beacons()");
            // The geofences expire when the listening window ends: with the end at 2000000 ms and
            // now at 1500000 ms, they last 500000 ms. Only geofences are registered here; the
            // beacon service is not started.
            runBeaconScanningWithGeofence(endDateMillis - System.currentTimeMillis());
        } else {
            Log.d("Beacons", "Fannex: service already started. Nothing to do");
        }
    }

    /**
     * Stops whichever service class the current API level uses, the same class that enableBeacons
     * looked up.
     */
    private void disableBeacons() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(getApplicationContext(), FannexBeaconJobService.class);
            getApplicationContext().stopService(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), FannexBeaconListener.class);
            getApplicationContext().stopService(intent);
        }
    }

    /**
     * Checks the running services again before starting, so a repeated region entry does not start
     * a second copy; from API 26 a foreground service start is used.
     */
    private void runBeaconScanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isServiceRunning(FannexBeaconJobService.class, applicationContext)) {
                Intent intent = new Intent(applicationContext, FannexBeaconJobService.class);
                applicationContext.startForegroundService(intent);
            }
        } else {
            if (!isServiceRunning(FannexBeaconListener.class, getApplicationContext())) {
                Intent intent = new Intent(Fannex.getFannex().getApplicationContext(), FannexBeaconListener.class);
                applicationContext.startService(intent);
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void runBeaconScanningWithGeofence(long expirationDurationMillis) {
        Log.d("Beacons", "Fannex: runBeaconScanningWithGeofence()");
        // The list and the client are created anew on each call, so earlier geofences are replaced
        // in these fields rather than added to.
        mGeofenceList = new ArrayList<>();
        mGeofencingClient = LocationServices.getGeofencingClient(applicationContext);

        List<VenueLocation> venueLocations = appCacheManager.getAppStart().getVenueLocation();

        if (venueLocations != null) {
            VenueLocation venue;
            Geofence geofence;
            for (int i = 0; i < venueLocations.size(); i++) {
                venue = venueLocations.get(i);
                // Request ids are the list index as text, so the third venue gets id 2; this lets
                // the removal below name them without keeping ids from an earlier call.
                geofence = new Geofence.Builder()
                        .setRequestId(i + "")
                        .setCircularRegion(venue.getLat(), venue.getLng(), venue.getRadius())
                        .setExpirationDuration(expirationDurationMillis)
                        .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build();
                mGeofenceList.add(geofence);
            }

        }

        // Without coarse location permission the method returns after building the list, so
        // nothing is removed or added.
        if (ActivityCompat.checkSelfPermission(applicationContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        List<String> idList = new ArrayList<>();
        for (int i = 0; i < mGeofenceList.size(); i++) {
            idList.add(i + "");
        }
        // Removing the same index ids first clears geofences from an earlier call before the new
        // set is added; with no venues the removal is skipped.
        if (!idList.isEmpty()) {
            mGeofencingClient.removeGeofences(idList);
        }
        // The outcome is only logged; after a failure no retry is made.
        mGeofencingClient.addGeofences(getGeofencingRequest(), getGeofencePendingIntent())
                .addOnSuccessListener(voids -> {
                    Log.d("Beacons", "GeofencingClient: addGeofences - onSuccess()");
                    Log.d(TAG, "GeofencingClient::: addGeofences - onSuccess()");
                })
                .addOnFailureListener(e -> {
                    Log.d("Beacons", "GeofencingClient: addGeofences - onFailure()");
                    Log.d(TAG, "GeofencingClient::: addGeofences - onFailure()");
                    e.printStackTrace();
                });
    }


    /**
     * Request code 332 with FLAG_UPDATE_CURRENT makes the platform return the same PendingIntent
     * for the same target, updating its extras, even if this cached field were lost.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;

        }

        // From API 26 transitions are delivered to a broadcast receiver under the ACTION_GEOFENCE
        // action, which is also registered locally with LocalBroadcastManager; earlier versions
        // deliver them to an intent service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            GeofenceBroadcastReceiver receiver = new GeofenceBroadcastReceiver();
            LocalBroadcastManager.getInstance(this.applicationContext).registerReceiver(receiver, new IntentFilter("ACTION_GEOFENCE"));
            Intent intent = new Intent(applicationContext, GeofenceBroadcastReceiver.class);
            intent.setClass(applicationContext, GeofenceBroadcastReceiver.class);
            intent.setAction("ACTION_GEOFENCE");
            mGeofencePendingIntent =  PendingIntent.getBroadcast(applicationContext,
                    332, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        else
        {
            Intent intent = new Intent(applicationContext, GeofenceTransitionsIntentService.class);
            mGeofencePendingIntent = PendingIntent.getService(applicationContext, 332, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return mGeofencePendingIntent;
    }

    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // INITIAL_TRIGGER_ENTER gives a device that is already inside a venue circle an enter
        // transition right after registration, instead of waiting for it to cross the border.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }

    public void startLutsActivity(List<Luts> lutsList, boolean repeatOncePerSession, String feature) {

        // Opens the screen unless the intrasonics Luts screen is open, or the mini Luts screen is
        // open and the feature is not FNX004; FNX004 can therefore open over an open mini screen.
        // The mini flag is set before launching, so later shakes are ignored while it stays set.
        if (!activityLifecycleMonitor.isIntrasonicsLutsOpened()
                && !(activityLifecycleMonitor.isMiniLutsOpened() && !feature.equals("FNX004"))) {

            activityLifecycleMonitor.setIsMiniLutsOpened(true);

            Intent lutsActivityIntent = new Intent(applicationContext, LutsActivity.class);
            // The cast requires the caller to pass an ArrayList; any other List type throws
            // ClassCastException here.
            lutsActivityIntent.putParcelableArrayListExtra("EXTRA_LUTS_LIST", (ArrayList<? extends Parcelable>) lutsList);
            lutsActivityIntent.putExtra("EXTRA_REPEAT_ONCE_BOOLEAN", repeatOncePerSession);
            lutsActivityIntent.putExtra("EXTRA_FEATURE", feature);
            // NEW_TASK is required because the start comes from the application context, not from
            // an activity.
            lutsActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            applicationContext.startActivity(lutsActivityIntent);
        }
    }

    /**
     * While this runs, instance is still null, since init assigns it only after the constructor
     * returns, so code run synchronously from here cannot use getFannex.
     */
    private void configure() {
        final AppComponent appComponent = getAppComponent();

        NetworkStateReceiver.registerReceiver((BroadcastReceiver) appComponent.provideNetworkStateReceiver(), applicationContext);

        final INotificationManager notificationManager = appComponent.provideNotificationManager();

        notificationManager.registerDevice();

        // Both the result and any error of the token refresh are ignored; the empty error handler
        // keeps RxJava from raising OnErrorNotImplementedException.
        notificationManager.refreshToken()
                .subscribe(response -> {
                        },
                        throwable -> {
                        });

        final IAppCacheManager appCacheManager = appComponent.provideIAppCacheManager();
        // Stored before the reload starts so the other methods can reach the manager while the
        // load is pending.
        this.appCacheManager = appCacheManager;
        invalidateAppInfo(appCacheManager);
    }

    /**
     * Reloads the app info and hands the resulting AppStart to
     * {@link Fannex#onAppStartLoaded(AppStart, IAppCacheManager)}
     *
     * @param appCacheManager Component that represent this functionality
     */
    private void invalidateAppInfo(final IAppCacheManager appCacheManager) {
        // Runs reloadAppInfo on the io scheduler, discards its value and reads the cached AppStart
        // instead, then delivers that on the main thread.
        appStartSubscription = appCacheManager.reloadAppInfo(true)
                .subscribeOn(Schedulers.io())
                .flatMap(aVoid -> Observable.just(appCacheManager.getAppStart()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appStart -> {
                    onAppStartLoaded(appStart, appCacheManager);
                }, Throwable::printStackTrace);
    }

    /**
     * Call back of {@link Fannex#invalidateAppInfo(IAppCacheManager)}
     *
     * @param appStart        Model of the App start data
     * @param appCacheManager Component that represent this functionality
     */
    private void onAppStartLoaded(final AppStart appStart, final IAppCacheManager appCacheManager) {
        // Ends the reload subscription after its first item, so further emissions from
        // reloadAppInfo are not handled.
        if (appStartSubscription != null && !appStartSubscription.isUnsubscribed()) {
            appStartSubscription.unsubscribe();
        }

        // The appStart value is not used here; only the follow-up fetch is started.
        enableFetchingAppStart(appCacheManager);
    }

    /**
     * Starts fetching AppStart information
     *
     * @param appCacheManager Component that represent this functionality
     */
    private void enableFetchingAppStart(final IAppCacheManager appCacheManager) {
        // The subscription is not stored, so it runs until the observable ends; emitted values are
        // ignored here and errors are printed.
        appCacheManager.fetchAppStart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appStart -> {
                }, Throwable::printStackTrace);
    }

    public void registerBeaconBackgroundListener() {
        // Matches only this first identifier, with the second and third identifiers left null as
        // wildcards.
        Identifier id1 = Identifier.parse("bcafe739-4dc3-4aba-aae7-eb613c9314ed");
        Region region = new Region("com.emotionmedia.fannex.sppen", id1, null, null);
        // Creating the bootstrap starts background region monitoring, with this object called back
        // on region changes.
        regionBootstrap = new RegionBootstrap(this, region);
    }

    @Override
    public void didEnterRegion(Region region) {

        Log.i("BeaconManager", "didEnterRegion: " + region.toString());
        if(regionBootstrap!= null)
        {
            // Disabled on the first entry, so later entries bring no callbacks until
            // registerBeaconBackgroundListener builds a new bootstrap.
            regionBootstrap.disable();
        }



        // The service for this API level, started the way the platform allows from the background.
        runBeaconScanning();



    }

    @Override
    public void didExitRegion(Region region) {

    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {

    }

    /**
     * Also serves RegionBootstrap, which reads the context through this BootstrapNotifier method.
     */
    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }
    /**
     * Compares the names of running services with the given class and returns true on the first
     * match; Integer.MAX_VALUE asks for every running service the platform reports.
     */
    private boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("Service already", "running");
                return true;
            }
        }
        Log.i("Service not", "running");
        return false;
    }
}
