package uniffi.mdbx_ffi

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bindings against the stand-in engine (stubs/mdbx_ffi), loaded through JNA. */
@RunWith(RobolectricTestRunner::class)
class MdbxVaultTest {
    @get:Rule val dir = TemporaryFolder()

    @Test
    fun committedEntryIsReadBackAfterReopening() {
        val path = File(dir.root, "a.vault").path
        val vaultId = createVault(path, "secret", "phone").use { vault ->
            val result = vault.executeWriteOperation("op-1", "import", listOf(
                MdbxWriteCommand.CreateProject("inbox", "Inbox"),
                MdbxWriteCommand.CreateEntry("e1", "inbox", "login", "Mail", "{\"password\":\"p\u00e4ss\"}")))
            assertFalse(result.alreadyCommitted)
            assertEquals(listOf("e1"), result.entryIds)
            vault.info().vaultId
        }
        openVault(path, "secret", "tablet").use { vault ->
            assertEquals(VaultInfo(vaultId, "tablet"), vault.info())
            assertEquals(listOf(EntryRecord("e1", "inbox", "login", "Mail", "{\"password\":\"p\u00e4ss\"}", false)),
                vault.listEntries("inbox", null))
        }
    }

    @Test
    fun wrongPasswordIsRefusedByTheEngine() {
        val path = File(dir.root, "a.vault").path
        createVault(path, "secret", "phone").close()
        val error = runCatching { openVault(path, "guess", "phone") }.exceptionOrNull()
        assertTrue(error is MdbxFfiException.Storage)
        assertEquals("detail=wrong password", error!!.message)
    }
}
