/*
 * Turns beacon sightings into local notifications and statistics reports, limited by per-beacon
 * frequency rules kept in the app cache. startListening starts ranging a region built from the
 * first cached beacon's id. handleBeaconDiscovered matches a sighting to cached beacon settings by
 * major id, asks beaconAllowedByFrequency whether it may fire, then either notifies and reports
 * directly (Offer, Info) or passes through checkIfEntrance, which pairs Enter and Exit beacons
 * using the in-memory beaconsEnterExitList. Each firing stores its trigger time through
 * cacheBeaconTriggeredInfo, and the next frequency check reads that stored time, so a beacon's
 * check must run before its time is refreshed.
 */
package sdk.fannex.manager.impl;

import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx_fcm.Message;

import sdk.fannex.Fannex;
import sdk.fannex.entity.beacons.Beacon;
import sdk.fannex.entity.beacons.BeaconContent;
import sdk.fannex.entity.beacons.BeaconFrequency;
import sdk.fannex.entity.beacons.BeaconTarget;
import sdk.fannex.entity.beacons.BeaconTriggeredInfo;
import sdk.fannex.manager.IAppCacheManager;
import sdk.fannex.manager.IBeaconsManager;
import sdk.fannex.notification.Notification;

public class BeaconsManager implements IBeaconsManager {

    private static final String TAG = "BeaconsManager";

    /**
     * Reassigned on every sendBeaconStat call, so it only ever refers to the latest statistics
     * request.
     */
    private Subscription beaconsStatSubscription;

    private Application application;
    private AppCacheManager appCacheManager;

    /**
     * Traced through checkIfEntrance, this list holds at most one Enter or Exit beacon. A
     * transition clears it and then the current beacon is added, and a beacon whose type is
     * already present is not added again.
     */
    private List<Beacon> beaconsEnterExitList;

    /**
     * Set with exitStartedMilleseconds, to the wall-clock time of the exit, when an Exit beacon
     * follows an Enter.
     */
    private Beacon exitBeacon;
    private long exitStartedMilleseconds;


    /**
     * The cache manager must be an AppCacheManager instance; any other IAppCacheManager makes the
     * cast throw ClassCastException here.
     */
    public BeaconsManager(Application application, IAppCacheManager appCacheManager) {
        this.application = application;
        this.appCacheManager = (AppCacheManager) appCacheManager;

        beaconsEnterExitList = new ArrayList<>();
    }

    @Override
    public void stopListening() {
    }

    @Override
    public void startListening() {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(application);

        Log.d(TAG, "onBeaconServiceConnect()");
        // Each non-empty ranging callback logs the distance of whichever beacon the collection's
        // iterator returns first.
        beaconManager.addRangeNotifier(new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {
                if (beacons.size() > 0) {
                    Log.i(TAG, "The first beacon I see is about " + beacons.iterator().next().getDistance() + " meters away.");

                    for (org.altbeacon.beacon.Beacon beacon : beacons) {
                    }
                }
            }
        });

