/*
 * On each broadcast, the receiver runs an alert check on an IO coroutine. It reads the stored
 * settings, loads the usable accounts and collects counts of notifications, level upgrades, device
 * confirmations and newly seen desktop confirmations, each only when its setting is on.
 * AlertPolicy turns those counts into the next alert state and decides whether to notify. The
 * state is then saved with the notification time, if one was shown.
 */
package raltatix.ru.monica.steam.alerts.data

import alertstate.AlertCounts
import alertstate.AlertPolicy
import alertstate.DesktopConfirmationDiff
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import desktopconfirm.DesktopConfirmationCache
import desktopconfirm.StoreSettings
import desktopconfirmmodel.ConfirmationSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import app.belnenex.AccountLoader
import app.belnenex.AlertNotifier
import belnenex.SteamAlertStore
import steam.ExpiryClock
import steam.SteamAuthorizedDeviceService
import steam.levelAlertsEnabled
import app.notify.SteamNotificationClient
import raltatix.ru.monica.steam.data.SteamSessionRepository

class SteamAlertReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync lets onReceive return while the coroutine runs. The pending result must be
        // finished when the work ends, which the finally block does even after a failure.
        val pending = goAsync()
        val appContext = context.applicationContext
        // Each broadcast gets a new scope with a SupervisorJob, and nothing in this class cancels
        // it.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                checkAlerts(appContext)
            } catch (throwable: Throwable) {
                AppLogger.log("alert_check failed type=${throwable.javaClass.simpleName}")
                Log.e("MonicaSteamAlert", "Steam alert check failed", throwable)
            } finally {
                pending.finish()
            }
        }
    }

    private suspend fun checkAlerts(context: Context) {
        val store = SteamAlertStore(context)
        val settings = store.settings.first()
        // With alerts disabled, the method returns before loading accounts and leaves the stored
        // state untouched.
        if (!settings.enabled) return
        val repository = SteamSessionRepository.getInstance(context)
        val accounts = AccountLoader(
            loadHandles = { repository.loadAccounts() },
            resolve = { account -> repository.credentialResolver().resolve(account) },
        ).loadAccounts(settings.checkAuthenticatorExpiry)
        val steamAccounts = accounts.usableAccounts
        val expiredAuthenticatorCount = accounts.sessionIssues
        val expiryClock = ExpiryClock()
        val deviceService = SteamAuthorizedDeviceService()
        val client = SteamNotificationClient()
        var notificationCount = 0
        if (settings.notificationsEnabled) {
            // Each signed-in account with a refresh token adds the larger of its unread count and
            // its comment, invite and item total. For example, unread 3 against 1+1+2 adds 4. An
            // account whose fetch throws adds nothing.
            steamAccounts
                .filter { account -> account.isSignedIn && !account.refreshToken.isNullOrBlank() }
                .forEach { account ->
                    runCatching { client.fetchNotifications(account) }
                        .onSuccess { snapshot ->
                            notificationCount += maxOf(
                                snapshot.unreadCount,
                                snapshot.commentCount + snapshot.inviteCount + snapshot.itemCount,
                            )
                        }
                }
        }
        // This count filters on levelAlertsEnabled rather than isSignedIn. An account whose
        // upgrade lookup throws counts as 0 and does not affect the rest.
        val chargeCount = if (settings.levelUpgradeEnabled) steamAccounts.filter { it.levelAlertsEnabled && !it.refreshToken.isNullOrBlank() }.sumOf {
            kotlin.runCatching { expiryClock.pendingUpgrades(it).size }.getOrDefault(0)
        } else 0
        var deviceCount = 0
        // Stays true only when every account's device check succeeded
        var deviceChecked = true
        if (settings.deviceConfirmationsEnabled) {
            steamAccounts.filter { it.isSignedIn && !it.refreshToken.isNullOrBlank() }.forEach { account ->
                kotlin.runCatching { deviceService.pendingConfirmations(account).size }
                    .onSuccess { deviceCount += it }
                    .onFailure { deviceChecked = false }
            }
        }
        val desktopConfirmations = buildList {
            if (settings.desktopConfirmationsEnabled) {
                val storeSettings = StoreSettings()
                val storeCache = DesktopConfirmationCache(context)
                steamAccounts.filter { it.isSignedIn && !it.refreshToken.isNullOrBlank() }.forEach { account ->
                    runCatching {
                        // The cached snapshot is read before the fetch, so only confirmations
                        // absent from it are added. Writing the current list back means each
                        // confirmation is reported on one check only. If the fetch or the diff
                        // throws, that account's cache stays unchanged.
                        val previous = storeCache.read(account.id)
                        val current = storeSettings.fetchConfirmations(
                            account,
                        )
                        val added = DesktopConfirmationDiff.newConfirmations(previous?.confirmations, current)
                        storeCache.write(account.id, ConfirmationSnapshot(current))
                        added.forEach { confirmation ->
                            add(confirmation.summary)
                        }
                    }
                }
            }
        }
        // pendingDeviceConfirmations is null when device checks are off or any account failed, so
        // a partial device total never reaches the state.
        val nextState = AlertPolicy.buildState(
            settings,
            AlertCounts(
                steamNotificationCount = notificationCount,
                levelUpgradeCount = chargeCount,
                expiredAuthenticatorAccounts = expiredAuthenticatorCount,
                pendingDeviceConfirmations = deviceCount.takeIf { settings.deviceConfirmationsEnabled && deviceChecked },
                pendingDesktopConfirmations = desktopConfirmations.toList(),
            ),
        )
        val now = System.currentTimeMillis()
        val notify = AlertPolicy.shouldNotify(settings, nextState, now)
        if (notify) AlertNotifier.showNotification(context, nextState)
        // The new state is stored on every enabled run. The timestamp is now only when a
        // notification was shown, and null otherwise.
        store.update(nextState, now.takeIf { notify })
    }
}
