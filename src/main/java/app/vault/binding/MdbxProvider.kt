package app.vault.binding

import app.availability.Availability
import app.vault2.PasswordEntry

/**
 * MDBX-bound entry provider.
 *
 * Mirrors KeePassProvider: decodes the persisted blob. Unlike the
 * Mivera provider it serves no cached secret, so a blob that will
 * not decode is reported as Unreadable.
 */
class MdbxProvider(
    private val decodePassword: (String) -> String?,
    @Suppress("UNUSED") private val encryptPassword: (String) -> String,
) : SecretProvider {

    override fun matches(entry: PasswordEntry): Boolean {
        return entry.mdbxDatabaseId != null
    }

    override fun resolve(entry: PasswordEntry): Availability {
        // An empty stored blob is Absent without calling the decoder.
        if (entry.password.isEmpty()) return Availability.Absent

        val decoded = decodePassword(entry.password)
        if (decoded == null) {
            // No cached secret to fall back on, unlike the Mivera provider.
            return Availability.Unreadable(describeBinding(entry))
        } else if (decoded.isEmpty()) {
            // A blob that decodes to an empty string is Absent rather than Available("").
            return Availability.Absent
        }
        return Availability.Available(decoded)
    }

    fun describeBinding(entry: PasswordEntry): EntryBinding {
        return EntryBinding.Mdbx(databaseId = entry.mdbxDatabaseId)
    }
}
