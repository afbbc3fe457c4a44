package sdk.fannex.bus.busevents

/**
 * Posted when the user asks to check in (or to edit the check-in).
 */
class CheckInClickedEvent
