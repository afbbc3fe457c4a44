package sdk.fannex.bus.busevents

/**
 * Posted when the back key is pressed, for screens that handle it themselves.
 */
class OnBackPressedEvent
