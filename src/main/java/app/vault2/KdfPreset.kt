/*
 * Argon2id key-derivation presets differing in memory cost; fromName turns a stored name back into
 * a preset.
 */
package app.vault2

enum class KdfPreset(val label: String, private val memoryMb: Int, private val description: String) {
    POWER("Power", 256, "Maximum security, 256MB Argon2id"),
    MULTI("Multi", 64, "Balanced security, 64MB Argon2id (Recommended)"),
    SKY("Sky", 8, "Fast mode, 8MB Argon2id");
    
    companion object {
        /**
         * Matches the constant name ignoring case, so "power" gives POWER; unknown names fall back
         * to MULTI.
         */
        fun fromName(name: String): KdfPreset = 
            entries.find { it.name.equals(name, ignoreCase = true) } ?: MULTI
    }
}
