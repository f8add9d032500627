package steam.token

import app.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import steam.guard.SteamCodeGenerator
import steamreplacement.SteamReplacement

/**
 * The Steam Guard page's tabs, started from the activity: an account imported through the page's own maFile import,
 * then the section menu's tabs and the account's page, each answered by the Steam replacement.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SteamGuardPageTest {
    private lateinit var steam: SteamReplacement
    private lateinit var activity: MonicaSteamActivity
    private val lena = "76561198100000001"

    @Before
    fun start() {
        steam = startSteam()
        activity = startActivity()
    }

    @After
    fun stop() {
        steam.stop()
        System.clearProperty("steam.hosts.url")
        Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
    }

    private fun steps(vararg steps: String, file: String = "maFile:lena_probe"): String {
        steps.forEach { step(activity, it, file, steam) }
        return screenText(activity)
    }

    private fun guard(): JsonObject = Json.parseToJsonElement(Json.encodeToString(
        kotlinx.serialization.serializer<Map<String, steamreplacement.GuardData>>(),
        steam.state.section("guard", kotlinx.serialization.serializer<MutableMap<String, steamreplacement.GuardData>>()),
    )).jsonObject[lena]!!.jsonObject

    /** Opens [section] through the section menu, whose button shows the section open now. */
    private fun open(current: Int, section: Int): String = steps("tap:" + activity.getString(current), "tap:" + activity.getString(section))

    // One activity walks every tab: a second start of the activity in the same run shows nothing under Robolectric.
    @Test
    fun everyTabOfThePageRunsAgainstTheReplacement() {
        val codes = steps("tap:token", "tap:" + activity.getString(R.string.steam_home_add_account), "tap:" + activity.getString(R.string.steam_home_pick_mafile))
        assertTrue(codes, codes.contains("lena_probe"))

        // Confirmations: the signed list, and an allowed listing goes live.
        val confirmations = open(R.string.steam_token_section_code, R.string.steam_token_section_confirmations)
        assertTrue(confirmations, confirmations.contains("Sell - Dock Crane (Trading Card)"))
        val allowed = steps("tap:" + activity.getString(R.string.steam_confirmation_accept), "tap:" + activity.getString(android.R.string.ok))
        assertFalse(allowed, allowed.contains("Sell - Dock Crane (Trading Card)"))
        assertTrue(guard().toString(), guard()["listings"].toString().contains("\"active\":true"))

        // Trade offers: accepting one that gives an item away goes through its mobile confirmation.
        val offers = open(R.string.steam_token_section_confirmations, R.string.steam_token_section_trade_offers)
        assertTrue(offers, offers.contains("Crane for your lantern?") && offers.contains("Night Lantern"))
        val accepted = steps("tap:" + activity.getString(R.string.tradeOffersFilledButtonLabel), "tap:" + activity.getString(android.R.string.ok))
        assertFalse(accepted, accepted.contains("Crane for your lantern?"))
        assertTrue(guard().toString(), guard()["inventory"].toString().let { it.contains("Night Lantern") && !it.contains("\"1101\"") })

        // Inventory and market: the items now owned, and the live listing.
        val inventory = open(R.string.steam_token_section_trade_offers, R.string.steam_token_section_inventory)
        assertTrue(inventory, inventory.contains("Night Lantern") && inventory.contains("Old Pier"))
        val market = open(R.string.steam_token_section_inventory, R.string.steam_token_section_market)
        assertTrue(market, market.contains("Dock Crane"))

        // The account page: a pending sign-in approved (and logged), the devices, a rename and the removal.
        open(R.string.steam_token_section_market, R.string.steam_token_section_code)
        val account = steps("tap:lena_probe")
        assertTrue(account, account.contains("Firefox on Windows") && account.contains("Pixel 8") && account.contains("Steam Deck"))
        val approved = steps("tap:" + activity.getString(R.string.steam_login_approve))
        assertFalse(approved, approved.contains("Firefox on Windows"))
        val log = app.account.SecurityEventRepository(raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).getSecurityEventDao(), state.SecurityManager(activity))
        val events = (1..50).asSequence().map { kotlinx.coroutines.runBlocking { log.observeLatest().first() }.also { Thread.sleep(50) } }.first { it.isNotEmpty() }
        assertTrue(events.toString(), events.single().summary.contains("Firefox on Windows"))
        val renamed = steps("tap:" + activity.getString(R.string.steam_token_rename), "type:Lena main", "tap:" + activity.getString(android.R.string.ok))
        assertTrue(renamed, renamed.contains("Lena main"))
        val removed = steps("tap:" + activity.getString(R.string.steam_token_account_actions), "tap:" + activity.getString(R.string.steam_token_remove),
            "tap:" + activity.getString(R.string.steam_token_remove))
        assertTrue(removed, removed.contains(activity.getString(R.string.steam_home_no_accounts)))

        // Sign-in of an account without a session: a wrong password is refused, the right one asks for the Guard code.
        val maFile = File.createTempFile("mark", ".maFile").apply {
            writeText(JsonObject(Json.parseToJsonElement(steam.state.account("mark_probe").maFile()).jsonObject - "Session").toString())
        }.path
        steps("tap:" + activity.getString(R.string.steam_home_add_account), "tap:" + activity.getString(R.string.steam_home_pick_mafile), "tap:mark_probe", file = maFile)
        val signIn = "tap:" + activity.getString(R.string.steam_account_sign_in)
        val user = "type:" + activity.getString(R.string.steam_account_user_name) + "=mark_probe"
        val refused = steps(signIn, user, "type:" + activity.getString(R.string.steam_account_password) + "=wrong", "tap:" + activity.getString(android.R.string.ok), file = maFile)
        assertTrue(refused, refused.contains("EResult 5"))
        steps(signIn, user, "type:" + activity.getString(R.string.steam_account_password) + "=pw-mark_probe", "tap:" + activity.getString(android.R.string.ok), file = maFile)
        val code = SteamCodeGenerator.generate(steam.state.account("mark_probe").sharedSecret, System.currentTimeMillis() / 1000)
        val signedIn = steps("type:$code", "tap:" + activity.getString(android.R.string.ok), file = maFile)
        assertFalse(signedIn, signedIn.contains(activity.getString(R.string.steam_account_sign_in)))
    }
}
