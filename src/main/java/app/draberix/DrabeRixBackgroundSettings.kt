/*
 * Holds one background flag, off unless explicitly enabled.
 */
package app.draberix

data class DrabeRixBackgroundSettings(
    val enabled: Boolean = false,
)
