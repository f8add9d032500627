package steam.friends

import app.R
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
import steamreplacement.FriendRequest
import steamreplacement.blocked
import steamreplacement.friendRequests

/**
 * The token page's friends tab (the section menu's 好友), against the Steam replacement: the friends list opens a friend's
 * detail, and 添加好友 (SteamAddFriendScreen) looks a player up by name and invites him.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FriendsTabTest {
    private val steam = startSteam()
    private val activity = startActivity()

    @After fun stop() = steam.stop()

    private fun steps(vararg steps: String): String {
        steps.forEach { step(activity, it, "maFile:lena_probe", steam) }
        return screenText(activity)
    }

    @Test fun aFriendIsBlockedAndUnblockedAndAPlayerInvited() {
        val list = steps(*importSteps(activity).toTypedArray(), "tap:" + activity.getString(R.string.steam_token_section_code),
            "tap:" + activity.getString(R.string.steam_token_section_friends), "wait:Mark", "wait:Ivo")
        assertTrue(list, list.contains("Mark") && list.contains("Ivo"))
        // The phone's back leaves the friend detail (and the add-friend page, below) for the list, as the page's arrow does.
        assertTrue(steps("tap:Mark", "back").contains("Ivo"))
        val detail = steps("tap:Mark")
        assertTrue(detail, detail.contains(activity.getString(R.string.friendDetailTitle)) && detail.contains(activity.getString(R.string.friendDetailPrimaryAction)))
        val lena = steam.state.account("lena_probe").steamId
        val blocked = steps("tap:" + activity.getString(R.string.friendDetailBlock), "wait:" + activity.getString(R.string.friendDetailUnblock))
        assertEquals(listOf(steam.state.account("mark_probe").steamId), steam.state.blocked[lena])
        // The blocked user stays in the list, and his detail offers unblocking.
        assertTrue(blocked, blocked.contains(activity.getString(R.string.friendDetailUnblock)))
        // Unblocked, Mark is no longer related to Lena: he leaves the list and his detail closes.
        val unblocked = steps("tap:" + activity.getString(R.string.friendDetailUnblock), "wait:" + activity.getString(R.string.addFriendTitle))
        assertEquals(emptyList<String>(), steam.state.blocked[lena])
        assertTrue(unblocked, !unblocked.contains("Mark") && unblocked.contains(activity.getString(R.string.addFriendTitle)))

        steps("tap:" + activity.getString(R.string.addFriendTitle))
        // A name that nobody has: the page says so.
        val nobody = steps("type:nobody_here", "ime", "wait:" + activity.getString(R.string.addFriendNoResults, "nobody_here"))
        assertTrue(nobody, nobody.contains(activity.getString(R.string.addFriendNoResults, "nobody_here")))
        // Kofi (a player of the data file, no friend of Lena's) is found and gets Lena's invite.
        val found = steps("type:Kofi", "ime", "wait:" + activity.getString(R.string.resultsSectionTitle))
        assertTrue(found, found.contains(activity.getString(R.string.resultsSectionTitle)) && found.contains("Kofi"))
        val sent = steps("tap:" + activity.getString(R.string.addButtonLabel), "wait:" + activity.getString(R.string.friend_request_outgoing))
        assertTrue(FriendRequest(lena, "76561198100000013") in steam.state.friendRequests)
        assertTrue(sent, sent.contains(activity.getString(R.string.friend_request_outgoing)))
        assertTrue(steps("back").contains("Ivo"))
    }
}
