package steam.editor

import app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import raltatix.ru.monica.screenText
import raltatix.ru.monica.startActivity
import raltatix.ru.monica.startSteam
import raltatix.ru.monica.step
import steam.SteamNetwork
import steam.hosts.SteamHostsRules

/** The advanced network settings' hosts rules, from Settings: the actions menu's import and clearing, the probe, the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SteamHostsEditorTest {
    @Test
    fun importedHostsRulesAnswerTheSteamDnsAndTheEditorNamesALineThatIsNoRule() {
        val steam = startSteam()
        val activity = startActivity()
        val hosts = File.createTempFile("hosts", ".txt").apply { writeText("# Steam\n127.0.0.1 store.steampowered.com steamcommunity.com\n") }
        fun go(vararg steps: String): String {
            steps.forEach { step(activity, it, hosts.path, steam) }
            return screenText(activity)
        }
        try {
            val imported = go("tap:settings", "scroll:" + activity.getString(R.string.settings_network_optimization),
                // Settings' Steam 功能 row names the network page; its page holds the row itself.
                "tap:" + activity.getString(R.string.settings_network_optimization), "tap:" + activity.getString(R.string.settings_network_optimization),
                "tap:" + activity.getString(R.string.network_advanced_title),
                "tap:" + activity.getString(R.string.steam_hosts_actions_menu), "tap:" + activity.getString(R.string.steam_hosts_action_first))
            assertTrue(imported, imported.contains(activity.getString(R.string.steam_hosts_rule_count, 2)) && imported.contains("127.0.0.1  steamcommunity.com"))
            // The app's Steam DNS answers a host that a rule names with the rule's address (loopback here).
            assertEquals(listOf("127.0.0.1"), SteamNetwork.lookup("Store.SteamPowered.com").map { it.hostAddress })
            // Exported over an older, longer file, the file holds the rules alone.
            val older = File.createTempFile("older", ".txt").apply { writeText("10.0.0.1 old.example.com\n".repeat(20)) }
            listOf("tap:" + activity.getString(R.string.steam_hosts_actions_menu), "tap:" + activity.getString(R.string.steam_hosts_action_second),
                "pick:" + older.path).forEach { step(activity, it, "", steam) }
            assertEquals(SteamHostsRules.text.value, older.readText())
            // The probe tries each rule's address over HTTPS for its host name: nothing serves HTTPS on this machine's
            // port 443, so each rule shows its connection failure.
            val failed = activity.getString(R.string.steam_hosts_probe_connection, "ConnectException")
            val probed = go("tap:" + activity.getString(R.string.steam_hosts_probe), "wait:$failed")
            assertEquals(probed, 2, probed.split(failed).size - 1)
            // The editor keeps no text with a line that is no rule: the line is named, the rules stand.
            val refused = go("tap:" + activity.getString(R.string.steamHostsEditorAction), "type:" + activity.getString(R.string.steamHostsEditorLabel) + "=store.steampowered.com 127.0.0.1",
                "tap:" + activity.getString(android.R.string.ok))
            assertTrue(refused, refused.contains(activity.getString(R.string.steam_hosts_invalid_line, 1)))
            assertEquals(2, SteamHostsRules.rules().size)
            val cleared = go("tap:" + activity.getString(android.R.string.cancel), "tap:" + activity.getString(R.string.steam_hosts_actions_menu),
                "tap:" + activity.getString(R.string.steam_hosts_action_sixth))
            assertTrue(cleared, cleared.contains(activity.getString(R.string.steam_hosts_rule_count, 0)))
        } finally {
            SteamHostsRules.save(activity, "")
            steam.stop()
        }
    }
}
