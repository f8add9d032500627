package steam.editor

import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.screenText
import raltatix.ru.monica.settle
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import steam.SteamNetwork
import steam.hosts.SteamHostsRules
import steamreplacement.SteamReplacement

/**
 * The network page's automatic Steam host scan, from Settings: the replacement's DNS gives each Steam host name
 * 127.0.0.1 (nothing serves HTTPS there) and 127.0.0.2 (the replacement's HTTPS host), help.steampowered.com none.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SteamHostScanTest {
    private var steam: SteamReplacement? = null

    @After
    fun clear() {
        SteamHostsRules.save(org.robolectric.RuntimeEnvironment.getApplication(), "")
        steam?.stop()
    }

    @Test
    fun theScanKeepsTheAddressesThatAnswerAndApplyingThemMakesHostsRulesTheSteamDnsAnswers() {
        val activity = networkPage(startSteam())
        val found = activity.getString(R.string.STEAM_AUTO_RESOLVE_SUCCESS_NO_LATENCY, 4, 5)
        val scanned = scan(activity, found)
        assertTrue(scanned, scanned.contains(found))
        val applied = go(activity, "tap:" + activity.getString(R.string.STEAM_DISABLE_CGNAT_HOSTS))
        assertTrue(applied, applied.contains(activity.getString(R.string.STEAM_SCAN_SUCCESS)))
        assertEquals(listOf("127.0.0.2"), SteamHostsRules.rules().map { it.address }.distinct())
        assertEquals(4, SteamHostsRules.rules().size)
        assertEquals(listOf("127.0.0.2"), SteamNetwork.lookup("steamcommunity.com").map { it.hostAddress })
        // The result section leads to the hosts rules, where the applied ones stand.
        val rules = go(activity, "tap:" + activity.getString(R.string.autoResultTitle))
        assertTrue(rules, rules.contains("127.0.0.2  steamcommunity.com"))
        // Turning automatic resolving off takes its rules away again.
        go(activity, "back", "tap:" + activity.getString(R.string.STEAM_DISABLE_AUTO_RESOLVE))
        assertEquals(emptyList<SteamHostsRules.Rule>(), SteamHostsRules.rules())
    }

    @Test
    fun aScanWhereNoAddressAnswersShowsTheError() {
        // This run's DNS gives only 127.0.0.1, where nothing serves HTTPS.
        val steam = SteamReplacement(SteamReplacement.defaultData().replace("\"127.0.0.2\"", "\"127.0.0.1\"")).start()
        System.setProperty("steam.hosts.url", steam.url)
        System.setProperty("steam.dns.server", "127.0.0.1")
        val activity = networkPage(steam)
        val error = activity.getString(R.string.STEAM_SCAN_ERROR, 0, 5)
        val failed = scan(activity, error)
        assertTrue(failed, failed.contains(error))
        assertEquals(emptyList<SteamHostsRules.Rule>(), SteamHostsRules.rules())
    }

    private fun networkPage(replacement: SteamReplacement): MonicaSteamActivity {
        steam = replacement
        val activity = startActivity()
        val network = activity.getString(R.string.settings_network_optimization)
        go(activity, "tap:settings", "scroll:$network", "tap:$network", "tap:$network")
        return activity
    }

    /** Starts the scan and waits until the screen shows [outcome] (or gives up). */
    private fun scan(activity: MonicaSteamActivity, outcome: String): String {
        go(activity, "tap:" + activity.getString(R.string.STEAM_APPLY_HOSTS))
        // By time, not by rounds: on a loaded machine each lookup and probe takes longer.
        val deadline = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < deadline) {
            val now = screenText(activity)
            if (now.contains(outcome)) return now
            settle(activity)
        }
        return screenText(activity)
    }

    private fun go(activity: MonicaSteamActivity, vararg steps: String): String {
        steps.forEach { step(activity, it, "", steam!!) }
        return screenText(activity)
    }
}
