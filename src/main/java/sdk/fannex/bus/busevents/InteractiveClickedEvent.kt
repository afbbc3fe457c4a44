/*
 * Event holding a type string, with NATIVE and WEB as predefined values.
 */
package sdk.fannex.bus.busevents

class InteractiveClickedEvent(val type: String) {
    companion object {
        const val NATIVE: String = "NATIVE"
        const val WEB: String = "WEB"
    }
}
