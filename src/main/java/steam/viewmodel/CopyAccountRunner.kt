/*
 * Saves a copy of an account into an MDBX vault entry through the TOTP generator, with a new
 * display name and the current time as its creation time.
 */
package steam.viewmodel

import app.account.Account
import app.account.SteamAccountRecord
import app.account.TotpGenerator
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.DatabaseLocation.MdbxLocation

private class CopyAccountRunner(
    private val totpGenerator: TotpGenerator,
    private val location: DatabaseLocation,
    private val record: SteamAccountRecord,
    private val account: Account,
    private val name: String,
) {
    /**
     * location must be an MdbxLocation, otherwise the cast throws ClassCastException; copy keeps
     * every other field of the account.
     */
    suspend operator fun invoke() = totpGenerator.save((location as MdbxLocation).databaseId, record.entryId, account.copy(displayName = name, createdAt = System.currentTimeMillis()))
}

/** Saves [account] into the MDBX entry of [record] under [name] (a rename inside the vault). */
internal suspend fun saveMdbxAccount(totpGenerator: TotpGenerator, location: DatabaseLocation, record: SteamAccountRecord, account: Account, name: String) =
    CopyAccountRunner(totpGenerator, location, record, account, name)()
