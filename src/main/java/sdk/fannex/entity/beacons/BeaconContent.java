package sdk.fannex.entity.beacons;

import java.util.Calendar;

/**
 * What a beacon sighting shows: the message, whether it sounds, where a tap leads, and how often
 * it may show. startTime and endTime (seconds, either may be absent) bound when it applies.
 */
public class BeaconContent {
    private String message;
    private boolean hasSound;
    private BeaconTarget target;
    private BeaconFrequency frequency;
    private Long startTime;
    private Long endTime;

    public String getMessage() {
        return message;
    }

    public boolean isHasSound() {
        return hasSound;
    }

    public BeaconTarget getTarget() {
        return target;
    }

    public BeaconFrequency getFrequency() {
        return frequency;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    /**
     * Null when there is no start time.
     */
    public Calendar getStartTimeCalendar() {
        return toCalendar(startTime);
    }

    /**
     * Null when there is no end time.
     */
    public Calendar getEndTimeCalendar() {
        return toCalendar(endTime);
    }

    private static Calendar toCalendar(Long seconds) {
        if (seconds == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }
}
