/*
 * Turns a push payload into a posted notification whose tap opens RootActivity at a route picked
 * from the payload's action fields. create only forwards to createNotification, which reads string
 * fields from the message bundle and does nothing unless "fnx" parses to 1. It then maps
 * actionType to a Route, packs the route and a Team built from "id" and "client" into a PushInfo
 * extra, and wraps that in a PendingIntent keyed by the numeric id. On Android 8.0+ it sets up the
 * channel group and channel first, then posts the message under its id and a group summary under a
 * fixed id.
 */
package sdk.fannex.notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import rx_fcm.Message;

import sdk.fannex.Fannex;
import sdk.fannex.R;
import sdk.fannex.entity.PushInfo;
import sdk.fannex.entity.team.Team;
import sdk.fannex.ui.activity.root.RootActivity;
import sdk.fannex.ui.activity.root.Route;

public class Notification {

    /**
     * Intent extra key under which the PushInfo for RootActivity is stored.
     */
    private static final String PUSH_INFO_KEY = "PUSH_INFO_KEY";
    /**
     * Same group id that FannexBeaconJobService assigns to its channel, so both channels sit in
     * one channel group.
     */
    private static final String NOTIFICATION_CHANNEL_GROUP_ID = "com_emotionmedia_fannex_dev_chanel_group_id_1";
    /**
     * Bundles each push notification with the summary posted under NOTIFICATION_SUMMARY_ID; it
     * differs from FannexBeaconJobService's group key, so the scanning notification is not grouped
     * with them.
     */
    private static final String NOTIFICATION_GROUP_KEY = "com.emotionmedia.fannex.sppen.notification";
    /**
     * Fixed id for the group summary, so each new push replaces the one summary rather than adding
     * another.
     */
    private static final int NOTIFICATION_SUMMARY_ID = 393;

    public static void create(Context context, Message message) {
        createNotification(context, message);
    }

