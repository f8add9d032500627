package app.vault.binding

import app.availability.Availability
import app.vault2.PasswordEntry

/**
 * KeePass-bound entry provider.
 *
 * Same decode logic as the plaintext provider; an unreadable entry is
 * described by its KeePass database id and entry uuid.
 */
class KeePassProvider(
    private val decodePassword: (String) -> String?,
    private val encryptPassword: (String) -> String,
) : SecretProvider {

    override fun matches(entry: PasswordEntry): Boolean {
        return entry.keePassDatabaseId != null
    }

    override fun resolve(entry: PasswordEntry): Availability {
        // An empty stored blob is Absent without calling the decoder.
        if (entry.password.isEmpty()) return Availability.Absent

        val decoded = decodePassword(entry.password)
        if (decoded == null) {
            // Decoding failed: the stored blob cannot be read.
            return Availability.Unreadable(describeBinding(entry))
        } else if (decoded.isEmpty()) {
            // A blob that decodes to an empty string is Absent rather than Available("").
            return Availability.Absent
        }
        return Availability.Available(decoded)
    }

    fun describeBinding(entry: PasswordEntry): EntryBinding {
        // Both ids are passed through as they are. Only matches guarantees databaseId is non-null,
        // and entryUuid may still be null.
        return EntryBinding.KeePass(
            databaseId = entry.keePassDatabaseId,
            entryUuid = entry.keePassEntryUuid,
        )
    }
}
