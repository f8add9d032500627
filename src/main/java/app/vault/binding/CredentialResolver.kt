package app.vault.binding

import app.availability.Availability
import app.vault2.PasswordEntry

/**
 * Composes the provider set into a single resolver.
 *
 * Providers are checked in list order and the first one that matches
 * wins; when none matches, [fallbackProvider] is used. An entry with
 * conflicting bindings is reported before any provider is asked.
 */
class CredentialResolver(
    private val providers: List<SecretProvider>,
    private val fallbackProvider: SecretProvider,
) {

    /** Builds a Conflict binding recording which binding columns are set. */
    private fun bindingOf(entry: PasswordEntry): EntryBinding.Conflict {
        // Flags follow the id columns only, so a Mivera cipher id alone does not set
        // hasMiveraBinding.
        return EntryBinding.Conflict(
            hasKeePassBinding = entry.keePassDatabaseId != null,
            hasMiveraBinding = entry.miveraVaultId != null,
            hasMdbxBinding = entry.mdbxDatabaseId != null,
        )
    }

    /**
     * Resolves a credential for [entry]. Conflicting bindings
     * ([PasswordEntry.isConflicted]) are reported as Unreadable before
     * dispatch. Otherwise the provider chosen by [providerFor] resolves it.
     */
    fun resolve(entry: PasswordEntry): Availability {
        // Checked before dispatch, so a conflicted entry never reaches whichever provider would
        // match first.
        if (entry.isConflicted) {
            return Availability.Unreadable(bindingOf(entry))
        }

        val provider = providerFor(entry)
        return provider.resolve(entry)
    }

    /** The first provider that matches [entry], or [fallbackProvider]. */
    fun providerFor(entry: PasswordEntry): SecretProvider {
        // List order decides ties: an entry several providers match goes to the earliest. The
        // fallback is not asked to match.
        return providers.firstOrNull { it.matches(entry) } ?: fallbackProvider
    }
}
