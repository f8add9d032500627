package app.vault

import android.app.Application
import app.data.PasswordRepository
import app.settings.SettingsRepository
import raltatix.ru.monica.data.PasswordDatabase

/** The application object that holds the password list's repositories for its view models. */
open class VaultApplication : Application() {
    val repository: PasswordRepository by lazy { PasswordRepository(PasswordDatabase.getInstance(this).passwordEntryDao()) }

    val settingsRepository: SettingsRepository by lazy { SettingsRepository(this) }

    override fun onCreate() {
        super.onCreate()
        steam.hosts.SteamHostsRules.load(this)
    }
}

/** The settings repository of the app's [VaultApplication]. */
val Application.settingsRepository: SettingsRepository
    get() = (this as VaultApplication).settingsRepository
