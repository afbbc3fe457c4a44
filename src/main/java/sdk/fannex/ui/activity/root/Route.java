package sdk.fannex.ui.activity.root;

import java.io.Serializable;

import sdk.fannex.entity.Alert;
import sdk.fannex.entity.Deal;
import sdk.fannex.entity.Note;

/**
 * Where a push notification (or a beacon's) leads: NavigationManager.routeTo opens the screen
 * for each type, after AppCacheManager.invalidateRoute has filled in what the cache knows.
 */
public abstract class Route implements Serializable {

    public static class DashboardRoute extends Route {
    }

    public static class AboutRoute extends Route {
    }

    /**
     * A route to one item, given by id. The item itself is looked up in the cached carousels, so
     * it is not kept when the route is serialized.
     */
    public abstract static class ValueRoute<T> extends Route {
        private final Long valueId;
        private transient T value;

        protected ValueRoute(Long valueId) {
            this.valueId = valueId;
        }

        public Long getValueId() {
            return valueId;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public static class AlertsRoute extends ValueRoute<Alert> {
        public AlertsRoute(Long valueId) {
            super(valueId);
        }
    }

    public static class DealRoute extends ValueRoute<Deal> {
        public DealRoute(Long valueId) {
            super(valueId);
        }
    }

    public static class GameNoteRoute extends ValueRoute<Note> {
        public GameNoteRoute(Long valueId) {
            super(valueId);
        }
    }

    /**
     * Check-in for an event; the event is the next one, set by invalidateRoute.
     */
    public static class CheckInRoute extends Route {
        private Integer eventId;

        public Integer getEventID() {
            return eventId;
        }

        public void setEventId(Integer eventId) {
            this.eventId = eventId;
        }
    }

    public static class FanPicRoute extends Route {
    }

    public static class GameRoute extends Route {
    }

    public static class StandingsRoute extends Route {
    }

    public static class LineCharRoute extends Route {
    }

    public static class MapRoute extends Route {
    }

    public static class ScheduleRoute extends Route {
    }

    public static class FiftyFiftyRoute extends Route {
    }

    /**
     * A web page given by its URL.
     */
    public static class UrlRoute extends Route {
        private final String stringValue;

        public UrlRoute(String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }
    }

    /**
     * The web page of the menu's client item with this feature code.
     */
    public static class MenuUrlRoute extends Route {
        private final String feature;

        public MenuUrlRoute(String feature) {
            this.feature = feature;
        }

        public String getFeature() {
            return feature;
        }
    }
}
