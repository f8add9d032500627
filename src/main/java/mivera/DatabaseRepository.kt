/*
 * Declares the suspend-based storage contract for MiveraVault accounts: adding, updating, locking,
 * flagging, deleting and looking them up by id, user id or email plus identity key. Most write
 * methods take a timestamp that defaults to the current time. The one default body,
 * flushAndUpdate, chains prepareSync and setDefaultFlag in that order for every implementer that
 * keeps it.
 */
package mivera

import kotlinx.coroutines.flow.Flow

interface DatabaseRepository {
    val database: Flow<*>

    /**
     * Kotlin evaluates the default timestamp anew on each call, so callers that omit it get the
     * time of that call, not a shared value.
     */
    suspend fun updateAccessToken(
        accountId: Long,
        accessToken: String,
        expiresAt: Long,
        timestamp: Long = System.currentTimeMillis(),
    )

    suspend fun setDefaultFlag(accountId: Long, timestamp: Long = System.currentTimeMillis())

    suspend fun setLocked(accountId: Long, locked: Boolean, timestamp: Long = System.currentTimeMillis())

    suspend fun deleteAll()

    suspend fun deleteAccount(accountId: Long)

    suspend fun insertAccount(account: MiveraVault): Long

    suspend fun updateAccount(account: MiveraVault)

    suspend fun updateRefreshToken(accountId: Long, refreshToken: String, timestamp: Long = System.currentTimeMillis())

    /**
     * Unlike findByIdentity, the return type here is non-null, so the contract admits no null
     * result for an unknown user id.
     */
    suspend fun findAccount(userId: String): MiveraVault

    suspend fun updateIdentityAndSyncStatus(
        accountId: Long,
        userId: String,
        email: String,
        displayName: String,
        identityKey: String,
        accessToken: String,
        expiresAt: Long,
        refreshToken: String,
        timestamp: Long = System.currentTimeMillis(),
    )

    suspend fun getAllAccounts(): List<MiveraVault>

    /** Every vault account; emits again on each change. */
    fun getAllVaults(): Flow<List<MiveraVault>>

    suspend fun prepareSync()

    suspend fun findByIdentity(email: String, identityKey: String): MiveraVault?

    // Runs prepareSync first, then flags the given account with the current time.
    suspend fun flushAndUpdate(accountId: Long) {
        prepareSync()
        setDefaultFlag(accountId)
    }
}
