package raltatix.ru.monica

import app.data.SettingsManager
import app.vault2.DecryptedEntry
import kotlinx.coroutines.flow.Flow

/** The app's settings, decrypted, as the store holds them; a new value on each change. */
internal fun SettingsManager.decryptedEntryFlow(): Flow<DecryptedEntry> = observeSettings()

/** The maFile transfer may run: the app lock protects the app, as exports hold Steam Guard secrets. */
internal fun DecryptedEntry.isReady(): Boolean = isPasswordProtected()
