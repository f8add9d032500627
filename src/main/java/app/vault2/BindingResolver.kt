/*
 * Picks one vault binding for a credential from its KeePass, Mivera and Mdbx fields, or a Conflict
 * when they point at several; isUnbound and BindingResolver reduce that to a yes/no check.
 */
package app.vault2

// An Mdbx binding combined with any other binding is always a conflict.
fun CredentialEntity.resolveBinding(): VaultBinding {
    val keepassBound = keepassDatabaseId != null
    // A non-blank cipher id alone marks Mivera as bound, even with no vault id.
    val miveraBound = miveraVaultId != null || !miveraCipherId.isNullOrBlank()
    val mdbxBound = mdbxDatabaseId != null
    val keepassEntryBound = !keepassEntryId.isNullOrBlank()
    val miveraLinked = !miveraCipherId.isNullOrBlank()
    val mdbxLinked = !mdbxItemId.isNullOrBlank() || !mdbxLinkMode.equals("NONE", ignoreCase = true)
    // Mdbx link fields also count here, so vault id 5 with no cipher id but an Mdbx item id
    // resolves to Mivera(5, null).
    val hasLinkedItem = miveraLinked || mdbxLinked
    return when {
        mdbxBound && (keepassBound || miveraBound) -> VaultBinding.Conflict(
            hasKeePassBinding = keepassBound,
            hasMiveraBinding = miveraBound,
            hasMdbxBinding = true
        )
        // With both ids set, the KeePass entry id and the linked item decide: only one set picks
        // that vault, neither gives NoBinding, both give Conflict.
        keepassBound && miveraBound -> {
            when {
                keepassEntryBound && !hasLinkedItem -> VaultBinding.KeePass(keepassDatabaseId!!)
                hasLinkedItem && !keepassEntryBound -> VaultBinding.Mivera(miveraVaultId, miveraCipherId)
                !keepassEntryBound && !hasLinkedItem -> VaultBinding.NoBinding
                else -> VaultBinding.Conflict(hasKeePassBinding = true, hasMiveraBinding = true)
            }
        }
        keepassBound -> VaultBinding.KeePass(keepassDatabaseId!!)
        // A Mivera vault id without a linked item resolves to NoBinding.
        miveraBound -> if (hasLinkedItem) {
            VaultBinding.Mivera(miveraVaultId, miveraCipherId)
        } else {
            VaultBinding.NoBinding
        }
        mdbxBound -> VaultBinding.Mdbx(mdbxDatabaseId!!)
        else -> VaultBinding.NoBinding
    }
}

fun CredentialEntity.isUnbound(): Boolean = resolveBinding() is VaultBinding.NoBinding

/** The binding rules as the backup scope filter calls them. */
object BindingResolver {
    fun isUnbound(entry: CredentialEntity): Boolean = entry.isUnbound()
}
