package app.vault.binding

import app.availability.Availability
import app.vault2.PasswordEntry

/**
 * Plaintext entry provider.
 *
 * Decodes the stored blob back to plaintext and hands it out. A decode
 * failure surfaces as Unreadable, not as a missing secret.
 */
class PlainEntryProvider(
    private val decodePassword: (String) -> String?,
    @Suppress("UNUSED") private val encryptPassword: (String) -> String,
) : SecretProvider {

    override fun matches(entry: PasswordEntry): Boolean {
        return entry.isPlainText
    }

    override fun resolve(entry: PasswordEntry): Availability {
        // An empty stored blob is Absent without calling the decoder.
        if (entry.password.isEmpty()) return Availability.Absent

        val decoded = decodePassword(entry.password)
        if (decoded == null) {
            // Decoding failed: the stored blob cannot be read.
            return Availability.Unreadable(describeBinding(entry))
        } else if (decoded.isEmpty()) {
            // A blob that decodes to an empty string is Absent, so Available never carries an
            // empty secret.
            return Availability.Absent
        }
        return Availability.Available(decoded)
    }

    fun describeBinding(entry: PasswordEntry): EntryBinding {
        // Plaintext entries have no external source to pin.
        return EntryBinding.UnboundBinding
    }
}
