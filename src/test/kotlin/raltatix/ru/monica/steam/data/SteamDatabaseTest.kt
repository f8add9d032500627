package raltatix.ru.monica.steam.data

import androidx.room.Room
import app.account.RalleDexCacheEntity
import app.account.SteamAccountEntity
import app.account.SteamSecurityEventEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import outbox.OutboxEvent
import outbox.OutboxState
import outbox.SteamOperation
import steam.outbox.MessageDatabase
import steam.outbox.OutboxRequest

@RunWith(RobolectricTestRunner::class)
class SteamDatabaseTest {
    private lateinit var db: SteamDatabase

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        context.deleteDatabase(NAME)
        db = Room.databaseBuilder(context, SteamDatabase::class.java, NAME).build()
    }

    @After
    fun close() = db.close()

    private fun account(steamId: String, sortOrder: Int) = SteamAccountEntity(
        id = 0, steamId = steamId, accountName = "n$steamId", displayName = "", deviceId = "d", sharedSecret = "s",
        identitySecret = null, revocationCode = null, tokenGid = null, accessToken = null, refreshToken = null,
        steamLoginSecure = null, rawSteamGuardJson = "{}", selected = false, sortOrder = sortOrder, createdAt = 1,
        updatedAt = 1, groupName = null, tagsJson = "[]", accentArgb = null, note = "", pinned = false,
        lastHealthCheckAt = null,
    )

    @Test
    fun accountsAreSelectedOneAtATimeAndDeleted() = runBlocking {
        val dao = db.accountDao()
        val first = dao.insert(account("1", 0))
        val second = dao.insert(account("2", dao.nextSortOrder()))
        dao.select(first)
        dao.selectOnly(second)
        assertEquals(listOf(false, true), dao.observeAll().first().map { it.selected })

        dao.delete(second)
        assertNull(dao.getById(second))
        assertEquals(1, dao.count())
    }

    @Test
    fun libraryCacheAndSecurityEventsRoundTrip() = runBlocking {
        val accountId = db.accountDao().insert(account("1", 0))
        db.steamCacheDao().upsertLibrary(RalleDexCacheEntity(accountId, "payload", 2, 3))
        assertEquals("payload", db.steamCacheDao().findLibrary(accountId)?.payload)

        val events = db.getSecurityEventDao()
        repeat(3) { events.insert(SteamSecurityEventEntity(accountId = accountId, type = "LOGIN", severity = "INFO", summary = "s$it", detail = null, occurredAt = it.toLong())) }
        events.trimToLatest(2)
        assertEquals(listOf("s2", "s1"), events.observeLatest(10).first().map { it.summary })
    }


    @Test
    fun outboxWritesQueueOnceAndAreClaimedOnce() = runBlocking {
        val outbox = MessageDatabase(db.getOutboxDao()) { 20L }
        val request = OutboxRequest("m1", 1, "7656", SteamOperation.GROUP_MESSAGE, "k1", "{}", requestedAt = 10)
        outbox.insert(request)
        assertEquals("m1", outbox.insert(request.copy(id = "m2")).id)

        val claimed = outbox.transition("m1", OutboxEvent.CLAIM)
        assertEquals(OutboxState.IN_FLIGHT to 1, claimed.state to claimed.attemptCount)
        assertThrows(IllegalStateException::class.java) { runBlocking { outbox.transition("m1", OutboxEvent.CLAIM) } }
        assertEquals(OutboxState.COMPLETED, outbox.transition("m1", OutboxEvent.COMPLETE).state)
        assertEquals(emptyList<Any>(), outbox.recordsFor(1))
    }

    private companion object {
        const val NAME = "steam-test"
    }
}
