package app.account

import androidx.room.Room
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import raltatix.ru.monica.steam.data.SteamDatabase
import state.SecurityManager
import steam.guard.SteamCodeGenerator
import transfer.MaFileCodec

@RunWith(RobolectricTestRunner::class)
class SteamGuardTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Five characters of Steam's alphabet, least significant base-26 digit first. */
    private fun steamCode(truncated: Int): String {
        val alphabet = "23456789BCDFGHJKMNPQRTVWXY"
        var value = truncated
        return buildString { repeat(5) { append(alphabet[value % 26]); value /= 26 } }
    }

    @Test
    fun codesAreRfc6238TruncationsWrittenInSteamsAlphabet() {
        val secret = Base64.getEncoder().encodeToString("12345678901234567890".toByteArray())
        // RFC 4226 appendix D: dynamic truncations of counters 0 and 1 for this key; 30-second steps.
        assertEquals(steamCode(0x4c93cf18), SteamCodeGenerator.generate(secret, 29))
        assertEquals(steamCode(0x41397eea), SteamCodeGenerator.generate(secret, 30))
        assertEquals(steamCode(0x41397eea), SteamCodeGenerator.generate(secret, 59))
    }

    private fun maFile(secret: String, name: String, steamId: Long) =
        """{"shared_secret":"$secret","account_name":"$name","device_id":"android:1","Session":{"SteamID":$steamId,"AccessToken":"at"}}"""

    @Test
    fun maFileArchiveImportsAndReimportUpdatesTheSameAccount() = runBlocking {
        context.deleteDatabase("steam-guard-test")
        val db = Room.databaseBuilder(context, SteamDatabase::class.java, "steam-guard-test").build()
        val repository = AccountRepository(db.accountDao(), SecurityManager(context))
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                listOf(
                    "ann.maFile" to maFile("c2VjcmV0MQ==", "ann", 76561198000000001),
                    "readme.txt" to "not an account",
                    "bob.maFile" to maFile("c2VjcmV0Mg==", "bob", 76561198000000002),
                    "broken.maFile" to """{"account_name":"eve","steamid":"3"}""",
                ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
            }
        }.toByteArray()
        val payloads = MaFileCodec.readArchive(zip.inputStream())
        assertEquals(listOf("76561198000000001", "76561198000000002"), payloads.map { it.steamId })

        val annId = payloads.map { repository.importAccount(it) }.first()
        assertEquals(annId, repository.importAccount(MaFileCodec.parse(maFile("c2VjcmV0Mw==", "ann", 76561198000000001))!!))

        val accounts = repository.getAllAccounts()
        assertEquals(listOf("ann" to true, "bob" to false), accounts.map { it.accountName to it.selected })
        assertEquals("c2VjcmV0Mw==", accounts.first().sharedSecret)
        assertEquals(emptyList<String>(), accounts.first().tags)
        // Stored encrypted, not as imported.
        assertNotEquals("c2VjcmV0Mw==", db.accountDao().getAll().first().sharedSecret)
        db.close()
    }
}
