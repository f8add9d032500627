package app.backup

import app.vault2.BindingResolver
import app.vault2.MdbxIdentity
import app.vault2.PasswordEntry
import app.vault2.SecureItem
import app.vault2.VaultBinding2
import app.vault2.classifyRecord
import app.vault2.isEmptyRecord

/**
 * Shared predicates deciding which records belong to a [BackupScope].
 */
object EntryScopeFilter {

    /**
     * Entry with an entryId, no KeePass entry UUID and no username that either
     * carries passkey data or has neither password nor notes.
     */
    fun isBlankEntry(entry: PasswordEntry): Boolean =
        entry.entryId != null &&
            entry.keepassEntryUuid == null &&
            entry.username.isNullOrBlank() &&
            (entry.passkeyData != null ||
                (entry.password.isNullOrBlank() && entry.notes.isNullOrBlank()))

    /** [isBlankEntry] counterpart for [SecureItem]. */
    fun isBlankItem(item: SecureItem): Boolean =
        classifyRecord(item) is VaultBinding2.KeePassBinding &&
            (item.categoryId != null ||
                (item.keepassEntryUuid.isNullOrBlank() && item.keepassGroupUuid.isNullOrBlank()))

    /**
     * Returns a copy with entryId, KeePass linkage and attachment fields reset.
     */
    fun resetEntry(entry: PasswordEntry): PasswordEntry = entry.copy(
        entryId = null,
        keepassDatabaseId = null,
        keepassGroupId = null,
        keepassGroupPath = null,
        keepassEntryUuid = null,
        keepassGroupUuid = null,
        keepassHistoryJson = null,
        keepassModificationTime = null,
        isLocalOnly = false,
        attachmentNames = null,
        attachmentPayloadJson = null,
    )

    /**
     * Same reset as resetEntry, but it also sets syncStatus to "NONE", so the returned copy has no
     * entryId, no KeePass linkage, no attachments and no sync state.
     */
    fun resetItem(item: SecureItem): SecureItem = item.copy(
        entryId = null,
        keepassDatabaseId = null,
        keepassGroupId = null,
        keepassGroupPath = null,
        keepassEntryUuid = null,
        keepassGroupUuid = null,
        keepassHistoryJson = null,
        keepassModificationTime = null,
        isLocalOnly = false,
        attachmentNames = null,
        attachmentPayloadJson = null,
        syncStatus = "NONE",
    )

    /** Whether a passkey belongs to the given backup scope. */
    fun isPasskeyInScope(passkey: MdbxIdentity, scope: BackupScope): Boolean =
        when (scope) {
            BackupScope.ALL_OFFLINE -> true
            // No passkey is ever included in this scope.
            BackupScope.STEAM_MAFILE_ONLY -> false
            // Only passkeys for which BindingResolver.isUnbound returns true are included.
            BackupScope.MONICA_LOCAL_ONLY -> BindingResolver.isUnbound(passkey)
        }

    /** Whether a password entry belongs to the given backup scope. */
    fun isEntryInScope(entry: PasswordEntry, scope: BackupScope): Boolean =
        when (scope) {
            BackupScope.ALL_OFFLINE -> true
            // No password entry is ever included in this scope.
            BackupScope.STEAM_MAFILE_ONLY -> false
            // The isLocalOnly flag alone is enough, and blank entries are included even when that
            // flag is false.
            BackupScope.MONICA_LOCAL_ONLY ->
                entry.isLocalOnly || isBlankEntry(entry)
        }

    /** Whether an item belongs to the given backup scope. */
    fun isItemInScope(item: SecureItem, scope: BackupScope): Boolean =
        when (scope) {
            BackupScope.ALL_OFFLINE -> true
            // No secure item is ever included in this scope.
            BackupScope.STEAM_MAFILE_ONLY -> false
            // An item qualifies if it is either an empty record or a blank item.
            BackupScope.MONICA_LOCAL_ONLY ->
                isEmptyRecord(item) || isBlankItem(item)
        }
}
