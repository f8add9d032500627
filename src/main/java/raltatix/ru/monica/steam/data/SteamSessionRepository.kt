/*
 * Keeps one process-wide list of Steam accounts, taken either from the local account store or from
 * one selected database entry, and publishes it with the active account through a state flow.
 * Construction subscribes to account and database-entry changes, then loads whichever source was
 * saved last. setSource switches sources and bumps a version counter, so a syncFromSession load
 * still running for an earlier source drops its result. A cache maps account ids to SourceBinding
 * values; the publish, sync, bind, refresh and credential paths fill it, and getSessionFor reads
 * it before searching the current source's lists. Store countries that are missing are looked up
 * in the background and written back to the account's source.
 */
package raltatix.ru.monica.steam.data

import app.account.Account
import app.account.AccountRepository
import app.account.LocalStorageCheck
import app.account.SteamAccountRecord
import app.account.TotpGenerator
import android.content.Context
import archive.SessionStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notify.store.NotificationStore
import session.ChatEventSink
import page.PageSource
import page.SourceBinding
import prefs.SourcePreferences
import app.account2.AccountResolver
import resolver.RepositoryStore
import state.SecurityManager
import raltatix.ru.monica.data.PasswordDatabase
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap

/**
 * The constructor is private, so instances come only from getInstance, which keeps one per
 * process.
 */
