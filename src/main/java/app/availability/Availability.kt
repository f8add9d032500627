/*
 * Models four states of a value: Available holds the string, Unreadable keeps its EntryBinding.
 */
package app.availability

import app.vault.binding.EntryBinding

sealed class Availability {

    data class Available(val value: String) : Availability()

    object Absent : Availability()

    object Unsupported : Availability()

    data class Unreadable(val source: EntryBinding) : Availability()
}
