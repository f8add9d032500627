package chat

import app.account.Account
import app.error.SteamCmClient
import app.voice.VoiceClient
import evmenia.EvmeNiaRealtimeEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import steam.ProtoReader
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
import raltatix.ru.monica.waitFor
import steam.ProtoWriter
import steamreplacement.cmLoggedOn

/**
 * Voice calls: a friend's request for a voice chat raises the chat page's invite dialog; 拒绝 turns it down, 接听 asks for
 * the microphone and takes it, 挂断 ends it, and the friend hears each; the thread's call button asks the friend, whose answer
 * connects the call. Its sound would run on Steam's voice transport, here a stand-in: the call says that no sound flows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoiceInviteTest {
    @Test
    fun aFriendsVoiceChatRequestRaisesTheInviteDialog() {
        val steam = startSteam()
        val activity = startActivity()
        // Mark's own client: it asks, answers and hangs up, and hears what Lena's app answers.
        val mark = Account(0, "76561198100000002", "mark_probe", refreshToken = "rt-mark_probe")
        val markCm = SteamCmClient()
        val markHears = LinkedBlockingQueue<EvmeNiaRealtimeEvent>()
        val listening = CoroutineScope(Dispatchers.IO)
        fun ask() = ProtoReader(markCm.process(mark, "VoiceChat.RequestOneOnOneChat#1", ProtoWriter().apply { writeFixed64(1, 76561198100000001) }.toByteArray())).readFieldMap()[1]!!.getFixed64String()
        try {
            listening.launch { VoiceClient(markCm, null).connect(mark).collect { if (it !is EvmeNiaRealtimeEvent.Toggled) markHears.put(it) } }
            (importSteps(activity) + "tap:chat").forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity) { "76561198100000001" in steam.state.cmLoggedOn }
            Thread.sleep(2_000) // the voice realtime connection logs on
            // Mark asks for a voice chat from his own client.
            val first = ask()
            waitFor(activity, "收到 Steam 语音邀请")
            val text = screenText(activity)
            assertTrue(text, text.contains("收到 Steam 语音邀请") && text.contains("76561198100000002"))
            step(activity, "tap:拒绝", "maFile:lena_probe", steam)
            assertTrue(screenText(activity), !screenText(activity).contains("收到 Steam 语音邀请"))
            assertEquals(EvmeNiaRealtimeEvent.Answered(first, accepted = false), markHears.poll(5, TimeUnit.SECONDS))
            // He asks again and the invite is taken: the microphone is asked for first; a refusal leaves the invite waiting.
            val second = ask()
            waitFor(activity, "收到 Steam 语音邀请")
            step(activity, "tap:接听", "maFile:lena_probe", steam)
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            assertTrue(screenText(activity), screenText(activity).contains("收到 Steam 语音邀请"))
            shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
            step(activity, "tap:接听", "maFile:lena_probe", steam)
            assertTrue(screenText(activity), !screenText(activity).contains("收到 Steam 语音邀请"))
            assertEquals(EvmeNiaRealtimeEvent.Answered(second, accepted = true), markHears.poll(5, TimeUnit.SECONDS))
            // The call is on (its bar shows), with no sound: the voice transport is a stand-in (its media opened three times).
            val voice = EvmeNiaSessionController.getInstance(activity).state
            until { voice.value.isActive }
            settle(activity)
            assertEquals(EvmeNiaSessionController.NO_SOUND, ShadowToast.getTextOfLatestToast())
            step(activity, "tap:" + activity.getString(app.R.string.steam_voice_stop), "maFile:lena_probe", steam)
            assertEquals(EvmeNiaRealtimeEvent.Ended(second), markHears.poll(5, TimeUnit.SECONDS))
            assertTrue(screenText(activity), !screenText(activity).contains(activity.getString(app.R.string.steam_voice_active)))
            // Lena calls Mark from his thread; he takes it, then hangs up.
            listOf("tap:Mark", "tap:" + activity.getString(app.R.string.steam_voice_call)).forEach { step(activity, it, "maFile:lena_probe", steam) }
            val call = (markHears.poll(5, TimeUnit.SECONDS) as EvmeNiaRealtimeEvent.Invited).request
            assertEquals("76561198100000001", call.partnerSteamId)
            markCm.process(mark, "VoiceChat.OneOnOneChatRequestResponse#1", ProtoWriter().apply { writeFixed64(1, call.voiceChatId.toLong()); writeFixed64(2, 76561198100000002); writeBool(3, true) }.toByteArray())
            until { voice.value.isActive }
            assertEquals("76561198100000002", voice.value.partnerSteamId)
            markCm.process(mark, "VoiceChat.EndOneOnOneChat#1", ProtoWriter().apply { writeFixed64(1, 76561198100000001) }.toByteArray())
            settle(activity)
            until { !voice.value.isActive }
            assertTrue(voice.value.toString(), !voice.value.isActive)
        } finally {
            listening.cancel()
            EvmeNiaSessionController.getInstance(activity).stop()
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }

    private fun until(condition: () -> Boolean) {
        repeat(600) { if (condition()) return; Thread.sleep(100) }
        error("not reached")
    }
}