class SteamSessionRepository private constructor(
    private val context: Context,
    private val accountSource: AccountRepository,
    private val sessionStore: TotpGenerator,
    database: PasswordDatabase,
) : Closeable {
    /**
     * SupervisorJob keeps one failed launch, such as a country lookup, from cancelling the
     * collectors started in init.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val dao = database.databaseDao()
    /**
     * The starting source is the one setSource last saved through SourcePreferences.
     */
    internal val state = MutableStateFlow(ChatFailure(SourcePreferences.load(context)))
    val stateFlow: StateFlow<ChatFailure> = state.asStateFlow()

    // Bumped on every source change so that results of stale loads are discarded
    @Volatile
    private var version = 0L
    /**
     * Latest list from the account store, kept even while a database source is selected, so
     * switching back to local can publish it at once.
     */
    private var accounts = emptyList<Account>()
    /**
     * Records of the selected database entry; cleared when the local source is chosen.
     */
    private var tokens = emptyList<SteamAccountRecord>()
    /**
     * Shown code only writes entries here and never removes them, and getSessionFor checks it
     * before the current source's lists.
     */
    private val cache = ConcurrentHashMap<Long, SourceBinding>()
    /**
     * Lazy, so RepositoryStore receives this repository only after construction has finished.
     */
    val client: AccountResolver by lazy { AccountResolver(store = RepositoryStore(this)) }

    init {
        // Every emission is stored, but it is republished only while the local source is selected.
        scope.launch { accountSource.observeAccounts().collect { accounts = it; if (state.value.source is DatabaseLocation.LocalLocation) publishAccounts(it) } }
        scope.launch { dao.observeAll().collect { loaded ->
            val entries = loaded.filter(LocalStorageCheck::isLocalStorage)
            val selected = state.value.source
            state.update { it.copy(localEntries = entries) }
            // If the selected database entry no longer appears among the local-storage entries,
            // the repository falls back to the local source.
            if (selected is DatabaseLocation.MdbxLocation && entries.none { it.id == selected.databaseId }) setSource(DatabaseLocation.LocalLocation.INSTANCE)
        } }
        // The collectors run on another dispatcher, so accounts may still be the empty initial
        // list here; the first emission republishes it.
        when (val source = state.value.source) {
            DatabaseLocation.LocalLocation.INSTANCE -> publishAccounts(accounts)
            is DatabaseLocation.MdbxLocation -> syncFromSession(source)
        }
    }

    private fun syncFromSession(source: DatabaseLocation.MdbxLocation) {
        // p marks this load; any later setSource or sync increments version, and the result check
        // below then discards this load.
        val p = synchronized(this) { ++version }
        // loaded is true while the load runs and false once it succeeds or fails, and only if the
        // source was not changed in the meantime.
        state.update { if (it.source == source) it.copy(loaded = true, error = null) else it }
        scope.launch {
            runCatching { sessionStore.loadSteamRecords((source.databaseId)) }.onSuccess { records ->
                if (p != version || state.value.source != source) return@launch
                tokens = records
                records.forEach { record ->
                    cache[record.account.id] = SourceBinding(source, record.entryId)
                }
                // The active account stays the same if it is still present; otherwise the first
                // linked account is used, then the first record. Example: previous id 7 is gone
                // and records are [A unlinked, B linked], so B becomes active.
                val active = state.value.activeId?.let { keep -> records.firstOrNull { it.account.id == keep }?.account }
                    ?: records.firstOrNull { it.account.isLinked }?.account
                    ?: records.firstOrNull()?.account
                state.update { it.copy(accounts = records.map(SteamAccountRecord::account), activeId = active?.id, loaded = false, error = null) }
                // Records loaded here can trigger a country lookup, which resyncs this source when
                // it writes a country back.
                learnCountries(records.map(SteamAccountRecord::account), source)
            }.onFailure { failure ->
                if (p == version && state.value.source == source) { tokens = emptyList(); state.update { it.copy(accounts = emptyList(), activeId = null, loaded = false, error = failure.message) } }
            }
        }
    }

    /**
     * Binds each account to the local source and picks the active one; a temporary linked account
     * takes priority over the kept choice.
     */
    private fun publishAccounts(list: List<Account>) {
        list.forEach { cache[it.id] = SourceBinding(DatabaseLocation.LocalLocation.INSTANCE) }
        learnCountries(list, DatabaseLocation.LocalLocation.INSTANCE)
        val keep = state.value.activeId
        val nextActive = list.firstOrNull { it.isTemporary && it.isLinked }?.id
            ?: keep?.takeIf { id -> list.any { it.id == id } }
            ?: list.firstOrNull { it.isLinked }?.id
            ?: list.firstOrNull()?.id
        // Applied only if the local source is still selected, so a late account emission cannot
        // overwrite a database source's list.
        state.update { if (it.source is DatabaseLocation.LocalLocation) it.copy(accounts = list, activeId = nextActive, loaded = false, error = null) else it }
    }

    /** The accounts (with their token) whose store country Steam was asked since the start. */
    private val countriesAsked = ConcurrentHashMap.newKeySet<Pair<Long, String?>>()

    /**
     * Asks Steam the store country of each signed-in account of [source] that has none ([steam.library.AccountCountry]),
     * once a session, and keeps it on the account in [source], which publishes the account again.
     */
    private fun learnCountries(list: List<Account>, source: DatabaseLocation) = list
        .filter { it.countryCode == null && it.isLoggedIn() && countriesAsked.add(it.id to it.accessToken) }
        .forEach { account ->
            scope.launch(Dispatchers.IO) {
                // The set above is keyed by id and token, so an account is asked again only after
                // its access token changes.
                val country = steam.library.AccountCountry.learn(account) ?: return@launch
                if (source !is DatabaseLocation.MdbxLocation) return@launch accountSource.updateCountry(account.id, country)
                // Records are reloaded to get the current entryId and account before the copy is
                // written.
                val record = sessionStore.loadSteamRecords(source.databaseId).firstOrNull { it.account.id == account.id } ?: return@launch
                sessionStore.updateSteamRecord(source.databaseId, record.entryId, record.account.copy(countryCode = country))
                // Resyncs only if this source is still selected; otherwise the next sync picks up
                // the country.
                if (state.value.source == source) syncFromSession(source)
            }
        }

    /**
     * Fallback for getSessionFor when the cache has no binding, built from the current source's
     * lists.
     */
    private fun findSessionFor(id: Long): SourceBinding? = when (val source = state.value.source) {
        DatabaseLocation.LocalLocation.INSTANCE -> if (accounts.any { it.id == id }) SourceBinding(source) else null
        is DatabaseLocation.MdbxLocation -> tokens.firstOrNull { it.account.id == id }?.let { SourceBinding(source, it.entryId) }
        else -> null
    }

    /**
     * Reads the account again from the source named in the binding, so the caller gets stored
     * tokens rather than the copy inside the session.
     */
    suspend fun resolveAccount(session: PageSource): Account {
        val resolved = when (val source = session.binding.source) {
            DatabaseLocation.LocalLocation.INSTANCE -> accountSource.getAccountById(session.account.id)
            is DatabaseLocation.MdbxLocation -> sessionStore.loadSteamRecords(source.databaseId).firstOrNull { it.entryId == session.binding.entryId }?.account
            else -> null
        }
        // Throws IllegalStateException when the account was removed or its id or steamId no longer
        // matches the session.
        check(resolved != null && resolved.id == session.account.id && resolved.steamId == session.account.steamId) { "Steam session account is no longer available in its original source" }
        return resolved
    }

    /**
     * Positive ids are looked up in the account store, which skips temporary accounts. Other ids
     * are searched in one database entry, or in every source through refreshAll when databaseId is
     * null.
     */
    suspend fun findAccountById(id: Long, databaseId: Long?): Account? =
        if (id > 0) accountSource.getAccountById(id)?.takeIf { !it.isTemporary }
        else if (databaseId == null) refreshAll().firstOrNull { it.account.id == id }?.account
        else sessionStore.loadSteamRecords(databaseId).firstOrNull { it.account.id == id }?.account
    /**
     * Publishes again from the data already held for local, and loads again from the database
     * entry for a database source.
     */
    fun reload() = when (val source = state.value.source) { DatabaseLocation.LocalLocation.INSTANCE -> publishAccounts(accounts); is DatabaseLocation.MdbxLocation -> syncFromSession(source); else -> Unit }
    suspend fun ensureSession(account: Account, forceLogin: Boolean): Account {
        // Without a binding, a temporary account fails with IllegalStateException, while any other
        // account is returned unchanged.
        val session = getSessionFor(account) ?: return if (account.isTemporary) error("Temporary Steam session has ended") else account
        return client.resolve(session, forceLogin).account
    }

    /** Makes [id] the active account (the account switcher's choice) and keeps the choice in the account store. */
    fun selectAccount(id: Long) {
        val current = state.value
        // Ids not in the published list are ignored.
        if (current.accounts.isEmpty() || current.accounts.none { it.id == id }) return
        if (current.activeId == id) return
        state.update { it.copy(activeId = id) }
        // releaseTemporary is called only for the local source; database sources just change
        // activeId.
        if (current.source is DatabaseLocation.LocalLocation) scope.launch { accountSource.releaseTemporary(id) }
    }

    fun setSource(source: DatabaseLocation) {
        // Reselecting the current source does nothing, so it does not cancel a load that is
        // running.
        if (state.value.source == source) return
        // Increments the version so that a database load started earlier drops its result.
        synchronized(this) { version++ }
        // Saved so the next process start opens the same source.
        SourcePreferences.save(context, source)
        when (source) {
            DatabaseLocation.LocalLocation.INSTANCE -> { tokens = emptyList(); state.update { it.copy(source = source, loaded = false, error = null) }; publishAccounts(accounts) }
            is DatabaseLocation.MdbxLocation -> { state.update { it.copy(source = source, accounts = emptyList(), activeId = null, loaded = true, error = null) }; syncFromSession(source) }
        }
    }

    fun getSessionFor(account: Account): PageSource? {
        // Temporary accounts are looked up in NotificationStore and always bound to the local
        // source.
        if (account.isTemporary) return NotificationStore.getInstance().findById(account.id)?.let { PageSource(it, SourceBinding(DatabaseLocation.LocalLocation.INSTANCE)) }
        val binding = cache[account.id] ?: findSessionFor(account.id) ?: return null
        return PageSource(account, binding)
    }

    /**
     * Returns null unless from is the current source and the account's id and steamId both appear
     * in the published list.
     */
    fun bindAccount(account: Account, from: DatabaseLocation): PageSource? {
        val source = from
        val state = state.value
        if (state.source != source) return null
        val loaded = state.accounts.firstOrNull { it.id == account.id && it.steamId == account.steamId } ?: return null
        val binding = when (source) {
            // A database binding also needs the record's entryId from tokens and carries the
            // entry's display name; if no token matches, it returns null.
            DatabaseLocation.LocalLocation.INSTANCE -> SourceBinding(source)
            is DatabaseLocation.MdbxLocation -> SourceBinding(
                source,
                tokens.firstOrNull { it.account.id == loaded.id && it.account.steamId == loaded.steamId }?.entryId ?: return null,
                state.localEntries.firstOrNull { it.id == source.databaseId }?.name,
            )
            else -> return null
        }
        // Later getSessionFor calls for this id get this binding from the cache.
        cache[loaded.id] = binding
        return PageSource(loaded, binding)
    }

    override fun close() = Unit

    /** Every account of every source, each bound to its source ([refreshAll]), for the alert checks. */
    suspend fun loadAccounts(): List<PageSource> = refreshAll()

    /** Checks the session of one bound account (the alert checks). */
    fun credentialResolver(): SessionCredentialResolver = SessionCredentialResolver(this)

    /** [sessionProvider] under the names the store and friends view models read it by. */
    val chatEventSink: ChatEventSink get() = sessionProvider()

    /**
     * Every call builds a new sink object that forwards to ensureSession.
     */
    fun getSessionProvider(): ChatEventSink = sessionProvider()

    /**
     * The property's JVM getter would be named getSessionProvider, which clashes with the function
     * above, so it is renamed.
     */
    @get:JvmName("sessionProviderValue")
    val sessionProvider: ChatEventSink get() = sessionProvider()

    fun sessionProvider(): ChatEventSink {
        return object : ChatEventSink {
            override suspend fun ensureSession(account: Account, forceLogin: Boolean): Account {
                return this@SteamSessionRepository.ensureSession(account, forceLogin)
            }
        }
    }

    /**
     * Credentials are written back to the source named by the binding; for the local source the
     * values go to the account store unchanged.
     */
    suspend fun updateAccountCredentials(
        binding: SourceBinding,
        accountId: Long,
        accessToken: String,
        refreshToken: String?,
        steamLoginSecure: String?,
    ) {
        when (val source = binding.source) {
            DatabaseLocation.LocalLocation.INSTANCE -> accountSource.updateAccountInfo(accountId, accessToken, refreshToken, steamLoginSecure)
            is DatabaseLocation.MdbxLocation -> {
                val records = sessionStore.loadSteamRecords(source.databaseId)
                // Returns without writing when no record matches both the account id and the
                // binding's entryId.
                val record = records.firstOrNull { it.account.id == accountId && it.entryId == binding.entryId } ?: return
                // A null refreshToken or steamLoginSecure keeps the value already stored instead
                // of clearing it.
                val updated = record.account.copy(
                    accessToken = accessToken,
                    refreshToken = refreshToken ?: record.account.refreshToken,
                    steamLoginSecure = steamLoginSecure ?: record.account.steamLoginSecure,
                    updatedAt = System.currentTimeMillis(),
                )
                val saved = sessionStore.updateSteamRecord(source.databaseId, record.entryId, updated)
                cache[accountId] = binding
                if (state.value.source == source) {
                    // The saved record replaces the old one in tokens and the published list only
                    // while its source is selected.
                    tokens = tokens.filterNot { it.entryId == record.entryId } + saved
                    state.update { state ->
                        state.copy(accounts = state.accounts.map { if (it.id == accountId) saved.account else it })
                    }
                }
            }
        }
    }

    suspend fun refreshAll(): List<PageSource> {
        // Despite the name, this list holds only the non-temporary local accounts, each bound to
        // the local source.
        val temporary = accountSource.observeAccounts().first().filterNot { it.isTemporary }
            .map { account ->
                PageSource(account, SourceBinding(DatabaseLocation.LocalLocation.INSTANCE)).also {
                    cache[account.id] = it.binding
                }
            }
        val local = dao.observeAll().first().filter(LocalStorageCheck::isLocalStorage).flatMap { entry ->
            val database = runCatching { sessionStore.loadSteamRecords(entry.id) }.getOrDefault(emptyList())
            database.map { record ->
                PageSource(record.account, SourceBinding(DatabaseLocation.MdbxLocation(entry.id), record.entryId))
                    .also { cache[record.account.id] = it.binding }
            }
        }
        // distinctBy keeps the first entry for each sessionKey, so local accounts win over
        // database records with the same key.
        return (temporary + local).distinctBy { it.sessionKey }
    }

    companion object {
        @Volatile
        private var instance: SteamSessionRepository? = null

        /**
         * Double-checked locking on the companion; the application context is stored so the
         * singleton never holds an activity.
         */
        fun getInstance(context: Context): SteamSessionRepository = instance ?: synchronized(this) {
            instance ?: createRepository(context.applicationContext).also { instance = it }
        }

        /**
         * One SecurityManager serves both the session store factory and the account repository.
         */
        private fun createRepository(context: Context): SteamSessionRepository {
            val lanmeRel = SteamDatabase.getInstance(context)
            val accountDao = lanmeRel.accountDao()

            val mainDb = PasswordDatabase.getInstance(context)
            val securityManager = SecurityManager(context)
            val archiveReader = SessionStoreFactory.create(context, mainDb, securityManager)
            val totpGenerator = TotpGenerator(archiveReader)
            val accountRepository = AccountRepository(accountDao, securityManager)

            return SteamSessionRepository(
                context = context,
                accountSource = accountRepository,
                sessionStore = totpGenerator,
                database = mainDb,
            )
        }
    }
}
