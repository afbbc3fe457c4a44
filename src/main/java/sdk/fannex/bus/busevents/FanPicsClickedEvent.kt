package sdk.fannex.bus.busevents

/**
 * Posted when the user opens fan pics from the venue view.
 */
class FanPicsClickedEvent
