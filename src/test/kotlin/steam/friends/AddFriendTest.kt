package steam.friends

import app.R
import org.junit.After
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
import steamreplacement.FriendRequest
import steamreplacement.friendRequests

/** The token page's friends tab → 添加好友 (SteamAddFriendScreen): a player is looked up by name and invited, against the Steam replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddFriendTest {
    private val steam = startSteam()
    private val activity = startActivity()

    @After fun stop() = steam.stop()

    private fun steps(vararg steps: String): String {
        steps.forEach { step(activity, it, "maFile:lena_probe", steam) }
        return screenText(activity)
    }

    @Test fun findAPlayerByNameAndSendAnInvite() {
        steps(*importSteps(activity).toTypedArray(), "tap:" + activity.getString(R.string.steam_token_section_code),
            "tap:" + activity.getString(R.string.steam_token_section_friends), "tap:" + activity.getString(R.string.addFriendTitle))
        // A name that nobody has: the page says so.
        val nobody = steps("type:nobody_here", "ime")
        assertTrue(nobody, nobody.contains(activity.getString(R.string.addFriendNoResults, "nobody_here")))
        // Kofi (a player of the data file, no friend of Lena's) is found and gets Lena's invite.
        val found = steps("type:Kofi", "ime")
        assertTrue(found, found.contains(activity.getString(R.string.resultsSectionTitle)) && found.contains("Kofi"))
        val sent = steps("tap:" + activity.getString(R.string.addButtonLabel))
        val lena = steam.state.account("lena_probe").steamId
        assertTrue(FriendRequest(lena, "76561198100000013") in steam.state.friendRequests)
        assertTrue(sent, sent.contains(activity.getString(R.string.friend_request_outgoing)))
    }
}