        try {
            // Only the first cached beacon's id builds the region. The two null identifiers act as
            // wildcards in the library, so any major and minor under that id are ranged. An empty
            // or null cache starts no ranging.
            if (appCacheManager.getBeacons() != null && !appCacheManager.getBeacons().isEmpty()) {

                String beaconId = appCacheManager.getBeacons().get(0).getBeaconId();
                Log.d("Beacon", "Beacon uniqIdToMatch = " + beaconId);

                Region region = new Region("myRangingUniqueId", Identifier.parse(beaconId), null, null);

                beaconManager.startRangingBeaconsInRegion(region);
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendBeaconStat(final Beacon beacon) {
        // Subscribing at once sends the request on the io scheduler. The response is mapped to
        // null and handled on the main thread, where success is only logged; errors print their
        // stack trace.
        beaconsStatSubscription = appCacheManager.sendBeaconStat(beacon).subscribeOn(Schedulers.io())
                .flatMap(v -> Observable.just(null)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Log.d(TAG, "Statistics sent");
                }, Throwable::printStackTrace);
    }


    /**
     * The sighting's id2 is read as the major id for the lookup and id3 as the minor id for
     * statistics. Types are compared ignoring case, and a type other than Enter, Exit, Offer or
     * Info does nothing.
     */
    public void handleBeaconDiscovered(org.altbeacon.beacon.Beacon discoveredBeacon) {
        Log.d(TAG, "beacon MajorId = " + discoveredBeacon.getId2());

        Beacon beaconInfo = findBeaconByMajorId(discoveredBeacon.getId2().toInt(), appCacheManager);

        if (beaconInfo != null) {

            // The frequency gate also covers Enter and Exit beacons, so a rate-limited Exit is
            // dropped before checkIfEntrance can pair it.
            if (beaconAllowedByFrequency(beaconInfo)) {
                if (beaconInfo.getType().equalsIgnoreCase("Enter") || beaconInfo.getType().equalsIgnoreCase("Exit")) {
                    checkIfEntrance(beaconInfo, discoveredBeacon.getId3().toInt());

                } else if (beaconInfo.getType().equalsIgnoreCase("Offer")) {
                    cacheBeaconTriggeredInfo(beaconInfo);
                    produceNotification(beaconInfo);
                    logStats(beaconInfo, discoveredBeacon.getId3().toInt());

                } else if (beaconInfo.getType().equalsIgnoreCase("Info")) {
                    cacheBeaconTriggeredInfo(beaconInfo);
                    produceNotification(beaconInfo);
                    logStats(beaconInfo, discoveredBeacon.getId3().toInt());
                }
            }
        } else {
            Log.i(TAG, "Beacon info not found");
        }
    }


    /**
     * this method checks if trigger beacon should be shown depends on frequency settings
     *
     * @param triggeredBeacon cached beacon
     * @return true if we can show trigger beacon
     */
    private boolean beaconAllowedByFrequency(Beacon triggeredBeacon) {
        BeaconFrequency frequency = getFrequency(triggeredBeacon);

        BeaconTriggeredInfo storedBeaconTriggeredInfo = appCacheManager.getBeaconTriggeredInfo(triggeredBeacon);

        if (storedBeaconTriggeredInfo != null && storedBeaconTriggeredInfo.getTimeInMillis() != 0 && frequency != null) {
            String frequencyType = frequency.getType().toLowerCase();

            LocalDateTime storedTime = new DateTime(storedBeaconTriggeredInfo.getTimeInMillis()).toLocalDateTime();
            LocalDateTime currentTime = new DateTime().toLocalDateTime();

            if (frequencyType.contains("year")) {
                int years = Years.yearsBetween(storedTime, currentTime).getYears();

                return years >= frequency.getPeriod();

            } else if (frequencyType.contains("month")) {
                int months = Months.monthsBetween(storedTime, currentTime).getMonths();

                return months >= frequency.getPeriod();

            } else if (frequencyType.contains("week")) {
                int weeks = Weeks.weeksBetween(storedTime, currentTime).getWeeks();

                return weeks >= frequency.getPeriod();

            } else if (frequencyType.contains("day")) {
                int days = Days.daysBetween(storedTime, currentTime).getDays();

                return days >= frequency.getPeriod();

            } else if (frequencyType.contains("hour")) {
                int hours = Hours.hoursBetween(storedTime, currentTime).getHours();

                return hours >= frequency.getPeriod();

            } else if (frequencyType.contains("minute")) {
                int minutes = Minutes.minutesBetween(storedTime, currentTime).getMinutes();

                if (minutes >= frequency.getPeriod()) {
                    Log.d(TAG, "FrequencyTtpe = " + frequencyType + "; mins = " + minutes);

                    return true;
                }

                return false;
            }

        } else {
            return true;
        }

        return false;
    }

    /**
     * Refreshes the stored trigger time to now in milliseconds and attaches the frequency that
     * applies now. If an earlier record exists, the times counter of its old frequency is
     * decremented first, and then setUsedFrequency replaces that frequency with getFrequency's
     * result.
     */
    private void cacheBeaconTriggeredInfo(Beacon beaconInfo) {
        BeaconFrequency frequency = getFrequency(beaconInfo);
        BeaconTriggeredInfo storedTriggeredInfo = appCacheManager.getBeaconTriggeredInfo(beaconInfo);

        if (storedTriggeredInfo == null) {
            storedTriggeredInfo = new BeaconTriggeredInfo();

        } else {
            if (storedTriggeredInfo.getUsedFrequency() != null) {
                int times = storedTriggeredInfo.getUsedFrequency().getTimes();

                storedTriggeredInfo.getUsedFrequency().setTimes(times - 1);
            }
        }

        storedTriggeredInfo.setTimeInMillis(new DateTime().getMillis());
        storedTriggeredInfo.setUsedFrequency(frequency);
        storedTriggeredInfo.setBeacon(beaconInfo);

        appCacheManager.saveBeaconTriggeredInfo(storedTriggeredInfo);
    }

    /**
     * this method finds out which frequency we should take into account. it depends on the beacon content time window
     *
     * @param triggerBeacon cached beacon
     * @return Frequency suitable for using
     */
    private BeaconFrequency getFrequency(Beacon triggerBeacon) {
        if (triggerBeacon.getContent() != null) {
            DateTime currentDateTime = new DateTime();
            BeaconContent beaconContent = triggerBeacon.getContent();

            if (beaconContent.getStartTimeCalendar() != null && beaconContent.getEndTimeCalendar() != null) {
                DateTime startTime = new DateTime(beaconContent.getStartTime() * 1000L);
                DateTime endTime = new DateTime(beaconContent.getEndTime() * 1000L);

                if (currentDateTime.isAfter(startTime) && currentDateTime.isBefore(endTime) && triggerBeacon.getContent().getFrequency() != null) {
                    return triggerBeacon.getContent().getFrequency();
                }
            }
        }

        if (triggerBeacon.getDefaultContent() != null && triggerBeacon.getDefaultContent().getFrequency() != null) {
            return triggerBeacon.getDefaultContent().getFrequency();
        }

        return null;
    }

    /**
     * Sequence trace: Enter with an empty list only stores Enter. A later Exit finds Enter, fires
     * EndVisit, clears the list and stores Exit. A later Enter finds Exit, fires BeginVisit,
     * clears and stores Enter. A repeated Enter while Enter is stored does nothing.
     */
    private void checkIfEntrance(Beacon beaconInfo, int minorId) {
        if (beaconInfo.getType().equalsIgnoreCase("Enter")) {
            if (isBeaconTriggeredByType("Exit")) {
                Log.i(TAG, "Enter stadium: Through minorId '" + minorId + "'");

                produceNotification(beaconInfo);
                cacheBeaconTriggeredInfo(beaconInfo);

                // The statistics type is written onto the beacon object itself before logStats
                // sends it.
                beaconInfo.setTypeOfStatistics("BeginVisit");
                logStats(beaconInfo, minorId);

                beaconsEnterExitList.clear();
            }
        }

        if (beaconInfo.getType().equalsIgnoreCase("Exit")) {
            if (isBeaconTriggeredByType("Enter")) {
                Log.i(TAG, "Exit from stadium: Through minorId '" + minorId + "'");

                exitStartedMilleseconds = System.currentTimeMillis();
                exitBeacon = beaconInfo;

                produceNotification(beaconInfo);
                cacheBeaconTriggeredInfo(beaconInfo);

                beaconInfo.setTypeOfStatistics("EndVisit");
                logStats(beaconInfo, minorId);

                beaconsEnterExitList.clear();
            }
        }

        if (!isBeaconTriggeredByType(beaconInfo.getType())) {
            beaconsEnterExitList.add(beaconInfo);
        }
    }

    /**
     * Content is preferred whenever it exists, even outside its time window. Default content is
     * returned only when content is null, and null comes back if both are missing.
     */
    private BeaconContent getBeaconContent(Beacon beacon) {
        if (beacon.getContent() != null) {
            return beacon.getContent();

        } else {
            return beacon.getDefaultContent();

        }
    }

    /**
     * The minor id and trigger time are written onto the beacon before sending. The time is in
     * seconds, with milliseconds truncated by integer division.
     */
    private void logStats(Beacon beacon, int minorId) {
        beacon.setInstanceMinorId(minorId);
        beacon.setTimeStampOfTrigger(System.currentTimeMillis() / 1000L);

        sendBeaconStat(beacon);
    }


    /**
     * Builds the notification Bundle from content whose start and end calendars contain now,
     * strictly. Missing calendars or a time outside the window fall back to the default content,
     * and the method returns without notifying when that default or its message is null.
     */
    private void produceNotification(final Beacon beacon) {
        if (appCacheManager != null && beacon != null) {

            Bundle data = new Bundle();

            String text = "";
            String actionType = "";
            String actionValue = "";
            String actionUrl = "";
            Boolean soundAllowed = true;

            // A beacon with only default content takes it here, and so the default branches below.
            BeaconContent content = getBeaconContent(beacon);

            if (content != null) {
                // Calendar.after and before compare instants, so the locale given here does not
                // change the window test.
                Calendar currentTime = Calendar.getInstance(Locale.CANADA);
                Calendar startTime = content.getStartTimeCalendar();
                Calendar endTime = content.getEndTimeCalendar();

                if (startTime != null && endTime != null) {

                    if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        text = content.getMessage();
                        soundAllowed = content.isHasSound();

                        BeaconTarget target = content.getTarget();
                        if (target != null) {
                            actionType = target.getType();
                            actionValue = target.getValue();
                            // actionValue and actionUrl both receive the target's value.
                            actionUrl = target.getValue();
                        }

                    } else {
                        if (beacon.getDefaultContent() == null || beacon.getDefaultContent().getMessage() == null) {
                            return;
                        }

                        text = beacon.getDefaultContent().getMessage();
                        soundAllowed = beacon.getDefaultContent().isHasSound();

                        BeaconTarget target = beacon.getDefaultContent().getTarget();
                        if (target != null) {
                            actionType = target.getType();
                            actionValue = target.getValue();
                            actionUrl = target.getValue();
                        }
                    }

                } else {
                    if (beacon.getDefaultContent() == null || beacon.getDefaultContent().getMessage() == null) {
                        return;
                    }

                    text = beacon.getDefaultContent().getMessage();
                    soundAllowed = beacon.getDefaultContent().isHasSound();

                    BeaconTarget target = beacon.getDefaultContent().getTarget();
                    if (target != null) {
                        actionType = target.getType();
                        actionValue = target.getValue();
                        actionUrl = target.getValue();
                    }
                }
            }

            // If the beacon has neither content nor default content, the notification carries empty
            // strings and sound stays true.
            data.putString("text", text);
            data.putString("actionType", actionType);
            data.putString("actionValue", actionValue);
            data.putString("actionUrl", actionUrl);

            data.putString("fnx", "1");
            // The notification id is the beacon's major id as decimal text, and sound is sent as
            // the string "true" or "false".
            data.putString("id", String.valueOf(beacon.getMajorId()));
            data.putString("client", Fannex.getFannex().getAppComponent().providePreferenceManager().getCurrentTeam().getUid());

            data.putString("sound", String.valueOf(soundAllowed));

            // The notification is built from this Message tagged "beaconService" and handed to
            // Notification.create with the application context.
            Message message = new Message("beaconService", data, "Notification", application);
            Notification.create(application, message);
        }
    }

