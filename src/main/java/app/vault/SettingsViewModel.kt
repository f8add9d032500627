/*
 * Exposes the settings kept by a PasswordStore as StateFlows and forwards each change the UI makes
 * back to that store. Reads come from observeSettings and observeFlags, turned into hot StateFlows
 * that start with DecryptedEntry() and an empty list until the store emits; the TOTP list comes
 * from the optional VaultRow. Each setter launches a coroutine on viewModelScope and returns at
 * once, and the update* aliases map UI names onto those setters. Plus status lives in two local
 * flows that are filled synchronously from PlusBilling.
 */
package app.vault

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vault2.AchievementSource
import app.vault2.DecryptedEntry
import app.vault2.InventorySnapshot
import app.vault2.ProgressBarStyle
import app.vault2.ThemeMode
import app.vault2.VaultIcon
import app.vault2.VaultItemKind
import app.vault3.VaultRow
import app.backup.PasswordStore
import billing.PlusBilling
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel(
    private val settingsManager: PasswordStore,
    private val authProvider: VaultRow? = null
) : ViewModel() {
    /**
     * WhileSubscribed(5_000L) keeps the store's flow running for 5 seconds after the last
     * collector leaves, so a brief gap such as a screen rotation resubscribes without restarting
     * it.
     */
    private val settingsState = settingsManager.observeSettings()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), DecryptedEntry())

    /**
     * Shared the same way as the settings, starting from an empty list.
     */
    private val flagsState = settingsManager.observeFlags()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())

    // Without a provider the TOTP list stays empty
    private val totpState =
        (authProvider?.observeByKind(VaultItemKind.TOTP))?.let { flow ->
            flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), emptyList())
        } ?: MutableStateFlow(emptyList())

    /**
     * Returns the same StateFlow instance each time, so all collectors share one upstream
     * subscription.
     */
    fun getSettingsState() = settingsState
    fun getTotpState() = totpState

    /**
     * Fire-and-forget: the coroutine belongs to viewModelScope, so a write still pending when the
     * ViewModel is cleared is cancelled, and the caller cannot tell when it was stored. The
     * setters below all work this way.
     */
    fun resetSettings() {
        viewModelScope.launch { 
            settingsManager.resetSettings() 
        }
    }
    
    fun setOptionA(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionA(value) 
        }
    }
    
    fun setOptionB(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionB(value) 
        }
    }
    
    fun setProgressBarStyle(value: ProgressBarStyle) {
        // Log message whose output was removed
        "Updating progress bar style to: $value"
        viewModelScope.launch { 
            settingsManager.setProgressBarStyle(value) 
        }
    }
    
    fun setIcon(value: VaultIcon) {
        viewModelScope.launch { 
            settingsManager.setIcon(value) 
        }
    }
    
    /**
     * No range check is made here; zero or negative values reach the store as given.
     */
    fun setIntOptionJ(value: Int) {
        viewModelScope.launch { 
            settingsManager.setIntOptionJ(value) 
        }
    }
    
    fun setOptionK(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionK(value) 
        }
    }
    
    fun setOptionL(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionL(value) 
        }
    }
    
    fun setIntOptionM(value: Int) {
        viewModelScope.launch { 
            settingsManager.setIntOptionM(value) 
        }
    }
    
    fun setColorScheme(value: AchievementSource) {
        viewModelScope.launch { 
            settingsManager.setColorScheme(value) 
        }
    }
    
    /**
     * The five values go to the store unchanged and in order a to e, so callers must match the
     * store's parameter order.
     */
    fun setTimings(a: Long, b: Long, c: Long, d: Long, e: Long) {
        viewModelScope.launch { 
            settingsManager.setTimings(a, b, c, d, e) 
        }
    }
    
    fun setOptionP(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionP(value) 
        }
    }
    
    fun setOptionQ(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionQ(value) 
        }
    }
    
    fun setLanguage(value: InventorySnapshot) {
        viewModelScope.launch { 
            settingsManager.setLanguage(value) 
        }
    }
    
    fun setOptionS(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionS(value) 
        }
    }
    
    fun setOptionT(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionT(value) 
        }
    }
    
    fun setOptionU(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionU(value) 
        }
    }
    
    fun setOptionV(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionV(value) 
        }
    }
    
    fun setOptionW(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionW(value) 
        }
    }
    
    fun setOptionX(value: Boolean) {
        viewModelScope.launch { 
            settingsManager.setOptionX(value) 
        }
    }
    
    fun setThemeMode(value: ThemeMode) {
        viewModelScope.launch { 
            settingsManager.setThemeMode(value) 
        }
    }
    
    fun setIntOptionZ(value: Int) {
        viewModelScope.launch { 
            settingsManager.setIntOptionZ(value) 
        }
    }

    /** The settings snapshot, for callers that read it as `state`. */
    val state get() = settingsState

    fun updateScreenshotProtectionEnabled(enabled: Boolean) = setOptionQ(enabled)

    /**
     * Both this and updateClipboardAutoClearSeconds write through setIntOptionM, so they change
     * one stored value: after calls with 30 and then 10, the value the store applied last wins.
     */
    fun updateClipboardClearDelay(seconds: Int) = setIntOptionM(seconds)

    fun updateClipboardAutoClearSeconds(seconds: Int) = setIntOptionM(seconds)

    /**
     * Writes the same switch as updateEnabled, but returns before the write completes.
     */
    fun updateAutoClearClipboard(enabled: Boolean) = setOptionK(enabled)

    /** Turns automatic clipboard clearing on or off, and returns once it is stored. */
    suspend fun updateEnabled(enabled: Boolean) = settingsManager.setOptionK(enabled)

    fun updateSteamMiniProfileBackgroundEnabled(enabled: Boolean) = setOptionT(enabled)

    /** The app lock switch (DecryptedEntry.appLockEnabled). */
    fun updateAppLockEnabled(enabled: Boolean) = setOptionA(enabled)

    /** Whether Plus is paid, as the billing service last answered; unpaid until it answers otherwise. */
    private val plusPaid = MutableStateFlow(false)
    /**
     * Read-only view, so only this class can change the status.
     */
    val plusActivated: StateFlow<Boolean> = plusPaid

    /** The billing service's answer to the last purchase (paid or not), null before one. */
    private val lastPurchaseAnswer = MutableStateFlow<Boolean?>(null)
    /**
     * Null separates "no purchase attempted yet" from a false answer.
     */
    val purchaseAnswer: StateFlow<Boolean?> = lastPurchaseAnswer

    /** Reads the Plus status from the billing service. */
    fun refreshPlusStatus() {
        // Runs on the caller's thread with no coroutine, so the caller waits for
        // PlusBilling.isPurchased.
        plusPaid.value = PlusBilling.isPurchased()
    }

    /** Buys Plus through the billing service; its answer is the status. */
    fun purchasePlus(context: Context) {
        // Synchronous call on the caller's thread.
        val paid = PlusBilling.purchase()
        lastPurchaseAnswer.value = paid
        // A false answer also clears plusActivated. If refreshPlusStatus set it to true and
        // purchase then returns false, both flows read false.
        plusPaid.value = paid
    }
}
