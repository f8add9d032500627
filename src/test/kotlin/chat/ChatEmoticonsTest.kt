package chat

import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steamreplacement.messages

/** The composer's rich media: the account's emoticons come over the CM connection, and a picked one is sent. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatEmoticonsTest {
    @Test
    fun theComposersEmoticonsAreTheAccountsOwn() {
        val steam = startSteam()
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "wait:Mark", "tap:Mark", "tap:" + activity.getString(R.string.steam_chat_emoji),
                "tap:" + activity.getString(R.string.chat_panel_emoticons))).forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity, ":bakedcomet:") // the emoticons come over the CM connection
            val text = screenText(activity)
            assertTrue(text, text.contains(":bakedcomet:") && text.contains(":harborlamp:") && text.contains(":driftcrystal:"))
            listOf("tap::harborlamp:", "ime").forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity) { steam.state.messages.last().text.trim() == ":harborlamp:" } // the send ends later
            assertEquals(":harborlamp:", steam.state.messages.last().text.trim())
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
