/*
 * Event object that carries the CheckInInfo handed to its constructor.
 */
package sdk.fannex.bus.busevents

import sdk.fannex.entity.appstart.CheckInInfo

class CheckInEvent : Any {
    val checkInInfo: CheckInInfo
    constructor(checkInInfo: CheckInInfo) {
        this.checkInInfo = checkInInfo
    }
}
