package steam.friends

import app.R
import raltatix.ru.monica.waitFor
import org.junit.After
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
import steamreplacement.blocked

/** The friend detail of a direct conversation (chat page → a friend → details): remove, block and unblock against the Steam replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FriendDetailTest {
    private val steam = startSteam()
    private val activity = startActivity()
    private val lena = steam.state.account("lena_probe")
    private val mark = steam.state.account("mark_probe").steamId

    @After fun stop() = steam.stop()

    private fun steps(vararg steps: String) = steps.forEach { step(activity, it, "maFile:lena_probe", steam) }

    @Test fun removeBlockAndUnblockAFriend() {
        steps(*importSteps(activity).toTypedArray(), "tap:chat", "wait:Mark", "tap:Mark", "tap:" + activity.getString(R.string.steam_chat_details), "wait:" + activity.getString(R.string.friendDetailTertiaryAction))
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.friendDetailTitle)))
        // Removing asks first; the confirmation's button removes Mark from both friend lists.
        steps("tap:" + activity.getString(R.string.friendDetailTertiaryAction), "tap:" + activity.getString(R.string.friendDetailTertiaryAction))
        waitFor(activity) { mark !in lena.friends }
        assertTrue(mark !in lena.friends && lena.steamId !in steam.state.account("mark_probe").friends)
        steps("tap:" + activity.getString(R.string.friendDetailBlock), "wait:" + activity.getString(R.string.friendDetailUnblock))
        assertEquals(listOf(mark), steam.state.blocked[lena.steamId])
        // A blocked user's detail offers unblocking.
        steps("tap:" + activity.getString(R.string.friendDetailUnblock))
        waitFor(activity) { steam.state.blocked[lena.steamId].isNullOrEmpty() }
        assertEquals(emptyList<String>(), steam.state.blocked[lena.steamId])
    }
}
