package chat

import app.account.Account
import app.error.SteamCmClient
import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import steam.voice.EvmeNiaSessionController
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import steam.ProtoWriter

/** The incoming voice invite (issue 20): a friend's request for a voice chat raises the chat page's invite dialog; 拒绝 drops it, 接听 asks for the microphone and takes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceInviteTest {
    @Test
    fun aFriendsVoiceChatRequestRaisesTheInviteDialog() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + "tap:chat").forEach { step(activity, it, "maFile:lena_probe", steam) }
            Thread.sleep(2_000) // the voice realtime connection logs on
            // Mark asks for a voice chat from his own client.
            val mark = Account(0, "76561198100000002", "mark_probe", refreshToken = "rt-mark_probe")
            SteamCmClient().process(mark, "VoiceChat.RequestOneOnOneChat#1", ProtoWriter().apply { writeFixed64(1, 76561198100000001) }.toByteArray())
            settle(activity)
            val text = screenText(activity)
            assertTrue(text, text.contains("收到 Steam 语音邀请") && text.contains("76561198100000002"))
            step(activity, "tap:拒绝", "maFile:lena_probe", steam)
            assertTrue(screenText(activity), !screenText(activity).contains("收到 Steam 语音邀请"))
            // He asks again and the invite is taken: the microphone is asked for first; a refusal leaves the invite waiting.
            SteamCmClient().process(mark, "VoiceChat.RequestOneOnOneChat#1", ProtoWriter().apply { writeFixed64(1, 76561198100000001) }.toByteArray())
            settle(activity)
            step(activity, "tap:接听", "maFile:lena_probe", steam)
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            assertTrue(screenText(activity), screenText(activity).contains("收到 Steam 语音邀请"))
            shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
            step(activity, "tap:接听", "maFile:lena_probe", steam)
            assertTrue(screenText(activity), !screenText(activity).contains("收到 Steam 语音邀请"))
            // The call starts on Steam's voice transport, which this app has no stand-in for: the start says so.
            assertEquals(EvmeNiaSessionController.UNAVAILABLE, ShadowToast.getTextOfLatestToast())
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
