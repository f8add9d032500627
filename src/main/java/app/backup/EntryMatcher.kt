/*
 * Looks up a stored password entry matching an imported snapshot. It asks the repository for
 * active or trashed candidates by title, username and website, then checks each candidate field by
 * field. The first candidate that passes wins, so the repository's ordering decides among
 * duplicates.
 */
package app.backup

import app.vault2.PasswordEntry
import app.vault3.MigrationRepository
import state.SecurityManager

internal object EntryMatcher {
    suspend fun findMatchingEntry(
        repo: MigrationRepository,
        securityManager: SecurityManager,
        snapshot: ImportedPasswordSnapshot,
        inTrash: Boolean
    ): PasswordEntry? {
        // The inTrash flag picks which repository lookup is used, so an active entry never matches
        // a trashed snapshot and the other way round.
        val matches = if (!inTrash) {
            repo.findByNames(snapshot.title, snapshot.username, snapshot.website)
        } else {
            repo.findTrashedByNames(snapshot.title, snapshot.username, snapshot.website)
        }

        return matches.firstOrNull { entry -> matchesEntry(entry, snapshot, securityManager) }
    }

    private fun matchesEntry(
        entry: PasswordEntry,
        snapshot: ImportedPasswordSnapshot,
        securityManager: SecurityManager
    ): Boolean {
        // A null value becomes an empty string, and CRLF is turned into LF before trimming, so "
        // a\r\nb " and "a\nb" compare equal, and null equals "".
        fun normalize(s: String?): String = s?.replace("\r\n", "\n")?.trim().orEmpty()

        if (normalize(entry.title) != normalize(snapshot.title)) return false
        if (normalize(entry.username) != normalize(snapshot.username)) return false
        if (normalize(entry.website) != normalize(snapshot.website)) return false
        if (normalize(entry.notes) != normalize(snapshot.notes)) return false
        if (normalize(entry.email) != normalize(snapshot.email)) return false
        if (normalize(entry.phone) != normalize(snapshot.phone)) return false
        if (normalize(entry.authenticatorKey) != normalize(snapshot.authenticatorKey)) return false

        // A raw match is tried first, which avoids calling decrypt when both sides hold the same
        // stored form.
        if (entry.password == snapshot.password) return true

        // Passwords may be stored encrypted on either side; compare their decrypted forms as well
        val decryptedEntry = runCatching { securityManager.decrypt(entry.password) }.getOrNull()
        if (decryptedEntry == snapshot.password) return true

        val decryptedSnapshot = runCatching { securityManager.decrypt(snapshot.password) }.getOrNull()
        // The null check stops two failed decryptions from counting as a match.
        return decryptedSnapshot != null && decryptedSnapshot == decryptedEntry
    }
}
