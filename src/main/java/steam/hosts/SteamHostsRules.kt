package steam.hosts

import android.content.Context
import java.net.InetAddress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import steam.dns.DnsNormalizer

/**
 * The Steam hosts rules of the advanced network settings: lines in the hosts-file form (an IP address, then the host names it
 * serves; `#` starts a comment), kept in the shared preferences [FILE]. The app's Steam DNS ([steam.SteamNetwork])
 * answers a host name that a rule names with the rule's addresses before anything else. [load] reads them (the app does at its start).
 */
object SteamHostsRules {
    private const val FILE = "steam_hosts"
    private const val KEY_TEXT = "rules"

    /** One rule: [hostname] goes to [address]. */
    data class Rule(val address: String, val hostname: String)

    /** The rules as the editor shows them. */
    val text: StateFlow<String> get() = state
    private val state = MutableStateFlow("")
    @Volatile private var rules: List<Rule> = emptyList()

    fun load(context: Context) {
        val stored = prefs(context).getString(KEY_TEXT, "").orEmpty()
        rules = parse(stored).getOrDefault(emptyList())
        state.value = stored
    }

    /** The rules of [text], or the number (1 for the first) of its first line that is no rule. */
    fun parse(text: String): Result<List<Rule>> {
        val parsed = mutableListOf<Rule>()
        text.lines().forEachIndexed { index, line ->
            val words = line.substringBefore('#').trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) return@forEachIndexed
            if (words.size < 2 || !isAddress(words[0])) return Result.failure(InvalidLine(index + 1))
            words.drop(1).forEach { parsed += Rule(words[0], DnsNormalizer.normalize(it)) }
        }
        return Result.success(parsed)
    }

    /** Keeps [text] as the rules when each of its lines is one; else changes nothing and fails with [InvalidLine]. */
    fun save(context: Context, text: String): Result<List<Rule>> = parse(text).onSuccess {
        prefs(context).edit().putString(KEY_TEXT, text).apply()
        rules = it
        state.value = text
    }

    fun rules(): List<Rule> = rules

    /** The addresses the rules give [hostname], none when no rule names it. */
    fun addresses(hostname: String): List<InetAddress> {
        val host = DnsNormalizer.normalize(hostname)
        return rules.filter { it.hostname == host }.map { InetAddress.getByName(it.address) }
    }

    /** A literal IPv4 or IPv6 address (no name that would need a lookup). */
    private fun isAddress(word: String): Boolean =
        Regex("""\d{1,3}(\.\d{1,3}){3}""").matches(word) && word.split('.').all { it.toInt() <= 255 } ||
            word.contains(':') && Regex("[0-9a-fA-F:.]+").matches(word)

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    class InvalidLine(val line: Int) : IllegalArgumentException("line $line is no hosts rule")
}
