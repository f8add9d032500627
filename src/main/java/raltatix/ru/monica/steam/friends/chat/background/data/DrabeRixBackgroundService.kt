package raltatix.ru.monica.steam.friends.chat.background.data

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import app.R
import app.belnenex.BelneNexRepository
import app.chat.ChatClient
import app.draberix.DrabeRixNotificationRequest
import app.draberix.NotificationDecision
import app.draberix.NotificationPreviewFactory
import app.error.SteamCmClient
import app.resources.AppIcons
import app.steam.chat.ConversationStore
import conversation.SteamChatConversationType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import origin.NotificationOrigin
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.chat.ChatMessage
import steam.chat.Envelope
import steam.chat.background.ChatBackgroundPrefs
import steam.chat.background.DrabeRixNotificationAddress
import steam.chat2.DrabeRixConversationId

/**
 * The chat background foreground service: ChatBackgroundServiceController starts it with
 * startForegroundService and stops it with stopService. While it runs it shows an ongoing
 * notification and holds the chat connection of the chat's account (the session repository's
 * active one), while the chat background setting is on; it stops itself when the setting reads off.
 * While the chat message alerts are on, a friend's message that NotificationPreviewFactory decides to
 * notify, and that was not notified lately, gets a message notification; tapping it opens the app on that account's chat.
 */
class DrabeRixBackgroundService : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var connection: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForegroundService requires startForeground soon after every start.
        startInForeground()
        scope.launch {
            if (!ChatBackgroundPrefs(applicationContext).settingsData.first().enabled) {
                stopSelf(startId)
            } else {
                connect()
            }
        }
        return START_STICKY
    }

    /** Follows the chat account's realtime messages, from one account to the next, until the service ends. */
    @Synchronized
    private fun connect() {
        if (connection != null) return
        val repository = SteamSessionRepository.getInstance(applicationContext)
        val chat = ChatClient(SteamCmClient(), repository.getSessionProvider())
        val prefs = ChatBackgroundPrefs(applicationContext)
        connection = scope.launch {
            repository.stateFlow
                .map { state ->
                    state.accounts.firstOrNull { it.id == state.activeId && !it.accessToken.isNullOrBlank() }?.let { account ->
                        val mdbxName = (state.source as? DatabaseLocation.MdbxLocation)?.let { source -> state.localEntries.firstOrNull { it.id == source.databaseId }?.name }
                        NotificationOrigin(state.source, mdbxName) to account
                    }
                }
                .distinctUntilChanged()
                .collectLatest { active ->
                    val (origin, account) = active ?: return@collectLatest
                    val accountKey = "${account.id}:${account.steamId}"
                    try {
                        chat.subscribe(account).collect { envelope ->
                            val message = (envelope as? Envelope.MessageEvent)?.message ?: return@collect
                            // The notification settings' chat message alerts switch.
                            if (!BelneNexRepository(applicationContext).read().enabled) return@collect
                            val decision = NotificationPreviewFactory.decide(accountKey, account.steamId, message) as? NotificationDecision.Notify ?: return@collect
                            // A conversation muted in its details (免打扰) raises none.
                            val conversation = DrabeRixConversationId(account.steamId, SteamChatConversationType.DIRECT, message.partnerSteamId)
                            if (ConversationStore(applicationContext).load(conversation).muted) return@collect
                            // A message notified lately (the key list) is not notified again; a failed post forgets its key.
                            if (!prefs.addRecentKey(decision.identity)) return@collect
                            runCatching { notifyMessage(DrabeRixNotificationRequest(origin, account.id, account.steamId, message.partnerSteamId), message, decision) }
                                .onFailure { prefs.removeRecentKey(decision.identity) }
                        }
                    } catch (cause: CancellationException) {
                        throw cause
                    } catch (cause: Throwable) {
                        AppLogger.log("chat_background_connection failed type=${cause.javaClass.simpleName}")
                    }
                }
        }
    }

    /** Posts the message notification of [decision], one per conversation, grouped by account. */
    private fun notifyMessage(request: DrabeRixNotificationRequest, message: ChatMessage, decision: NotificationDecision.Notify) {
        if (!request.isNotifiable) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val address = DrabeRixNotificationAddress(
            tag = "${decision.identity.accountKey}:${message.partnerSteamId}",
            id = MESSAGE_NOTIFICATION_ID,
            groupKey = "steam_chat:${decision.identity.accountKey}",
        )
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(MESSAGES_CHANNEL_ID, getString(R.string.steam_chat_notification_channel), NotificationManager.IMPORTANCE_HIGH),
        )
        val open = Intent().setClassName(this, "raltatix.ru.monica.MonicaSteamActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra(EXTRA_ACCOUNT_ID, request.accountId)
            .putExtra(EXTRA_ACCOUNT_STEAM_ID, request.accountSteamId)
            .putExtra(EXTRA_PARTNER_STEAM_ID, request.partnerSteamId)
            .putExtra(EXTRA_DATABASE_ID, (request.origin.databaseLocation as? DatabaseLocation.MdbxLocation)?.databaseId ?: 0L)
            .putExtra(EXTRA_MDBX_NAME, request.origin.mdbxName)
        val notification = NotificationCompat.Builder(this, MESSAGES_CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(getString(R.string.steam_chat_notification_title))
            .setContentText(decision.preview.text)
            .setWhen(message.timestamp * 1000L)
            .setGroup(address.groupKey)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentIntent(PendingIntent.getActivity(this, address.tag.hashCode(), open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(this).notify(address.tag, address.id, notification)
    }

    override fun onDestroy() {
        scope.cancel()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun startInForeground() {
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.chatBackgroundTitle), NotificationManager.IMPORTANCE_LOW),
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(AppIcons.notificationIcon)
            .setContentTitle(getString(R.string.chatBackgroundTitle))
            .setContentText(getString(R.string.chatBackgroundSummary))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    }

    companion object {
        private const val CHANNEL_ID = "chat_background"
        private const val NOTIFICATION_ID = 0x43480
        private const val MESSAGES_CHANNEL_ID = "steam_chat_messages"
        private const val MESSAGE_NOTIFICATION_ID = 0x43481
        // The extras of a message notification's tap: the DrabeRixNotificationRequest it was posted for.
        private const val EXTRA_ACCOUNT_ID = "steam_chat_account_id"
        private const val EXTRA_ACCOUNT_STEAM_ID = "steam_chat_account_steam_id"
        private const val EXTRA_PARTNER_STEAM_ID = "steam_chat_partner_steam_id"
        private const val EXTRA_DATABASE_ID = "steam_chat_database_id"
        private const val EXTRA_MDBX_NAME = "steam_chat_mdbx_name"

        /** The request a message notification's tap carries, or null for any other intent. */
        fun requestOf(intent: Intent?): DrabeRixNotificationRequest? {
            val steamId = intent?.getStringExtra(EXTRA_ACCOUNT_STEAM_ID) ?: return null
            val databaseId = intent.getLongExtra(EXTRA_DATABASE_ID, 0L)
            val location = if (databaseId > 0L) DatabaseLocation.MdbxLocation(databaseId) else DatabaseLocation.LocalLocation.INSTANCE
            return DrabeRixNotificationRequest(
                NotificationOrigin(location, intent.getStringExtra(EXTRA_MDBX_NAME)),
                intent.getLongExtra(EXTRA_ACCOUNT_ID, 0L),
                steamId,
                intent.getStringExtra(EXTRA_PARTNER_STEAM_ID),
            )
        }
    }
}
