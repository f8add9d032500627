package groupchat

import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Base64
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steamreplacement.ProtoWriter
import steamreplacement.cmLoggedOn
import steamreplacement.groupMessages
import steamreplacement.groupReadMarks

/** The chat page's group chats, against the Steam replacement's IChatRoomService and its CM server's group notifications. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupChatTest {
    @Test
    fun chatPageListsTheAccountsGroupsAndAnOpenRoomIsReadReceivesAndSends() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat"))
                .forEach { step(activity, it, "maFile:lena_probe", steam) }
            listOf("Harbor Crew", "Bakery Club").forEach { waitFor(activity, it) }
            val list = screenText(activity)
            assertTrue(list, list.contains("Harbor Crew") && list.contains("Bakery Club"))
            step(activity, "tap:Harbor Crew", "maFile:lena_probe", steam)
            // Opening the room marks it read up to its latest message.
            waitFor(activity) { steam.state.groupReadMarks["76561198100000001:5100001"] == 1765680300L } // Steam hears of it later
            assertEquals(1765680300L, steam.state.groupReadMarks["76561198100000001:5100001"])
            waitFor(activity) { "76561198100000001" in steam.state.cmLoggedOn }
            Thread.sleep(2_000) // the realtime connection logs on
            // Mark writes into the room from his own client: it shows as it arrives, and the room is read up to it.
            val message = ProtoWriter().varint(1, 4100001).varint(2, 5100001).string(3, "Tide turns at six").bytes()
            OkHttpClient().newCall(Request.Builder().url("${steam.url}/IChatRoomService/SendChatMessage/v1/")
                .post(FormBody.Builder().add("access_token", "at-mark_probe").add("input_protobuf_encoded", Base64.getEncoder().encodeToString(message)).build())
                .build()).execute().close()
            waitFor(activity, "Tide turns at six")
            assertEquals(steam.state.groupMessages.last().time, steam.state.groupReadMarks["76561198100000001:5100001"])
            listOf("type:Lanterns ready", "ime").forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity) { steam.state.groupMessages.last().text == "Lanterns ready" } // the send ends later
            waitFor(activity, "Lanterns ready")
            val room = screenText(activity)
            assertTrue(room, listOf("Crew meets at the first dock.", "I bring the lanterns.", "Tide turns at six", "Lanterns ready").all(room::contains))
            assertEquals("76561198100000001" to "Lanterns ready", steam.state.groupMessages.last().let { it.from to it.text })
            // The group's channels are chips above the room: another one opens with its own messages.
            step(activity, "tap:Night runs", "maFile:lena_probe", steam)
            waitFor(activity, "Night run on Friday?")
            val night = screenText(activity)
            assertTrue(night, night.contains("Night run on Friday?") && !night.contains("Lanterns ready"))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
