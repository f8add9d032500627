package groupchat

import android.Manifest
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steam.voice.EvmeNiaSessionController
import steamreplacement.membersInVoice

/**
 * A group room's voice chat: the voice dialog of a room that allows voice offers 加入, and the member is in its
 * voice chat until it leaves; a room without voice offers none, and a refused microphone ends the attempt with its own text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupVoiceTest {
    @Test
    fun aMemberJoinsAndLeavesTheVoiceChatOfARoomThatAllowsVoice() {
        val steam = startSteam()
        val activity = startActivity()
        val steps = { list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
        val controller = EvmeNiaSessionController.getInstance(activity)
        val inVoice = { steam.state.membersInVoice["5100002"].orEmpty() }
        val call = "tap:" + activity.getString(R.string.steam_voice_call)
        val members = { room: String, count: Int -> activity.getString(R.string.steam_voice_room_members, room, count) }
        try {
            steps(importSteps(activity) + listOf("tap:chat", "wait:Harbor Crew", "tap:Harbor Crew"))
            until { controller.state.value.realtimeConnected }
            // General allows no voice: its dialog offers no 加入.
            steps(listOf(call))
            waitFor(activity, members("General", 0))
            val general = screenText(activity)
            assertTrue(general, general.contains(members("General", 0)) && general.lines().none { it.trim() == "加入" })
            steps(listOf("tap:" + activity.getString(R.string.steam_session_close), "tap:Night runs", call))
            shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
            steps(listOf("tap:加入"))
            until { controller.state.value.isActive }
            assertEquals(listOf("76561198100000001"), inVoice())
            assertEquals("4100001" to "5100002", controller.state.value.let { it.groupId to it.chatId })
            // The room's state lists her in voice, and the chat list shows the group's voice; the voice bar's 离开语音 leaves.
            steps(listOf(call))
            until { settle(activity); screenText(activity).contains(members("Night runs", 1)) }
            steps(listOf("tap:" + activity.getString(R.string.steam_session_close), "tap:" + activity.getString(R.string.steam_chat_back)))
            waitFor(activity, activity.getString(R.string.steam_voice_in_voice, 1))
            assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.steam_voice_in_voice, 1)))
            steps(listOf("tap:离开语音"))
            until { inVoice().isEmpty() }
            assertTrue(controller.state.value.toString(), !controller.state.value.isActive)
            // Without the microphone the room's voice chat is joined, its media refused and the chat left: the page says why.
            shadowOf(activity.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
            controller.start(null, "4100001", "5100002")
            until { settle(activity); !controller.state.value.isConnecting && controller.state.value.error == null && inVoice().isEmpty() }
            assertEquals("需要麦克风权限才能使用 Steam 语音聊天", ShadowToast.getTextOfLatestToast())
        } finally {
            controller.stop()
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
