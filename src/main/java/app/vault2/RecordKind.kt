package app.vault2

internal fun VaultRow.isEmptyRecord(): Boolean {
    return classifyRecord() is VaultBinding2.Unbound
}

/**
 * Any MDBX overlap is checked first. After that, KeePass takes precedence over MDBX, and MDBX over
 * Mivera.
 */
internal fun VaultRow.classifyRecord(): VaultBinding2 {
    val hasKeePass = keepassDatabaseId != null
    val hasMiveraBinding = miveraVaultId != null || !miveraCipherId.isNullOrBlank()
    val hasMdbxBinding = mdbxDatabaseId != null
    val hasKeePassMetadata = !keepassEntryUuid.isNullOrBlank() || !keepassGroupUuid.isNullOrBlank() || !keepassGroupPath.isNullOrBlank()
    // Any sync status other than "NONE" (case-insensitive) counts as Mivera metadata.
    val hasMiveraMetadata = !miveraCipherId.isNullOrBlank() ||
        !miveraRevisionDate.isNullOrBlank() ||
        !miveraFolderId.isNullOrBlank() ||
        miveraLocalModified ||
        !syncStatus.equals("NONE", ignoreCase = true)

    // MDBX2 records must not carry KeePass or Mivera bindings.
    // Any overlap is reported as a conflict.
    if (hasMdbxBinding && (hasKeePass || hasMiveraBinding)) {
        return VaultBinding2.ConflictBinding(hasKeePass, hasMiveraBinding, hasMdbxBinding = true)
    }

    return when {
        hasKeePass && hasMiveraBinding -> when {
            // With both KeePass and Mivera ids, metadata decides the binding. Neither side
            // means Unbound, and both sides mean a conflict.
            hasKeePassMetadata && !hasMiveraMetadata -> {
                VaultBinding2.KeePassBinding(keePassDbId = keepassDatabaseId!!, entryUuid = keepassEntryUuid)
            }

            hasMiveraMetadata && !hasKeePassMetadata -> {
                VaultBinding2.MiveraBinding(vaultId = miveraVaultId, cipherId = miveraCipherId)
            }

            !hasKeePassMetadata && !hasMiveraMetadata -> VaultBinding2.Unbound
            else -> VaultBinding2.ConflictBinding(hasKeePass = true, hasMivera = true)
        }

        hasKeePass -> VaultBinding2.KeePassBinding(keePassDbId = keepassDatabaseId!!, entryUuid = keepassEntryUuid)
        hasMdbxBinding -> VaultBinding2.MdbxBinding(mdbxDatabaseId!!)
        hasMiveraBinding -> {
            // A Mivera binding with no Mivera metadata is treated as Unbound.
            if (!hasMiveraMetadata) {
                VaultBinding2.Unbound
            } else {
                VaultBinding2.MiveraBinding(vaultId = miveraVaultId, cipherId = miveraCipherId)
            }
        }

        else -> VaultBinding2.Unbound
    }
}

/** [VaultRow.classifyRecord] as the backup scope filter calls it. */
@JvmName("classifyRecordOf")
internal fun classifyRecord(item: VaultRow): VaultBinding2 = item.classifyRecord()

/** [VaultRow.isEmptyRecord] as the backup scope filter calls it. */
@JvmName("isEmptyRecordOf")
internal fun isEmptyRecord(item: VaultRow): Boolean = item.isEmptyRecord()
