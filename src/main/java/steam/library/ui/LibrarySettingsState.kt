package steam.library.ui

import app.backup.PasswordStore
import app.vault2.DecryptedEntry
import kotlinx.coroutines.flow.Flow

/** The app's settings as the library's account page reads them: the store's settings flow. */
internal val PasswordStore.state: Flow<DecryptedEntry>
    get() = observeSettings()
