/*
 * Removes one entry from an MDBX vault through the TOTP generator, using the database id taken
 * from the location.
 */
package steam.viewmodel

import app.account.TotpGenerator
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.DatabaseLocation.MdbxLocation

private class RemoveRunner(
    private val totpGenerator: TotpGenerator,
    private val location: DatabaseLocation,
    private val entryId: String,
) {
    suspend operator fun invoke() {
        // location must be an MdbxLocation; any other type makes the cast throw
        // ClassCastException.
        totpGenerator.remove((location as MdbxLocation).databaseId, entryId)
    }
}

/** Removes entry [entryId] from the MDBX vault of [location]. */
internal suspend fun removeMdbxAccount(totpGenerator: TotpGenerator, location: DatabaseLocation, entryId: String) =
    RemoveRunner(totpGenerator, location, entryId)()
