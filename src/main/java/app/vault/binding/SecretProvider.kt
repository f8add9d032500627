package app.vault.binding

import app.availability.Availability
import app.vault2.PasswordEntry

/** One source of entry secrets (plain, KeePass, MDBX, Mivera) as the credential resolver asks it. */
interface SecretProvider {
    /** Whether [entry] is stored in this provider's source. */
    fun matches(entry: PasswordEntry): Boolean

    fun resolve(entry: PasswordEntry): Availability
}

/** Bound to more than one source (KeePass, Mivera, MDBX) at once. */
val PasswordEntry.isConflicted: Boolean
    get() = listOf(keePassDatabaseId, miveraVaultId, mdbxDatabaseId).count { it != null } > 1

/** Bound to no outside source: the app's own encrypted password. */
val PasswordEntry.isPlainText: Boolean
    get() = keePassDatabaseId == null && miveraVaultId == null && mdbxDatabaseId == null
