package steam.viewmodel

import app.account.Account
import app.account.TotpGenerator
import auth.AuthRequestCode
import auth.SessionActionType
import steam.notifications.domain.NotificationSnapshot
import app.R.string as AppStrings
import steam.SteamAuthorizedDevice
import steam.SteamDeviceInfo
import steam.SteamPendingLogin
import steam.submit
import sync.fetchSnapshotPart
import raltatix.ru.monica.steam.data.DatabaseLocation
import steam.trade.OfferAction
import steam.trade.SteamTradeOffer
import trade.requestAuthCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SteamSessionViewModel {
	/**
	 * A forced refresh runs silently: it never toggles the loading flag and never shows an error.
	 */
	private suspend fun refreshAccountsJob(force: Boolean, accountId: Account, snapshotFingerprint: Long) {
   if (!force) {
            setLoading(true)
        }
   val result = runCatching {
    requestedLogin(accountId)?.let { message ->
      error(message)
                }

    val auth = refreshSession(accountId)
        ?: throw IllegalStateException(requestedLogin(accountId))
   withContext(Dispatchers.IO) {
       checkSession(auth)
   }
  }
			val loggedOut = result.getOrNull()
            if (loggedOut != null) {
                // A result from a request that is no longer current is dropped so it cannot
                // overwrite newer state.
                if (isCurrentRequest(accountId.id, snapshotFingerprint)) {
                    // Logins that were already listed keep the time they were first seen.
                    val previousLastSeen = state.value.pendingLogins.associate { it.clientId to it.detectedAtMillis }
                    // All logins first seen in this pass share one timestamp.
                    val now = System.currentTimeMillis()
                    state.value = state.value.copy(
                        pendingLogins = loggedOut.map { pending ->
                            pending.copy(detectedAtMillis = previousLastSeen[pending.clientId] ?: now)
                        }
                    )
                }
            }
            if (result.isFailure && isCurrentRequest(accountId.id, snapshotFingerprint) && !force) {
	            showError(
                    result.exceptionOrNull()?.message ?: context.getString(AppStrings.loadFailed)
                )
        }
        // Loading is cleared only while this request is still current; a superseded request leaves
        // it to the newer one.
        if (!force && isCurrentRequest(accountId.id, snapshotFingerprint)) {
            setLoading(false)
        }
	}
    /**
     * The snapshot is always returned; the second value is only the gift-fetch failure, or null.
     */
    private suspend fun fetchSyncResult(accountId: Account, previousSnapshot: NotificationSnapshot?): Pair<NotificationSnapshot, Throwable?> {
     val baseSnapshot = settings.fetchSnapshotPart(accountId)
     val mergedShortcuts = shortcuts.fetch(accountId, baseSnapshot, previousSnapshot)
     // With no shortcuts, gifts are not fetched and items become empty rather than keeping the
     // previous ones.
     val giftsResult = if (mergedShortcuts.count > 0) {
        runCatching {
            giftService.fetchGifts(accountId)
        }
      } else {
            Result.success(emptyList())
        }
    // On failure the items of the previous snapshot are kept.
    return mergedShortcuts.copy(
        items = giftsResult.getOrNull() ?: previousSnapshot?.items.orEmpty()
    ) to giftsResult.exceptionOrNull()
  }

    private suspend fun saveSyncResult(accountId: Account, snapshot: NotificationSnapshot) {
      preferences.saveNotificationSnapshot(accountId.steamId, snapshot)
    }

    private suspend fun loadSyncState(accountId: Account) =
        preferences.loadSnapshot(accountId.steamId)

    private suspend fun requestAuthCode(account: Account, code: String) =
       tradeRepository.requestAuthCode(account, code)

    private suspend fun awaitSessionDelay(challenge: TotpGenerator, refreshToken: DatabaseLocation.Entry) =
          challenge.awaitDelay(refreshToken.databaseId)

    private suspend fun clearCachedSession(accountId: Account) =
        authenticatorService.clear(accountId)

    private suspend fun submitBatch(accountId: Account, accessToken: List<*>, titleResId: Boolean) =
        batchService.submit(accountId, accessToken, titleResId)

  private suspend fun sendCode(account: Account, requestCode: AuthRequestCode, sessionActionType: SessionActionType, response: String?) =
    giftService.sendCode(account, requestCode, sessionActionType, response)

    private suspend fun updateEntry(statusInfo: Account, authState: SteamPendingLogin, devices: Boolean) =
        repository.updateEntry(statusInfo, authState.clientId, authState.loginToken, devices)

  private suspend fun deleteEntry(secretFile: Account, statusInfo: SteamAuthorizedDevice, dbLocation: Boolean) =
       repository.deleteEntry(secretFile, statusInfo, dbLocation)

    private suspend fun importEntries(
              response: Account,
    sessionToken: SteamTradeOffer,
    text: OfferAction
  ) = tradeRepository.importEntries(response, sessionToken, text)

 private suspend fun readEntries(accountId: String, context: String, phoneId: Account, device: SteamDeviceInfo) =
      ruleRepository.uploadPayload(
                accountId,
                context,
                phoneId.token,
                device.deviceId
      )


}
