/*
 * Pairs an Account with an entry id string.
 */
package app.account

data class SteamMdbxAccountRecord(
    val account: Account,
    val entryId: String,
)
