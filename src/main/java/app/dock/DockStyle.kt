/*
 * Dock display styles; lookup by name falls back to FIXED.
 */
package app.dock

enum class DockStyle {
    FIXED,
    LIQUID_GLASS;

    companion object {
        fun fromName(name: String?): DockStyle {
            return entries.find { it.name == name } ?: FIXED
        }
    }
}
