/*
 * Resolves a Mivera-bound entry's secret by decoding its stored blob. Each non-empty decoded value
 * is stored through rememberOfflineCachedSecret, and loadOfflineCachedSecret is consulted only
 * when decoding returns null. describeBinding builds the Unreadable payload when neither path
 * yields a secret.
 */
package app.vault.binding

import app.availability.Availability
import app.vault2.PasswordEntry

/**
 * Mivera entry provider.
 *
 * Remembers every successfully decoded secret in an offline cache and
 * serves the cached secret when the stored blob cannot be decoded.
 */
class CachedMiveraProvider(
    private val decodePassword: (String) -> String?,
    private val encryptPassword: (String) -> String,
    private val loadOfflineCachedSecret: (PasswordEntry) -> String?,
    private val rememberOfflineCachedSecret: (PasswordEntry, String) -> Unit,
) : SecretProvider {

    override fun matches(entry: PasswordEntry): Boolean {
        return entry.miveraVaultId != null
    }

    override fun resolve(entry: PasswordEntry): Availability {
        if (entry.password.isEmpty()) return Availability.Absent

        val decoded = decodePassword(entry.password)
        if (decoded == null) {
            val cached = loadOfflineCachedSecret(entry)
            // A cached value that is null or empty counts as no fallback, so the entry is reported
            // as Unreadable.
            return if (cached.isNullOrEmpty()) {
                Availability.Unreadable(describeBinding(entry))
            } else {
                Availability.Available(cached)
            }
        } else if (decoded.isEmpty()) {
            return Availability.Absent
        }
        // Reached only with non-empty decoded text, so an empty decode is never cached.
        rememberOfflineCachedSecret(entry, decoded)
        return Availability.Available(decoded)
    }

    fun describeBinding(entry: PasswordEntry): EntryBinding {
        // A vault id with a null or blank cipher id, for example "  ", falls through to
        // UnboundBinding.
        if (entry.miveraVaultId != null && !entry.miveraCipherId.isNullOrBlank()) {
            return EntryBinding.Mivera(
                vaultId = entry.miveraVaultId,
                cipherId = entry.miveraCipherId,
            )
        }
        return EntryBinding.UnboundBinding
    }
}
