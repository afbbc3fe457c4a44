/*
 * Event that carries the seat row picked in the check-in rows list.
 */
package sdk.fannex.bus.busevents

import sdk.fannex.api.response.SeatsResponse

class RowCheckedEvent : Any {
    val row: SeatsResponse.Row
    constructor(row: SeatsResponse.Row) {
        this.row = row
    }
}