    /**
     * Linear scan where the first beacon with a matching major id wins, so a duplicate major id
     * later in the list is never returned. A null list or no match gives null.
     */
    private Beacon findBeaconByMajorId(int majorID, AppCacheManager appCacheManager) {
        if (appCacheManager.getBeacons() != null) {
            for (Beacon beaconInfo : appCacheManager.getBeacons()) {
                if (beaconInfo.getMajorId() == majorID) {
                    return beaconInfo;
                }
            }
        }

        return null;
    }

    /**
     * Type match ignores case, like the equalsIgnoreCase checks in handleBeaconDiscovered.
     */
    private boolean isBeaconTriggeredByType(String type) {
        // Because the list holds at most one beacon, this effectively tests the type of that
        // single entry.
        for (Beacon beacon : beaconsEnterExitList) {
            if (beacon.getType().equalsIgnoreCase(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Integer division truncates, so 150,000 ms gives 2 minutes. If max is before min the result
     * is negative.
     */
    private int getMinutesBetweenDates(Calendar min, Calendar max) {
        long diff = max.getTimeInMillis() - min.getTimeInMillis();

        long diffMinutes = diff / 1000 / 60;

        Log.d(TAG, "getMinutesBetweenDates = " + (int) diffMinutes);

        return (int) diffMinutes;
    }

    /**
     * Truncates to whole hours, so 7,199,999 ms gives 1.
     */
    private int getHoursBetweenDates(Calendar min, Calendar max) {
        long diff = max.getTimeInMillis() - min.getTimeInMillis();

        long diffHours = diff / 1000 / 60 / 60;

        return (int) diffHours;
    }

    /**
     * Counts calendar days by day-of-year and ignores the time of day. Across a year boundary it
     * adds the days left in min's year to max's day-of-year. With min on day 364 of a 365-day year
     * and max on day 2, that gives 365 - 364 + 2 = 3.
     */
    private int getDaysBetweenDates(Calendar min, Calendar max) {
        // get the day of the year
        int minDay = min.get(Calendar.DAY_OF_YEAR);
        int maxDay = max.get(Calendar.DAY_OF_YEAR);

        if (min.get(Calendar.YEAR) == max.get(Calendar.YEAR)) {

            // same year
            return maxDay - minDay;

        } else {

            int daysInYear = min.getActualMaximum(Calendar.DAY_OF_YEAR);
            int daysDiff = daysInYear - minDay;
            daysDiff += maxDay;

            return daysDiff;

        }
    }

    private int getWeeksBetweenDates(Calendar min, Calendar max) {
        // Whole weeks from the calendar-day count, so 13 days gives 1.
        return getDaysBetweenDates(min, max) / 7;
    }

    private int getMonthBetweenDates(Calendar min, Calendar max) {
        // Months are taken as 30-day blocks, so 59 days gives 1.
        return getDaysBetweenDates(min, max) / 30;
    }

    private int getYearsBetweenCalendars(Calendar min, Calendar max) {
        // Compares only the year fields, so the last day of one year and the first day of the next
        // give 1.
        return max.get(Calendar.YEAR) - min.get(Calendar.YEAR);
    }
}
