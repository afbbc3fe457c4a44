package sdk.fannex.entity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Time left until an event starts, split into days, hours, minutes and seconds (all 0 once it has
 * started). It is taken when the Timer is made: for a running countdown, make a new one from
 * getEventStartInMillis() on each tick. Timers order by time left.
 */
public class Timer implements Comparable<Timer> {
    /**
     * The last stretch before the event that the progress covers.
     */
    private static final long PROGRESS_WINDOW_MILLIS = TimeUnit.HOURS.toMillis(3);

    private final long eventStartInMillis;
    private final long millisLeft;

    public Timer(Date eventStart) {
        this.eventStartInMillis = eventStart.getTime();
        this.millisLeft = Math.max(0, eventStartInMillis - System.currentTimeMillis());
    }

    public Timer(int day, int hour, int minute, int second) {
        this.millisLeft = TimeUnit.DAYS.toMillis(day) + TimeUnit.HOURS.toMillis(hour)
                + TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(second);
        this.eventStartInMillis = System.currentTimeMillis() + millisLeft;
    }

    public long getEventStartInMillis() {
        return eventStartInMillis;
    }

    public int getDay() {
        return (int) TimeUnit.MILLISECONDS.toDays(millisLeft);
    }

    public int getHour() {
        return (int) (TimeUnit.MILLISECONDS.toHours(millisLeft) % 24);
    }

    public int getMinute() {
        return (int) (TimeUnit.MILLISECONDS.toMinutes(millisLeft) % 60);
    }

    public int getSecond() {
        return (int) (TimeUnit.MILLISECONDS.toSeconds(millisLeft) % 60);
    }

    /**
     * How much of the last three hours before the event has passed, 0 to 100. For example, 90
     * minutes left gives 50.
     */
    public int getProgress() {
        long passed = PROGRESS_WINDOW_MILLIS - Math.min(millisLeft, PROGRESS_WINDOW_MILLIS);
        return (int) (passed * 100 / PROGRESS_WINDOW_MILLIS);
    }

    @Override
    public int compareTo(Timer other) {
        return Long.compare(millisLeft, other.millisLeft);
    }
}
