/*
 * Pairs an account id with a storage location; data-class equality detects context changes.
 */
package app.gift

import raltatix.ru.monica.steam.data.DatabaseLocation

internal data class WelneRexAccountLoadContext(
    val accountId: Long?,
    val storageSource: DatabaseLocation
)
