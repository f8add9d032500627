package fb

import app.vault2.PasswordEntry
import java.util.Date

/** Prepares password entries for saving. */
object PasswordEntryMapper {
    /** [entry] as the new state of [existing]: it keeps the stored id and creation time, and is changed now. */
    fun merge(existing: PasswordEntry?, entry: PasswordEntry): PasswordEntry =
        if (existing == null) entry
        else entry.copy(id = existing.id, createdAt = existing.createdAt, updatedAt = Date())

    /** [entry] with its title, username and website trimmed, the fields entries are matched by. */
    fun normalize(entry: PasswordEntry): PasswordEntry =
        entry.copy(title = entry.title.trim(), username = entry.username.trim(), website = entry.website.trim())
}
