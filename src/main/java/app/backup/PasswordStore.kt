package app.backup

import app.vault2.ThemeMode
import vault.VaultMode

/**
 * Keys are functions read on every invoke, not at construction, so each action uses whatever key
 * its function returns at the moment it runs.
 */
class PasswordStore(
    private val flagOneKey: () -> String,
    private val flagTwoKey: () -> String,
    private val flagThreeKey: () -> String,
    private val flagFourKey: () -> String,
    private val flagFiveKey: () -> String,
    private val flagSixKey: () -> String,
    private val flagSevenKey: () -> String,
    private val enumNameKey: () -> String,
    private val intValueKey: () -> String,
    private val flagEightKey: () -> String,
    private val flagNineKey: () -> String,
    private val enumNameTwoKey: () -> String,
    private val resetKeyOne: () -> String,
    private val resetKeyTwo: () -> String,
    private val resetKeyThree: () -> String
) {
    /**
     * Inner so each action reaches this store's key functions; it runs only with an o3.a_2
     * receiver in scope.
     */
    inner class StoreFlagOne(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagOneKey(), enabled)
        }
    }

    inner class StoreFlagTwo(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagTwoKey(), enabled)
        }
    }

    inner class StoreFlagThree(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagThreeKey(), enabled)
        }
    }

    inner class StoreFlagFour(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagFourKey(), enabled)
        }
    }

    inner class StoreFlagFive(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagFiveKey(), enabled)
        }
    }

    inner class StoreFlagSix(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagSixKey(), enabled)
        }
    }

    inner class StoreFlagSeven(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagSevenKey(), enabled)
        }
    }

    inner class StoreEnumName(private val mode: ThemeMode) {
        suspend operator fun o3.a_2.invoke() {
            // Saves the constant's name, so renaming a ThemeMode constant changes the value saved
            // for that same mode.
            i(enumNameKey(), mode.name)
        }
    }

    inner class StoreIntValue(private val value: Int) {
        suspend operator fun o3.a_2.invoke() {
            i(intValueKey(), value)
        }
    }

    inner class StoreFlagEight(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagEightKey(), enabled)
        }
    }

    inner class StoreFlagNine(private val enabled: Boolean) {
        suspend operator fun o3.a_2.invoke() {
            i(flagNineKey(), enabled)
        }
    }

    inner class StoreEnumNameTwo(private val mode: VaultMode) {
        suspend operator fun o3.a_2.invoke() {
            // Saved by VaultMode constant name, so renaming a constant changes the saved value.
            i(enumNameTwoKey(), mode.name)
        }
    }

    inner class ResetStoredFlags {
        // Turns flag one off and removes the three reset keys.
        suspend operator fun o3.a_2.invoke() {
            // These calls run in order; if one throws, the keys after it are left as they were.
            i(flagOneKey(), false)
            h(resetKeyOne())
            h(resetKeyTwo())
            h(resetKeyThree())
        }
    }
}
