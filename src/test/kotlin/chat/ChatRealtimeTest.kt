package chat

import java.util.Base64
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steamreplacement.ProtoWriter
import steamreplacement.cmLoggedOn

/** The direct chat's realtime connection: a friend's message shows in the open thread as the Steam replacement's CM server pushes it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatRealtimeTest {
    @Test
    fun aFriendsMessageShowsInTheOpenThreadAsItArrives() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "wait:Mark", "tap:Mark")).forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity) { "76561198100000001" in steam.state.cmLoggedOn }
            Thread.sleep(2_000) // the realtime connection logs on
            // Mark sends from his own client.
            val message = ProtoWriter().fixed64(1, 76561198100000001).varint(2, 1).string(3, "Boats at dawn").bytes()
            OkHttpClient().newCall(Request.Builder().url("${steam.url}/IFriendMessagesService/SendMessage/v1/")
                .post(FormBody.Builder().add("access_token", "at-mark_probe").add("input_protobuf_encoded", Base64.getEncoder().encodeToString(message)).build())
                .build()).execute().close()
            waitFor(activity, "Boats at dawn")
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
