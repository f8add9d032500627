package state

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import app.vault2.SecurityQuestion
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import security.AutoLockPolicy
import security.SessionManager

@RunWith(RobolectricTestRunner::class)
class SecurityManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun encryptsAndDecryptsBothFormats() {
        val manager = SecurityManager(context)
        val current = manager.encrypt("s3cret")
        val legacy = manager.encryptLegacy("s3cret")
        assertNotEquals(current, manager.encrypt("s3cret"))
        assertEquals("s3cret", manager.decrypt(current))
        // Another instance reads the same key back from storage.
        assertEquals("s3cret", SecurityManager(context).decrypt(legacy))
        assertTrue(manager.isEncrypted(current))
        assertFalse(manager.isEncrypted("s3cret"))
        assertEquals("plain", manager.decryptDataIfMonicaCiphertext("plain"))
        assertEquals("plain", manager.decrypt("plain"))
    }

    @Test
    fun tamperedCiphertextIsRejected() {
        val manager = SecurityManager(context)
        val value = manager.encrypt("s3cret")
        val tampered = value.dropLast(2) + if (value.endsWith("AA")) "AB" else "AA"
        assertThrows(Exception::class.java) { manager.decrypt(tampered) }
    }

    @Test
    fun aMasterPasswordLocksTheAppUntilUnlocked() {
        val manager = SecurityManager(context)
        SessionManager.lock()
        assertFalse(manager.isLocked())
        assertEquals(SecurityManager.Result.ACCESSIBLE, manager.checkUnlock(context, 5))

        manager.setMasterPassword("first")
        assertTrue(manager.isLocked())
        assertFalse(manager.changeMasterPassword("wrong", "second"))
        assertTrue(manager.changeMasterPassword("first", "second"))
        assertTrue(manager.verifyMasterPassword("second"))

        manager.markUnlocked()
        assertFalse(manager.isLocked())
        assertTrue(manager.isAccessible())
        assertEquals(SecurityManager.Result.ACCESSIBLE, manager.checkUnlock(context, 5))
        // The secondary policy's session starts and ends with the app's.
        assertTrue(AutoLockPolicy.canSkipVerification(context))
        SessionManager.lock()
        assertFalse(AutoLockPolicy.canSkipVerification(context))
        assertTrue(manager.isLocked())
        assertEquals(SecurityManager.Result.LOCKED, manager.checkUnlock(context, 5))
    }

    @Test
    fun securityAnswersMatchWhateverTheirCaseAndSpacing() {
        val manager = SecurityManager(context)
        assertFalse(manager.hasSecurityQuestions())
        manager.saveSecurityQuestions(listOf(SecurityQuestion(1, "Pet?") to "Rex", SecurityQuestion(2, "City?") to "Oslo"))
        assertEquals(listOf(1, 2), manager.getSecurityQuestions().map { it.id })
        assertTrue(manager.verifySecurityAnswers(listOf("  rex ", "OSLO")))
        assertFalse(manager.verifySecurityAnswers(listOf("rex", "Bergen")))
        assertFalse(manager.verifySecurityAnswers(listOf("rex")))
    }
}
