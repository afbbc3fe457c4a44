package sdk.fannex.ui.mvp.view.map;

import sdk.fannex.entity.map.VenueMap;

/**
 * The venue map screen: the map, a progress indicator while it loads, and the load's error.
 */
public interface IMapView {

    void showProgress();

    void hideProgress();

    void handleError(Throwable throwable);

    void onMapReceived(VenueMap map);
}
