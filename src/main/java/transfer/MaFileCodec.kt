package transfer

import app.account.Account
import app.crypto2.SteamMaFilePayload
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import org.json.JSONObject

/**
 * Steam Guard maFiles (the authenticator's JSON, as Steam Desktop Authenticator writes it) and the
 * zip archive of them that the maFile transfer page exports and imports.
 */
object MaFileCodec {
    private const val EXTENSION = ".maFile"

    /** The account a maFile's JSON describes, or null when it lacks the Steam id or the shared secret. */
    fun parse(json: String): SteamMaFilePayload? = runCatching {
        val root = JSONObject(json)
        val session = root.optJSONObject("Session")
        val steamId = root.optString("steamid").ifBlank { session?.opt("SteamID")?.toString().orEmpty() }
        val sharedSecret = root.optString("shared_secret")
        if (steamId.isBlank() || sharedSecret.isBlank()) return null
        val accountName = root.optString("account_name")
        SteamMaFilePayload(
            steamId = steamId,
            accountName = accountName,
            displayName = accountName,
            deviceId = root.optString("device_id"),
            sharedSecret = sharedSecret,
            identitySecret = root.optString("identity_secret").ifBlank { null },
            revocationCode = root.optString("revocation_code").ifBlank { null },
            tokenGid = root.optString("token_gid").ifBlank { null },
            accessToken = session?.optString("AccessToken")?.ifBlank { null },
            refreshToken = session?.optString("RefreshToken")?.ifBlank { null },
            steamLoginSecure = session?.optString("SteamLoginSecure")?.ifBlank { null },
            rawSteamGuardJson = json,
        )
    }.getOrNull()

    /**
     * Writes one `<account name>.maFile` per account that has its authenticator JSON (a name that two
     * accounts share gets the Steam id added); returns how many.
     */
    fun writeArchive(accounts: List<Account>, out: OutputStream): Int {
        var count = 0
        val names = mutableSetOf<String>()
        ZipOutputStream(out).use { zip ->
            accounts.filter { it.rawSteamGuardJson.isNotBlank() }.forEach { account ->
                val plain = account.accountName.ifBlank { account.steamId }.replace(Regex("[^A-Za-z0-9._-]"), "_")
                val name = if (names.add(plain)) plain else (plain + "_" + account.steamId).also { names.add(it) }
                zip.putNextEntry(ZipEntry(name + EXTENSION))
                zip.write(account.rawSteamGuardJson.toByteArray(Charsets.UTF_8))
                zip.closeEntry()
                count++
            }
        }
        return count
    }

    /** The accounts of every `.maFile` entry of an archive, or of a single maFile; unreadable entries are skipped. */
    fun readArchive(input: InputStream): List<SteamMaFilePayload> {
        val bytes = input.readBytes()
        val payloads = mutableListOf<SteamMaFilePayload>()
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (!entry.isDirectory && entry.name.endsWith(EXTENSION, ignoreCase = true)) {
                    parse(zip.readBytes().toString(Charsets.UTF_8))?.let(payloads::add)
                }
            }
        }
        if (payloads.isEmpty()) parse(bytes.toString(Charsets.UTF_8))?.let(payloads::add)
        return payloads
    }
}
