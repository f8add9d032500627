/*
 * Returns the Available string; every other state gives an empty string.
 */
package app.availability

fun Availability.valueOrEmpty(): String = when (this) {
    is Availability.Available -> value
    Availability.Absent, Availability.Unsupported, is Availability.Unreadable -> ""
}
