/*
 * Tracks outstanding start events and avoids building a set while only one event is held.
 */
package app.layer

import collections.ListenerSets
import collections.MutableListenerSet
import input.InputEvent

internal class ListenerSet {

    /**
     * Holds null when empty, a lone InputEvent, or a MutableListenerSet once two distinct events
     * are added.
     */
    private var items: Any? = null

    fun hasItems(): Boolean {
        return items != null
    }

    fun add(input: InputEvent) {
        when (val existing = items) {
            null -> {
                items = input
            }

            is MutableListenerSet -> {
                existing.add(input)
            }

            else -> {
                // Adding the same single event again is ignored, while a different one merges both
                // into a set.
                if (existing != input)
                    items = ListenerSets.merge(existing as InputEvent, input)
            }
        }
    }

    fun remove(input: InputEvent) {
        when (val existing = items) {
            input -> {
                items = null
            }

            is MutableListenerSet -> {
                existing.remove(input)

                // Shrinks back to null or to the lone remaining event, so hasItems and the
                // single-event branch stay correct.
                when (existing.size) {
                    0 -> items = null
                    1 -> items = existing.single()
                }
            }
        }
    }
}