    @SuppressLint("InlinedApi")
    private static void createNotification(Context context, Message message) {
        // The channel and both builders use this id; on Android 8.0+ a notification posted to a
        // channel that does not exist is not shown.
        String channelId = "fannex_notification_channel_id";
        Bundle mainData = message.payload();
        String textMsg = mainData.getString("text");
        String badge = mainData.getString("badge");
        String actionType = mainData.getString("actionType");
        String actionValue = mainData.getString("actionValue");
        String actionUrl = mainData.getString("actionUrl");
        // Stays null when actionValue is absent or not a whole number: "42" gives 42, while "abc"
        // or a null value makes Long.valueOf throw NumberFormatException, which the empty catch
        // swallows.
        Long actionValueToLong = null;
        try {
            actionValueToLong = Long.valueOf(actionValue);
        } catch (NumberFormatException e) {
        }

        // Boolean.valueOf yields true only for "true" in any letter case; a missing value or one
        // such as "1" or "yes" gives false, and no sound is set.
        Boolean sound = Boolean.valueOf(mainData.getString("sound"));

        String fnx = mainData.getString("fnx");
        String id = mainData.getString("id");
        String client = mainData.getString("client");
        // A message without "fnx", or whose "fnx" parses to anything but 1, posts nothing; a
        // non-numeric "fnx" makes Integer.valueOf throw.
        if (fnx != null) {
            if (Integer.valueOf(fnx) == 1) {
                Route route = null;
                // A missing actionType opens the dashboard, as does any unmatched value through
                // the default branch, including the empty string that
                // GeofenceBroadcastReceiver.produceNotification sends.
                if (actionType == null) {
                    route = new Route.DashboardRoute();
                }else{
                    // The value is lowercased before matching, so "DEAL" and "Deal" both select
                    // the "deal" branch.
                    switch (actionType.toLowerCase()) {
                        case "about":
                            route = new Route.AboutRoute();
                            break;
                        case "Alert":
                        case "alert":
                            // The alert, deal and game-note routes receive the parsed number,
                            // which may be null.
                            route = new Route.AlertsRoute(actionValueToLong);
                            break;
                        case "checkin":
                        case "Checkin":
                            route = new Route.CheckInRoute();
                            break;
                        case "Deal":
                        case "deal":
                            route = new Route.DealRoute(actionValueToLong);
                            break;
                        case "Fanpic":
                        case "fanpic":
                            route = new Route.FanPicRoute();
                            break;
                        case "Gamenotes":
                        case "gamenotes":
                        case "gamenote":
                            route = new Route.GameNoteRoute(actionValueToLong);
                            break;
                        case "game":
                            route = new Route.GameRoute();
                            break;
                        case "Standing":
                        case "standing":
                            route = new Route.StandingsRoute();
                            break;
                        case "Linechart":
                        case "linechart":
                            route = new Route.LineCharRoute();
                            break;
                        case "map":
                            route = new Route.MapRoute();
                            break;
                        case "Schedule":
                        case "schedule":
                            route = new Route.ScheduleRoute();
                            break;
                        case "5050":
                            route = new Route.FiftyFiftyRoute();
                            break;
                        case "url":
                        case "Url":
                            // The url route takes the separate "actionUrl" field, whereas menuurl
                            // below takes the raw actionValue string.
                            route = new Route.UrlRoute(actionUrl);
                            break;
                        case "menuurl":
                            route = new Route.MenuUrlRoute(actionValue);
                            break;
                        default:
                            route = new Route.DashboardRoute();
                            break;
                    }
                }


                Intent intent = new Intent(context, RootActivity.class);
                // "id" must be a decimal number: Long.valueOf throws NumberFormatException on a
                // missing or non-numeric id, and then nothing is posted.
                intent.putExtra(PUSH_INFO_KEY, new PushInfo(new Team(Long.valueOf(id), client, null, null), route));
                // NEW_TASK is needed to start an activity from a non-activity context such as a
                // receiver or service; CLEAR_TOP brings an existing RootActivity forward and
                // finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Using the id as request code keeps PendingIntents for different ids apart, and
                // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
                // Integer.parseInt also needs the id within int range: "3000000000" passes
                // Long.valueOf above but throws here.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(id), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                String notificationChannelName = context.getString(R.string.app_name);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Built on every push; once a channel with this id exists, Android ignores new
                    // importance, light and vibration settings, so changes to them affect only a
                    // channel created anew.
                    NotificationChannel channel = new NotificationChannel(channelId, notificationChannelName, NotificationManager.IMPORTANCE_HIGH);
                    channel.setDescription("");
                    channel.enableLights(true);
                    channel.setLightColor(Color.RED);
                    channel.enableVibration(true);
                    channel.setGroup(NOTIFICATION_CHANNEL_GROUP_ID);
                    // No delay, then 300 ms of vibration.
                    channel.setVibrationPattern(new long[]{0, 300});
                    if (notificationManager != null) {
                        // This is the same channel id that FannexBeaconJobService creates for its
                        // foreground notification; that service re-creates it each time it builds
                        // the notification. While that service runs in the foreground the platform
                        // refuses the delete, and the channel stays.
                        try {
                            notificationManager.deleteNotificationChannel("com_emotionmedia_fannex_dev_notification_id_1");
                        } catch (SecurityException channelInUse) {
                            // The foreground service's channel is kept.
                        }
                        // The group is created before the channel because Android rejects a
                        // channel whose group id names a group that does not exist yet.
                        NotificationChannelGroup channelGroup = new NotificationChannelGroup(NOTIFICATION_CHANNEL_GROUP_ID, notificationChannelName);
                        notificationManager.createNotificationChannelGroup(channelGroup);
                        notificationManager.createNotificationChannel(channel);
                    }

                }

                Integer iconNotification = Fannex.getFannex().getIconForNotificationRes();
                int iconNotificationValue;
                // A custom icon becomes the small icon only below Android 5.0; from 5.0 on, the
                // SDK drawable is always used, and the custom icon appears only as the large icon
                // below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && iconNotification != null) {
                    iconNotificationValue = iconNotification;
                } else {
                    iconNotificationValue = R.drawable.fannex_ic_notification;
                }

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(textMsg)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(iconNotificationValue)
                        .setGroup(NOTIFICATION_GROUP_KEY)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(textMsg))
                        .setAutoCancel(true);
                if (iconNotification != null) {
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconNotification));
                }

                // On Android 8.0+ the channel, not the builder, decides the sound, so this affects
                // older versions only.
                if (sound) {
                    notificationBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                }
                // Built on every push but posted only on Android 8.0+, where it stands for the
                // whole NOTIFICATION_GROUP_KEY group.
                android.app.Notification summaryNotification = new NotificationCompat.Builder(context, channelId)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText("")
                        .setSmallIcon(iconNotificationValue)
                        .setStyle(new NotificationCompat.InboxStyle())
                        .setGroup(NOTIFICATION_GROUP_KEY)
                        .setGroupSummary(true)
                        .setAutoCancel(true)
                        .build();


                if (notificationManager != null) {
                    // The notification id is the push id, so a later push with the same id
                    // replaces the earlier notification.
                    notificationManager.notify(Integer.parseInt(id), notificationBuilder.build());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.notify(NOTIFICATION_SUMMARY_ID, summaryNotification);
                    }
                }

            }
        }
    }

}
