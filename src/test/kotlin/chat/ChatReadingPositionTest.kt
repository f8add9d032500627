package chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
import steamreplacement.Message
import steamreplacement.messages

/** The chat list's reading position: a thread opens at its latest message, and where it was left once read back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatReadingPositionTest {
    @Test
    fun aThreadReopensWhereItsReaderLeftIt() {
        val steam = startSteam()
        // Mark's older notes make the thread longer than the screen.
        steam.state.messages.addAll(0, (1..15).map { Message("76561198100000002", "76561198100000001", 1765600000L + it, "Log entry #%02d".format(it)) })
        val activity = startActivity()
        try {
            (importSteps(activity) + listOf("tap:chat", "wait:Mark", "tap:Mark")).forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity, "see you at the first dock")
            val latest = screenText(activity)
            assertTrue(latest, latest.contains("see you at the first dock") && !latest.contains("#01"))
            nodes(activity).last { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, -20_000f)
            settle(activity)
            listOf("back", "tap:Mark").forEach { step(activity, it, "maFile:lena_probe", steam) }
            waitFor(activity, "#01")
            val restored = screenText(activity)
            assertTrue(restored, restored.contains("#01") && !restored.contains("see you at the first dock"))
        } finally {
            steam.stop()
            System.clearProperty("steam.hosts.url")
            Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
        }
    }
}
