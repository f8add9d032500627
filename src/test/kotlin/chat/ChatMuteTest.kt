package chat

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import raltatix.ru.monica.waitFor
import java.util.Base64
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.steam.friends.chat.background.data.DrabeRixBackgroundService
import steamreplacement.ProtoWriter
import steamreplacement.cmLoggedOn

/** The mute switch: a conversation muted in its details (免打扰) raises no message notification; unmuted, it does again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMuteTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        .filter { it.extras.getString(Notification.EXTRA_TITLE) == context.getString(app.R.string.steam_chat_notification_title) }

    @Test
    fun aMutedConversationRaisesNoNotification() {
        val steam = startSteam()
        val activity = startActivity()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val steps = { list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
        val mute = "tap:" + context.getString(app.R.string.steam_chat_mute)
        try {
            steps(importSteps(activity) + listOf("tap:settings", "scroll:" + context.getString(app.R.string.settings_notifications), "tap:" + context.getString(app.R.string.settings_notifications), "tap:" + context.getString(app.R.string.chatBackgroundTitle), "tap:" + context.getString(app.R.string.chatAlertsTitle)))
            Robolectric.buildService(DrabeRixBackgroundService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
            waitFor(activity) { "76561198100000001" in steam.state.cmLoggedOn } // the service's chat connection logs on
            steps(listOf("tap:chat", "wait:Mark", "tap:Mark", "tap:" + context.getString(app.R.string.steam_chat_details), mute))
            Thread.sleep(2_000) // the service's chat connection logs on
            send(steam.url, "Muted words")
            Thread.sleep(1_000)
            // Unmuted, Mark's next message notifies: the only notification is that one.
            steps(listOf(mute))
            send(steam.url, "Heard words")
            repeat(3000) { if (notifications.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertEquals(listOf("Heard words"), notifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }

    /** Mark sends [text] to Lena from his own client. */
    private fun send(url: String, text: String) {
        val message = ProtoWriter().fixed64(1, 76561198100000001).varint(2, 1).string(3, text).bytes()
        OkHttpClient().newCall(Request.Builder().url("$url/IFriendMessagesService/SendMessage/v1/")
            .post(FormBody.Builder().add("access_token", "at-mark_probe").add("input_protobuf_encoded", Base64.getEncoder().encodeToString(message)).build())
            .build()).execute().close()
    }
}
