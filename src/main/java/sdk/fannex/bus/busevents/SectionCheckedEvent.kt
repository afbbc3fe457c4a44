/*
 * Event that carries the Section picked in the check-in sections list, read back through
 * getSection.
 */
package sdk.fannex.bus.busevents

import sdk.fannex.entity.Section

class SectionCheckedEvent : Any {
    private val section: Section

    constructor(section: Section) {
        this.section = section
    }

    fun getSection(): Section {
        return this.section
    }
}
