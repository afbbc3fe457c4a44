/*
 * Wraps the clicked Sponsorship.Ads value in a single event object.
 */
package sdk.fannex.bus.busevents

import sdk.fannex.entity.Sponsorship

class ADClickedEvent(private val ads: Sponsorship.Ads) {
    fun getAds(): Sponsorship.Ads {
        return ads
    }
}
