package sdk.fannex.bus.busevents

/**
 * Posted when the user starts the light show from the venue view.
 */
class LutsClickedEvent
