package chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.account.TotpGenerator
import raltatix.ru.monica.waitFor
import app.vault.MdbxViewModel
import app.vault.VaultViewModel
import app.vault2.KdfPreset
import app.vault2.StorageEngine
import app.vault2.UnlockMethod
import archive.SessionStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import raltatix.ru.monica.data.PasswordDatabase
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import state.SecurityManager
import java.util.Base64
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.steam.friends.chat.background.data.DrabeRixBackgroundService
import steamreplacement.ProtoWriter
import steamreplacement.SteamReplacement
import steamreplacement.cmLoggedOn

/**
 * Message notifications: with the chat background and chat message alert switches on, the background service holds the chat account's
 * connection, and a friend's message gives a notification with its preview (the account's own messages give none); its tap
 * opens that account's conversation (C9), for an account kept in an MDBX vault too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatNotificationTest {
    private val context = RuntimeEnvironment.getApplication()
    // The message notifications (the service's ongoing one aside).
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.extras.getString(Notification.EXTRA_TITLE) == context.getString(app.R.string.steam_chat_notification_title) }

    @Test
    fun aFriendsMessageWhileTheChatIsClosedRaisesItsNotification() {
        val steam = startSteam()
        val activity = startActivity()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        try {
            (importSteps(activity) + listOf("tap:settings", "scroll:" + context.getString(app.R.string.settings_notifications), "tap:" + context.getString(app.R.string.settings_notifications), "tap:" + context.getString(app.R.string.chatBackgroundTitle), "tap:" + context.getString(app.R.string.chatAlertsTitle)))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            val started = shadowOf(context).nextStartedService
            assertEquals(DrabeRixBackgroundService::class.java.name, started?.component?.className)
            Robolectric.buildService(DrabeRixBackgroundService::class.java, started).create().startCommand(0, 1)
            waitFor(activity) { "76561198100000001" in steam.state.cmLoggedOn }
            Thread.sleep(2_000) // the service's chat connection logs on
            send(steam, "at-lena_probe", 76561198100000002, "Own words notify nobody")
            send(steam, "at-mark_probe", 76561198100000001, "Boats  at dawn")
            val shown = waitFor { notifications.firstOrNull() }
            assertEquals("Boats at dawn", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(1, notifications.size)
            // Its tap opens the app on the notified account's conversation with Mark.
            tapOpens(shown, "Boats  at dawn")
            // Lena's account kept in an MDBX vault, the chat's source now: its notification's tap opens the conversation too.
            val vault = VaultViewModel(context)
            vault.createLocalDatabase("Chat vault", "pw", UnlockMethod.MASTER_PASSWORD, null, KdfPreset.MULTI, null, null, StorageEngine.RUST_MDBX2)
            repeat(2400) { shadowOf(Looper.getMainLooper()).idle(); if (vault.status.value == MdbxViewModel.CreateStatus.Creating) Thread.sleep(25) }
            val database = PasswordDatabase.getInstance(context)
            val vaultId = runBlocking { database.databaseDao().observeAll().first().single { it.name == "Chat vault" }.id }
            val repository = SteamSessionRepository.getInstance(context)
            runBlocking { TotpGenerator(SessionStoreFactory.create(context, database, SecurityManager(context))).save(vaultId, "", repository.stateFlow.value.accounts.single()) }
            repository.setSource(DatabaseLocation.MdbxLocation(vaultId))
            Thread.sleep(2_000) // the service's chat connection follows the vault's account
            send(steam, "at-mark_probe", 76561198100000001, "Lanterns  at dusk")
            tapOpens(waitFor { notifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "Lanterns at dusk" } }, "Lanterns  at dusk")
        } finally {
            SteamSessionRepository.getInstance(context).setSource(DatabaseLocation.LocalLocation.INSTANCE)
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }

    /** The tap on [notification] opens the app on the notified account's conversation with Mark, showing [text]. */
    private fun tapOpens(notification: Notification, text: String) {
        val opened = Robolectric.buildActivity(MonicaSteamActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
        try {
            settle(opened.get())
            raltatix.ru.monica.waitFor(opened.get(), text)
            val screen = screenText(opened.get())
            assertTrue(screen, screen.contains(text) && screen.contains(context.getString(app.R.string.steam_chat_details)))
        } finally {
            opened.pause().stop().destroy()
        }
    }

    /** [token]'s account sends [text] to [to] from its own client. */
    private fun send(steam: SteamReplacement, token: String, to: Long, text: String) {
        val message = ProtoWriter().fixed64(1, to).varint(2, 1).string(3, text).bytes()
        OkHttpClient().newCall(Request.Builder().url("${steam.url}/IFriendMessagesService/SendMessage/v1/")
            .post(FormBody.Builder().add("access_token", token).add("input_protobuf_encoded", Base64.getEncoder().encodeToString(message)).build())
            .build()).execute().close()
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing came")
    }
}
