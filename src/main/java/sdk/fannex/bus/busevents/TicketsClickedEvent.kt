/*
 * Event carrying a tickets URL string, kept as given.
 */
package sdk.fannex.bus.busevents

class TicketsClickedEvent(val ticketsUrl: String)
