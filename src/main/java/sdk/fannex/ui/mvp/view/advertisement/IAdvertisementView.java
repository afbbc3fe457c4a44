/*
 * A presenter shows a sponsorship's advert here and opens its URL.
 */
package sdk.fannex.ui.mvp.view.advertisement;

import sdk.fannex.entity.Sponsorship;

public interface IAdvertisementView {

    void showAdvertisement(Sponsorship sponsorship);

    void openAdvertisement(String url);
}
