package store

import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.importSteps
import raltatix.ru.monica.openPage
import raltatix.ru.monica.nodes
import raltatix.ru.monica.settle
import raltatix.ru.monica.texts
import steam.SteamHttp
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import raltatix.ru.monica.step
import raltatix.ru.monica.waitFor
import steamreplacement.carts
import steamreplacement.ignored
import steamreplacement.licenses

/** The Store page's jobs, started from the activity against the Steam replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp")
class SteamStoreScreenTest {
    private val steam = startSteam()
    private val activity: MonicaSteamActivity = startActivity()

    @After
    fun stop() {
        steam.stop()
        System.clearProperty("steam.hosts.url")
        Thread { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).clearAllTables() }.apply { start(); join() }
    }

    private fun steps(vararg steps: String): String {
        steps.forEach { step(activity, it, "maFile:lena_probe", steam) }
        return screenText(activity)
    }

    @Test
    fun gamePageShowsItsPackagesRequirementsAndReviewsAndPutsTheChosenPackageInTheCart() {
        var text = steps("wait:Harbor Lights", "tap:Harbor Lights", "wait:Harbor Lights Deluxe Edition", "tap:Harbor Lights Deluxe Edition")
        assertTrue(text, text.contains(activity.getString(R.string.store_detail_packages)) && text.contains("Harbor Lights Deluxe Edition"))
        // The store page offers two of the three packages the app details list, and shows its own tags.
        assertTrue(text, !text.contains("Harbor Lights Retail Key") && text.contains("Sailing"))
        // The store page's bundle, with the names of the games it holds.
        text = steps("tap:" + activity.getString(R.string.store_cart_add), "scroll:Harbor Lights Coast Collection")
        assertTrue(text, text.contains("Harbor Lights · Tidal Forge"))
        text = steps("scroll:" + activity.getString(R.string.systemRequirementsTitle))
        assertTrue(text, text.contains("Memory: 8 GB RAM"))
        // The review's Steam markup ("[b]night sea[/b]") is drawn by the rich-text renderer, not shown as written.
        text = steps("scroll:Calm and lovely.")
        assertTrue(text, text.contains("The night sea is beautiful."))
        text = steps("back", "tap:" + activity.getString(R.string.firstActionDescription), "tap:" + activity.getString(R.string.steam_store_cart))
        assertTrue(text, text.contains("Harbor Lights Deluxe Edition") && text.contains("29.99"))
    }

    @Test
    fun reviewFilterSheetShowsOnlyTheChosenSentiment() {
        // The sheet opens from the filter row, which shows the chosen sentiment and time ("全部 · ...").
        val summary = activity.getString(R.string.sentimentAll) + " · "
        val text = steps("wait:Harbor Lights", "tap:Harbor Lights", "scroll:$summary", "tap:$summary",
            "tap:" + activity.getString(R.string.sentimentNegative), "tap:" + activity.getString(R.string.done), "scroll:Too short")
        assertTrue(text, text.contains("Too short for the price.") && !text.contains("Calm and lovely."))
    }

    @Test
    fun advancedFilterSheetNarrowsTheBrowseListByPriceAndTag() {
        val under15 = activity.getString(R.string.store_filter_price_under, "15")
        var text = steps("tap:" + activity.getString(R.string.badgedIconDescription), "wait:$under15", "wait:Action")
        // The genres, tags and price stops come from the store's search page.
        assertTrue(text, text.contains("Action") && text.contains(under15))
        text = steps("tap:$under15", "tap:" + activity.getString(R.string.expandTags), "tap:Indie", "tap:" + activity.getString(R.string.store_filter_apply), "wait:Paper Comets")
        assertTrue(text, text.contains("Paper Comets") && !text.contains("Harbor Lights") && !text.contains(activity.getString(R.string.store_filter_title)))
        // The choices stand as badges above the list, and narrow a search too.
        assertTrue(text, text.contains("Indie") && text.contains(under15))
        text = steps("type:" + activity.getString(R.string.store_search_hint) + "=e", "ime", "wait:Ember Courier")
        assertTrue(text, text.contains("Ember Courier") && !text.contains("Lantern Deep") && !text.contains("Harbor Lights"))
    }

    @Test
    fun aSearchPageWithoutGenresOrTagsIsSaidAndReadAgainOnReload() {
        var broken = true
        steam.route("store.", "/search/?", where = { broken }) { steamreplacement.Reply.text("<html><body></body></html>") }
        var text = steps("tap:" + activity.getString(R.string.badgedIconDescription), "wait:" + activity.getString(R.string.store_filter_failed))
        assertTrue(text, text.contains(activity.getString(R.string.store_filter_failed)) && !text.contains("Action"))
        broken = false
        text = steps("tap:" + activity.getString(R.string.store_filter_reload), "wait:Action")
        assertTrue(text, text.contains("Action") && !text.contains(activity.getString(R.string.store_filter_failed)))
    }

    @Test
    fun drawerOpensThePointsShopOfTheSignedInAccount() {
        steps(*importSteps(activity).toTypedArray(), "tap:store")
        val text = steps("tap:" + activity.getString(R.string.firstActionDescription), "tap:" + activity.getString(R.string.shop_section_title), "wait:" + activity.getString(R.string.shop_points_balance, 4200), "wait:Orbit Sunrise")
        assertTrue(text, text.contains(activity.getString(R.string.shop_points_balance, 4200)) && text.contains("Orbit Sunrise"))
    }

    @Test
    fun drawerOpensFromTheMenuAloneAndItsItemsAct() {
        val title = activity.getString(R.string.steam_store_drawer_close)
        assertFalse(screenText(activity).contains(title))
        var text = steps("tap:" + activity.getString(R.string.firstActionDescription))
        assertTrue(text, text.contains(title))
        text = steps("tap:" + activity.getString(R.string.steam_store_specials), "wait:Ember Courier")
        assertFalse(text, text.contains(title))
        assertTrue(text, text.contains("Ember Courier") && !text.contains("Orbit Bakery"))
        assertTrue(steps("tap:" + activity.getString(R.string.firstActionDescription)).contains(title))
    }

    @Test
    fun freeToPlayGameOpensItsOfficialStorePage() {
        steps("wait:Iron Orchard", "tap:Iron Orchard", "wait:" + activity.getString(R.string.freeLicenseOpenOfficial))
        openPage(activity, activity.getString(R.string.freeLicenseOpenOfficial))
        assertEquals("https://store.steampowered.com/app/900030/", shadowOf(activity).nextStartedActivity?.dataString)
    }

    @Test
    fun regionalPricesOfAGameAreAskedSignedOut() {
        val text = steps("wait:Harbor Lights", "tap:Harbor Lights", "scroll:" + activity.getString(R.string.regional_prices_primary_icon_description), "tap:" + activity.getString(R.string.regional_prices_primary_icon_description), "scroll:TR")
        assertTrue(text, text.contains("TRY7.99"))
    }

    @Test
    fun signedInTheRegionalPricesBeginWithTheAccountsWalletCountry() {
        val store = steps(*importSteps(activity).toTypedArray(), "tap:store", "wait:" + app.model.filter.PriceFormatter.format(1799, "EUR"))
        // Steam tells Lena's store country, DE, which her account keeps: the store lists its games in her store's euros.
        val kept = kotlinx.coroutines.runBlocking { raltatix.ru.monica.steam.data.SteamDatabase.getInstance(activity).accountDao().getAll() }
        assertTrue(store, store.contains(app.model.filter.PriceFormatter.format(1799, "EUR")) && kept.single().countryCode == "DE")
        val prices = activity.getString(R.string.regional_prices_primary_icon_description)
        // Lena's store page names her wallet's country, DE, which the default regions lack: it comes first.
        val text = steps("tap:Harbor Lights", "scroll:$prices", "tap:$prices", "scroll:€17.99")
        assertTrue(text, text.contains("€17.99") && text.indexOf("€17.99") < text.indexOf("$19.99"))
    }

    @Test
    fun freeLicenceAddsTheFreeGameToTheSignedInAccount() {
        steps(*importSteps(activity).toTypedArray(), "tap:store")
        val text = steps("wait:Quiet Summit", "tap:Quiet Summit", "wait:" + activity.getString(R.string.steam_freebie_action_claim), "tap:" + activity.getString(R.string.steam_freebie_action_claim),
            "wait:" + activity.getString(R.string.steam_freebie_action_owned))
        assertTrue(text, text.contains(activity.getString(R.string.steam_freebie_action_owned)))
        assertTrue(steam.state.licenses["76561198100000001"].orEmpty().contains(900070))
    }

    @Test
    fun aCartLineGoesAsAGiftToAFriendPickedFromTheAccountsFriends() {
        steps(*importSteps(activity).toTypedArray(), "tap:store", "wait:Crystal Drift", "tap:Crystal Drift", "tap:" + activity.getString(R.string.store_cart_add), "back",
            "tap:" + activity.getString(R.string.firstActionDescription), "tap:" + activity.getString(R.string.steam_store_cart))
        // A long press on the cart line opens the picker of the account's friends.
        val line = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.OnLongClick) != null } ?: error(screenText(activity))
        line.config[SemanticsActions.OnLongClick].action!!.invoke()
        settle(activity)
        val text = steps("wait:Mark", "tap:Mark")
        assertTrue(text, text.contains(activity.getString(R.string.store_cart_gift_for, "76561198100000002")))
        // Checkout (the cart's top bar button) hands the line and its friend to the account's Steam cart, whose page opens in the app's browser.
        fun checkout() {
            val button = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }.maxBy { it.boundsInRoot.left }
            button.config[SemanticsActions.OnClick].action!!.invoke()
            settle(activity)
        }
        // Mark is no longer Lena's friend: Steam refuses the gift, and checkout says so.
        @Suppress("UNCHECKED_CAST") val friends = steam.state.account("lena_probe").friends as MutableList<String>
        friends -= "76561198100000002"
        checkout()
        waitFor(activity, activity.getString(R.string.store_checkout_failed))
        assertTrue(screenText(activity), screenText(activity).contains(activity.getString(R.string.store_checkout_failed)))
        steps("tap:" + activity.getString(android.R.string.ok))
        assertTrue(steam.state.carts["76561198100000001"].isNullOrEmpty())
        friends += "76561198100000002"
        checkout()
        val url = shadowOf(webViews(activity.window.decorView).single()).lastLoadedUrl
        assertEquals("https://store.steampowered.com/cart/", url)
        val request = okhttp3.Request.Builder().url(url).header("Cookie", CookieManager.getInstance().getCookie(url).orEmpty()).build()
        val page = SteamHttp.instance.newCall(request).execute().use { it.body!!.string() }
        assertTrue(page, page.contains("Crystal Drift") && page.contains("Gift for Mark"))
    }

    private fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun signedInTheAccountsReviewsOpenInTheAppsBrowserWithItsLogin() {
        steps(*importSteps(activity).toTypedArray(), "tap:store", "tap:" + activity.getString(R.string.firstActionDescription), "tap:" + activity.getString(R.string.steam_store_reviews))
        val webView = webViews(activity.window.decorView).single()
        assertEquals("https://steamcommunity.com/profiles/76561198100000001/recommended/", shadowOf(webView).lastLoadedUrl)
        val cookies = CookieManager.getInstance().getCookie("https://steamcommunity.com/profiles/76561198100000001/recommended/").orEmpty()
        assertTrue(cookies, cookies.contains("steamLoginSecure=76561198100000001%7C%7Cat-lena_probe"))
    }

    @Test
    fun aGameAnotherMemberOfTheAccountsFamilyOwnsIsSharedWithIt() {
        steps(*importSteps(activity).toTypedArray(), "tap:store")
        val members = activity.getString(R.string.steam_purchase_family_members, 1)
        val text = steps("wait:Crystal Drift", "tap:Crystal Drift", "scroll:$members")
        assertTrue(text, text.contains(members))
    }

    @Test
    fun theOwnershipCardKeepsTheStoredAnswerAndSaysWhySteamCouldNotTell() {
        steps(*importSteps(activity).toTypedArray(), "tap:store", "wait:Quiet Summit", "tap:Quiet Summit", "back")
        // Steam now refuses the account's token: the card shows the stored answer with the failure.
        steam.state.account("lena_probe").accessToken = "revoked"
        val text = steps("tap:Quiet Summit", "wait:" + activity.getString(R.string.steam_purchase_failure_session_required))
        assertTrue(text, text.contains(activity.getString(R.string.steam_purchase_failure_session_required)))
    }

    @Test
    fun withNoStoredAnswerTheOwnershipCardShowsThatSteamRefusedTheSession() {
        (importSteps(activity) + listOf("tap:store", "wait:Quiet Summit", "tap:Quiet Summit", "wait:" + activity.getString(R.string.steam_purchase_failure_session_required))).forEach { step(activity, it, "maFile:old_probe", steam) }
        val text = screenText(activity)
        assertTrue(text, text.contains(activity.getString(R.string.steam_ownership_unknown)) &&
            text.contains(activity.getString(R.string.steam_purchase_failure_session_required)))
    }

    @Test
    fun ignoreButtonPutsTheGameOnTheAccountsIgnoreListAndTakesItOff() {
        steps(*importSteps(activity).toTypedArray(), "tap:store")
        var text = steps("wait:Harbor Lights", "tap:Harbor Lights", "wait:" + activity.getString(R.string.steam_freebie_status_owned))
        assertTrue(text, text.contains(activity.getString(R.string.steam_freebie_status_owned)))
        text = steps("back", "tap:Crystal Drift", "wait:" + activity.getString(R.string.ignoreText), "tap:" + activity.getString(R.string.ignoreText), "wait:" + activity.getString(R.string.ignoredText))
        assertTrue(text, text.contains(activity.getString(R.string.ignoredText)))
        assertTrue(steam.state.ignored["76561198100000001"].orEmpty().contains(900020))
        steps("tap:" + activity.getString(R.string.ignoredText))
        assertFalse(steam.state.ignored["76561198100000001"].orEmpty().contains(900020))
    }
}
