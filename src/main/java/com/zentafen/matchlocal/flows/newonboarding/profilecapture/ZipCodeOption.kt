/*
 * A ChoiceOption that also carries a zip code and shows its name through toString.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

class ZipCodeOption(name: String, priority: Int, enabled: Boolean, val zipCode: String) : ChoiceOption(name, priority, enabled) {

    override fun toString(): String {
        return getName()
    }
}
