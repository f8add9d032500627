package app.vault3

import app.vault2.PasswordEntry

/** Told when a saved entry is stored or goes away, so it can keep or drop what it holds for it. */
internal interface EntryListener {
    suspend fun store(entry: PasswordEntry)

    suspend fun evict(entry: PasswordEntry)
}
