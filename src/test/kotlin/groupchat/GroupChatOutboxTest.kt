package groupchat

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
import steamreplacement.groupMessages

/** The group-message outbox: a message that can't reach Steam stays queued and goes out when its room opens again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GroupChatOutboxTest {
    @Test
    fun aGroupMessageThatFailedToReachSteamIsSentAgainFromTheOutbox() {
        val down = startSteam()
        val activity = startActivity()
        val steps = { steam: steamreplacement.SteamReplacement, list: List<String> -> list.forEach { step(activity, it, "maFile:lena_probe", steam) } }
        val steam = try {
            steps(down, importSteps(activity) + listOf("tap:chat", "wait:Harbor Crew", "tap:Harbor Crew"))
            down.stop()
            steps(down, listOf("type:Ropes are coiled", "ime"))
            waitFor(activity, activity.getString(R.string.steam_chat_send_failed))
            val failed = screenText(activity)
            assertTrue(failed, failed.contains("Ropes are coiled") && failed.contains(activity.getString(R.string.steam_chat_send_failed)))
            // Steam is back (at another address); the retry's back-off has passed.
            Thread.sleep(1_500)
            startSteam().also { steps(it, listOf("back", "tap:Harbor Crew")) }
        } catch (error: Throwable) {
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
            throw error
        }
        try {
            waitFor(activity) { steam.state.groupMessages.last().text == "Ropes are coiled" } // the outbox sends later
            assertEquals("76561198100000001" to "Ropes are coiled", steam.state.groupMessages.last().let { it.from to it.text })
            val text = screenText(activity)
            assertTrue(text, text.contains("Ropes are coiled") && !text.contains(activity.getString(R.string.steam_chat_send_failed)))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
