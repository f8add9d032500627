package app.account2

import page.PageSource
import resolver.RepositoryStore

/**
 * Gives a session back with its account as stored now in its source, with the tokens the last sign-in saved
 * there. The app has no token refresh of its own, so a [forceRefresh] reads the source again too; an account
 * that its source no longer holds fails with IllegalStateException.
 */
class AccountResolver(private val store: RepositoryStore) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolve(session: PageSource, forceRefresh: Boolean): PageSource =
        session.copy(account = store.load(session))
}
