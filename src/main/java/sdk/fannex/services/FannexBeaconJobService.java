/*
 * Runs beacon scanning as a foreground service that forwards each ranged beacon to BeaconsManager.
 * onCreate shows the scanning notification through startForeground, which
 * GeofenceBroadcastReceiver's startForegroundService call requires. Either onStartJob or, while
 * the manager is still unset, onStartCommand configures the shared BeaconManager and binds to it.
 * The binding later calls onBeaconServiceConnect, which registers the range notifier and starts
 * ranging the region of the first cached beacon. onStopJob and onDestroy unbind, drop the
 * notifiers and remove the foreground notification.
 */
package sdk.fannex.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Collection;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.manager.impl.AppCacheManager;
import sdk.fannex.manager.impl.BeaconsManager;

public class FannexBeaconJobService extends JobService implements BeaconConsumer {

    /**
     * Same value as Notification's channel group id, so the scanning channel and the push channel
     * share one group.
     */
    private static final String NOTIFICATION_CHANNEL_GROUP_ID = "com_emotionmedia_fannex_dev_chanel_group_id_1";
    private static final String NOTIFICATION_GROUP_KEY = "com.emotionmedia.fannex3.dev.notification";

    private BeaconManager beaconManager;
    /**
     * Id of the foreground notification; startForeground rejects zero.
     */
    private int SERVICE_ID = 22838;


    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("Beacons","FannexBeaconJobService: onStartJob()");

        beaconManager = BeaconManager.getInstanceForApplication(this.getApplication());

        // Layout in the library's notation: bytes 0–3 must equal the given prefix, bytes 4–19,
        // 20–21 and 22–23 are the three identifiers, and byte 24 is the measured power used for
        // distance.
        beaconManager.getBeaconParsers().add(new BeaconParser().
                setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24")
        );
        // The library takes these periods in milliseconds, giving 5 s of scanning followed by a
        // 15 s pause.
        beaconManager.setBackgroundScanPeriod(5000);
        beaconManager.setBackgroundBetweenScanPeriod(15000);
        beaconManager.setEnableScheduledScanJobs(true);

        // Binding completes asynchronously, so ranging is set up later in onBeaconServiceConnect
        // rather than here.
        beaconManager.bind(this);
        // Returning true tells the system that the job's work continues after this method returns.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Beacons","FannexBeaconJobService: onStartCommand()");
        // Setup runs here only when onStartJob has not already done it, as when
        // GeofenceBroadcastReceiver starts the service directly rather than through the job
        // scheduler.
        if(beaconManager == null){
            beaconManager = BeaconManager.getInstanceForApplication(this.getApplication());

            beaconManager.getBeaconParsers().add(new BeaconParser().
                    setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24")
            );
            beaconManager.setBackgroundScanPeriod(5000);
            beaconManager.setBackgroundBetweenScanPeriod(15000);
            beaconManager.setEnableScheduledScanJobs(true);

            beaconManager.bind(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Log.d("Beacons","FannexBeaconJobService: onCreate()");
        // Runs first so the service turns foreground; a start through startForegroundService
        // requires this soon after the service starts.
        startForeground(SERVICE_ID, getNotification());
        super.onCreate();
    }

    private Notification getNotification() {
        // Same channel id that Notification.create tries to delete; creating it here restores the
        // channel each time this notification is built.
        String NOTIFICATION_CHANNEL_ID = "com_emotionmedia_fannex_dev_notification_id_1";

        String notificationChannelName = getString(R.string.app_name);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, notificationChannelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("");
            channel.setGroup(NOTIFICATION_CHANNEL_GROUP_ID);

            if (notificationManager != null) {
                NotificationChannelGroup channelGroup = new NotificationChannelGroup(NOTIFICATION_CHANNEL_GROUP_ID, notificationChannelName);
                notificationManager.createNotificationChannelGroup(channelGroup);
                notificationManager.createNotificationChannel(channel);
            }
        }

        Integer iconNotification = R.drawable.fannex_ic_notification;
        Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(), iconNotification);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Scanning for beacons")
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.fannex_ic_notification : iconNotification)
                .setLargeIcon(largeIcon)
                .setGroup(NOTIFICATION_GROUP_KEY)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Scanning for beacons"))
                .setAutoCancel(true);

        return notificationBuilder.build();
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Log.d("Beacons","FannexBeaconJobService: onStopJob()");
        // The manager is null when neither start path ran.
        if(beaconManager != null) {
            beaconManager.unbind(this);
            beaconManager.removeAllRangeNotifiers();
        }
        stopForeground(true);
        // Returning true asks the scheduler to reschedule the job.
        return true;
    }

    @Override
    public void onDestroy() {
        Log.d("Beacons","FannexBeaconJobService: onDestroy()");
        if(beaconManager != null) {
            beaconManager.unbind(this);
            beaconManager.removeAllRangeNotifiers();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onBeaconServiceConnect() {
        Log.d("Beacons","FannexBeaconJobService: onBeaconServiceConnect()");
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // The size check guards iterator().next(), which throws on an empty collection.
                if (beacons.size() > 0) {
                    Log.i("BeaconManager", "The first beacon I see is about "
                            + beacons.iterator().next().getDistance()
                            + " meters away.");
                    for (Beacon beacon :beacons) {
                        ((BeaconsManager) Fannex.getFannex().getAppComponent().provideIBeaconsManager()).handleBeaconDiscovered(beacon);
                    }
                }
            }
        });

        try {
            AppCacheManager cacheManager = (AppCacheManager) Fannex.getFannex().getAppComponent().provideIAppCacheManager();
            // Ranging starts only when the cache holds at least one beacon, and only the first
            // entry's id is used.
            if(cacheManager != null && cacheManager.getBeacons() != null && !cacheManager.getBeacons().isEmpty()) {
                String beaconId = cacheManager.getBeacons().get(0).getBeaconId();
                // Null second and third identifiers act as wildcards, so every beacon with that
                // first identifier matches; the region shares its unique id with
                // FannexBeaconListener's cached-beacon region.
                beaconManager.startRangingBeaconsInRegion(new org.altbeacon.beacon.Region("myRangingUniqueId", Identifier.parse(beaconId), null, null));
            }
        }catch (RemoteException | RuntimeException ex){
            // Identifier.parse throws IllegalArgumentException on a malformed id and ranging can
            // throw RemoteException; either one is printed and ranging is skipped.
            ex.printStackTrace();
        }
    }

}
