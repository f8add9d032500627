package groupchat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Base64
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.nodes
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import raltatix.ru.monica.texts
import steamreplacement.ProtoWriter
import steamreplacement.cmLoggedOn
import steamreplacement.groupMessages
import steamreplacement.groupReactions

/** Reactions in a group room: chips with their counts, added, and a member's change heard live; one's own message deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupReactionsTest {
    @Test
    fun aRoomsMessagesShowTheirReactionsWhichTheReaderAddsAndHearsOfAndHerOwnMessageIsDeleted() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "wait:Harbor Crew", "tap:Harbor Crew")).forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity, ":bakedcomet: 2")
            assertTrue(screenText(activity), screenText(activity).contains(":bakedcomet: 2"))
            waitFor(activity) { "76561198100000001" in steam.state.cmLoggedOn }
            Thread.sleep(2_000) // the realtime connection logs on
            // Her own comet joins the other two.
            step(activity, "tap::bakedcomet: 2", "maFile:lena_probe", steam)
            waitFor(activity, ":bakedcomet: 3")
            assertTrue(steam.state.groupReactions.any { it.reactor == "76561198100000001" && it.name == ":bakedcomet:" })
            // A long press on another message offers her emoticons to react with.
            longPress(activity, "I bring the lanterns.")
            step(activity, "tap::harborlamp:", "maFile:lena_probe", steam)
            waitFor(activity, ":harborlamp: 1")
            // Mark takes his comet back from his own client: her room shows it.
            val reaction = ProtoWriter().varint(1, 4100001).varint(2, 5100001).varint(3, 1765680000).varint(4, 0).varint(5, 1)
                .string(6, ":bakedcomet:").varint(7, 0).bytes()
            OkHttpClient().newCall(Request.Builder().url("${steam.url}/IChatRoomService/UpdateMessageReaction/v1/")
                .post(FormBody.Builder().add("access_token", "at-mark_probe").add("input_protobuf_encoded", Base64.getEncoder().encodeToString(reaction)).build())
                .build()).execute().close()
            waitFor(activity, ":bakedcomet: 2")
            val room = screenText(activity)
            assertTrue(room, room.contains(":bakedcomet: 2") && room.contains(":harborlamp: 1"))
            // Her own message offers 删除, asked once more.
            listOf("type:Lanterns ready", "ime").forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity, "Lanterns ready")
            longPress(activity, "Lanterns ready")
            listOf("tap:删除", "tap:删除").forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity) { steam.state.groupMessages.none { it.text == "Lanterns ready" } } // Steam deletes it later
            assertTrue(screenText(activity), !screenText(activity).contains("Lanterns ready") && steam.state.groupMessages.none { it.text == "Lanterns ready" })
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }

    private fun longPress(activity: raltatix.ru.monica.MonicaSteamActivity, text: String) {
        nodes(activity).first { n -> n.config.getOrNull(SemanticsActions.OnLongClick) != null && texts(n).contains(text) }
            .config[SemanticsActions.OnLongClick].action!!.invoke()
        settle(activity)
    }
}
