/*
 * Groups five named text fields into one snapshot compared by value.
 */
package app.mdbx.ui

internal data class DeveloperLogcatSnapshot(
    val autofillTags: String,
    val appProcess: String,
    val crash: String,
    val main: String,
    val system: String
)
