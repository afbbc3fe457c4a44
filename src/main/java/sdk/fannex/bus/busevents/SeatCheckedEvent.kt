package sdk.fannex.bus.busevents

/**
 * Posted by CheckInSeatsAdapter.makeSelection with the seat the user tapped.
 */
class SeatCheckedEvent(val seat: Int)
