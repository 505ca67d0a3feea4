/*
 * Immutable holder for a choice's name, priority and enabled flag; toString returns only the name,
 * so string conversion shows just that.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

open class ChoiceOption(private val name: String, private val priority: Int, private val enabled: Boolean) {
    fun getName(): String {
        return this.name
    }

    fun getPriority(): Int {
        return this.priority
    }

    fun isEnabled(): Boolean {
        return this.enabled
    }

    override fun toString(): String {
        return name
    }
}
