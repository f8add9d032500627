/*
 * Pulls the whole remote vault, checks the local and remote item counts with VaultLossDetector
 * before anything is merged, then merges the ciphers and stores profile metadata. Separately, it
 * pushes pending and modified password entries and hands secure items and passkeys to
 * SecureItemUploader. Each request gets its client from serviceCache for the vault and sends the
 * token as a Bearer header, and recordApiCall writes only operation, status and outcome to
 * SyncDebugLog. The upload loops count successes, failures and stops per entry, and a failing
 * entry never ends the loop.
 */
package app.mivera.sync

import android.content.Context
import android.util.Log
import app.mivera.crypto.MiveraCrypto
import app.mivera.data.AchievementSource
import app.mivera.data.VaultDao
import app.mivera.guard.VaultLossDetector
import app.mivera.profile.ProfileMetadataResolver
import app.mivera.profile.ProfilePreferences
import app.vault2.PasswordEntry
import app.vault2.VaultRepository
import mivera.api.ServiceCache
import mivera.api.SyncResponse
import java.security.GeneralSecurityException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Mivera 完整同步服务 */
class MiveraSyncService(
    private val context: Context,
    private val serviceCache: ServiceCache,
    private val vaultRepository: VaultRepository,
    private val vaultDao: VaultDao,
    private val secureItemUploader: SecureItemUploader
) {

    // ================== 公开 API ==================

    /**
     * 完整同步：拉取远程数据 → 空 Vault 保护检查 → 合并 → 更新资料元数据。
     *
     * @param vault        当前保险库模型
     * @param accessToken  访问令牌
     * @param symmetricKey 解密用的对称密钥
     * @return 同步结果
     */
    suspend fun fullSync(
        vault: AchievementSource,
        accessToken: String,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey
    ): SyncResult = withContext(Dispatchers.IO) {
        // Any exception thrown in this block becomes a Failure carrying its message, including one
        // from the merge or the metadata step.
        try {
            val api = serviceCache.getOrCreateClient(vault)

            val bearerHeader = "Bearer $accessToken"
            val response = api.sync(bearerHeader)
            if (!response.isSuccessful) {
                // Reading the error body is wrapped so that a failure while reading it gives null
                // instead of hiding the HTTP error.
                val errorBody = runCatching { response.errorBody()?.string() }.getOrNull()
                recordApiCall(
                    vault.id, "sync_full", "GET", "/sync?excludeDomains=true", null,
                    response.code(), errorBody, false,
                    "sync failed: ${response.code()} ${response.message()}"
                )
                // The message carries the status code and reason phrase, for example "Sync failed:
                // 500 Internal Server Error".
                return@withContext SyncResult.Failure("Sync failed: ${response.code()} ${response.message()}")
            }

            // A successful status with no body is still a failure, and nothing is merged.
            val syncData: SyncResponse = response.body() ?: run {
                recordApiCall(
                    vault.id, "sync_full", "GET", "/sync?excludeDomains=true", null,
                    response.code(), null, false, "empty sync response"
                )
                return@withContext SyncResult.Failure("Empty sync response")
            }

            // 快照开启时记录本次响应并捕获同步快照
            val snapshotEnabled = runCatching { SyncSnapshotRecorder.isEnabled(context) }.getOrDefault(false)
            if (snapshotEnabled) {
                recordApiCall(
                    vault.id, "sync_full", "GET", "/sync?excludeDomains=true", null,
                    response.code(), summarizeSyncResponse(syncData), true
                )
                runCatching { SyncSnapshotRecorder.saveSnapshot(context, vault.id, syncData.ciphers) }
                    .onFailure { Log.w("MiveraSyncService", "Capture sync cipher snapshots failed: ${it.message}") }
            }

            // The remote count is the number of ciphers in the response, and the local count comes
            // from the repository snapshot. A vault with no updatedAt is passed to the detector as
            // having unsynced data.
            val remoteCount = syncData.ciphers.size
            val localCount = vaultRepository.getSnapshot(vault.id)
            val guardCheck = VaultLossDetector.check(vault.id, localCount, remoteCount, hasUnsyncedData = vault.updatedAt == null)

            // Suspicious archives the counts and returns Blocked before reconcile or storeSyncData
            // run. Safe and Allowed only log a warning when isPotentialLoss holds, then go on to
            // the merge.
            when (guardCheck) {
                is VaultLossDetector.Result.Suspicious -> {
                    Log.w("MiveraSyncService", "⚠️ 空 Vault 保护触发: ${guardCheck.message}")
                    VaultLossDetector.archive(vault.id, guardCheck.localCount, guardCheck.remoteCount)
                    return@withContext SyncResult.Blocked(guardCheck.localCount, guardCheck.remoteCount, guardCheck.message)
                }
                is VaultLossDetector.Result.Safe, is VaultLossDetector.Result.Allowed -> {
                    if (VaultLossDetector.isPotentialLoss(localCount, remoteCount)) {
                        Log.w("MiveraSyncService", "⚠️ 检测到潜在数据丢失: 本地 $localCount 条 → 服务器 $remoteCount 条")
                    }
                }
            }

            // 合并远程数据
            val result = reconcile(vault, syncData, symmetricKey)

            // 更新资料元数据
            storeSyncData(vault, syncData)

            // The merge result is returned only if storeSyncData also succeeds. If storing throws,
            // the catch reports Failure even though the merge has already been applied.
            result
        } catch (e: Exception) {
            Log.e("MiveraSyncService", "Full sync failed", e)
            SyncResult.Failure("Sync failed: ${e.message}")
        }
    }

    /**
     * 上传待处理的本地条目（密码 + 安全项 + 通行密钥）。
     * 单条失败不会中断其余条目的上传。
     */
    suspend fun uploadPendingEntries(
        vault: AchievementSource,
        accessToken: String,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey
    ): UploadResult = withContext(Dispatchers.IO) {
        // 先修复历史遗留的待上传记录
        val repaired = vaultRepository.repairHistorical(vault.id)
        // The repaired count is logged only when it is positive.
        if (repaired > 0) {
            SyncDebugLog.append("MiveraSyncService repairHistoricalPendingUploads: vaultId=${vault.id}, repaired=$repaired")
        }

        var entries = vaultRepository.findPending(vault.id)
        if (entries.isNotEmpty()) {
            // When any pending entries are reconciled, the list is read again, so the loop below
            // works on the repository's current pending set.
            val reconciled = reconcilePendingPasswordUploadsFromRemote(vault, accessToken, symmetricKey, entries)
            if (reconciled > 0) {
                SyncDebugLog.append("MiveraSyncService reconcilePendingPasswordUploadsFromRemote: vaultId=${vault.id}, reconciled=$reconciled")
                entries = vaultRepository.findPending(vault.id)
            }
        }

        // stopped is a subset of failure: it counts failures caused by a 401 or 403 response or by
        // a GeneralSecurityException.
        var success = 0
        var failure = 0
        var stopped = 0

        // Entries are uploaded one at a time, and an exception is caught per entry so the rest
        // still run.
        for (entry in entries) {
            try {
                val result = uploadEntry(vault, entry, accessToken, symmetricKey)
                if (result.success) {
                    success++
                } else {
                    failure++
                    if (result.stop) stopped++
                }
            } catch (e: Exception) {
                Log.e("MiveraSyncService", "Failed to upload entry ${entry.id}: ${e.message}")
                failure++
                // 不可恢复的错误单独计数，其余条目继续上传
                if (shouldStop(e)) stopped++
            }
        }

        // Secure item and passkey results add only to success and failure. stopped reflects
        // password entries alone.
        val secureItems = secureItemUploader.uploadPendingSecureItems(vault, accessToken, symmetricKey)
        success += secureItems.uploaded
        failure += secureItems.failed
        val passkeys = secureItemUploader.uploadPendingPasskeys(vault, accessToken, symmetricKey)
        // Example: 3 entries succeed and 1 fails with 401, secure items give 2 uploaded and 0
        // failed, and passkeys give 1 uploaded and 1 failed. The result is Completed(6, 2, 1).
        UploadResult.Completed(success + passkeys.uploaded, failure + passkeys.failed, stopped)
    }

    /**
     * 上传已修改的条目（密码 + 安全项 + 通行密钥），仅处理已有远程 ID 的密码条目。
     */
    suspend fun uploadModifiedEntries(
        vault: AchievementSource,
        accessToken: String,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey
    ): UploadResult = withContext(Dispatchers.IO) {
        // The entry name serves as the remote cipher id, so entries without one are dropped here
        // and are counted neither as success nor as failure.
        val dirtyEntries = vaultRepository.findModified(vault.id).filter { !it.name.isNullOrBlank() }

        var success = 0
        var failure = 0
        var stopped = 0

        for (entry in dirtyEntries) {
            try {
                // This id goes into the PUT path.
                val cipherId = entry.name
                if (cipherId.isNullOrBlank()) {
                    failure++
                    continue
                }
                val result = uploadModifiedEntry(vault, entry, cipherId, accessToken, symmetricKey)
                if (result.success) {
                    success++
                } else {
                    failure++
                    if (result.stop) stopped++
                }
            } catch (e: Exception) {
                Log.e("MiveraSyncService", "Failed to upload modified entry ${entry.id}: ${e.message}")
                failure++
                if (shouldStop(e)) stopped++
            }
        }

        val secureItems = secureItemUploader.uploadModifiedSecureItems(vault, accessToken, symmetricKey)
        success += secureItems.uploaded
        failure += secureItems.failed
        val passkeys = secureItemUploader.uploadModifiedPasskeys(vault, accessToken, symmetricKey)
        UploadResult.Completed(success + passkeys.uploaded, failure + passkeys.failed, stopped)
    }

    // ================== 内部方法 ==================

    private suspend fun reconcile(
        vault: AchievementSource,
        syncData: SyncResponse,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey
    ): SyncResult {
        // Merging is done entirely by the repository, which returns the SyncResult passed back to
        // the caller.
        return vaultRepository.mergeRemoteCiphers(vault.id, syncData.ciphers, symmetricKey)
    }

    private suspend fun storeSyncData(
        vault: AchievementSource,
        syncData: SyncResponse
    ) {
        // The timestamp is taken after the merge and stored as the profile's sync time together
        // with the server security stamp.
        val syncedAt = System.currentTimeMillis()
        // The resolver combines the vault's own display name and email with the server profile.
        // The server email is then saved separately in ProfilePreferences.
        val metadata = ProfileMetadataResolver.resolve(vault.displayName, syncData.profile, vault.email)
        vaultDao.updateSyncProfile(
            vault.id, metadata.name, metadata.email, metadata.avatarColor, metadata.culture,
            metadata.creationDate, syncedAt, syncData.profile.securityStamp
        )
        ProfilePreferences.save(context, vault.id, syncData.profile.email)
    }

    private suspend fun recordApiCall(
        vaultId: Long,
        operation: String,
        method: String,
        path: String,
        requestBody: String?,
        statusCode: Int?,
        responseBody: String?,
        success: Boolean,
        errorMessage: String? = null
    ) {
        // 请求与响应内容不写入日志
        SyncDebugLog.append(
            "MiveraSyncService $operation $method $path: vaultId=$vaultId, status=$statusCode, success=$success" +
                (errorMessage?.let { ", error=$it" } ?: "")
        )
    }

    /**
     * The summary is just the cipher count, for example "ciphers=42".
     */
    private fun summarizeSyncResponse(syncData: SyncResponse): String =
        "ciphers=${syncData.ciphers.size}"

    /**
     * The result is the number of entries the repository reports as reconciled. The caller
     * re-reads the pending list only when it is positive.
     */
    private suspend fun reconcilePendingPasswordUploadsFromRemote(
        vault: AchievementSource,
        accessToken: String,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey,
        pending: List<PasswordEntry>
    ): Int = vaultRepository.reconcilePendingWithRemote(vault.id, pending)

    private suspend fun uploadEntry(
        vault: AchievementSource,
        entry: PasswordEntry,
        accessToken: String,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey
    ): EntryUploadResult {
        // The request body is built from the entry and the symmetric key by
        // MiveraEntryStore.createRequest.
        val response = serviceCache.getOrCreateClient(vault).createCipher("Bearer $accessToken", MiveraEntryStore.createRequest(entry, symmetricKey))
        val cipher = response.body()
        recordApiCall(vault.id, "upload_entry", "POST", "/ciphers", null, response.code(), null, cipher != null)
        // A non-2xx status or a missing body is a failure, and stop is set only for 401 or 403.
        // For example, a 500 gives stop false and a 403 gives stop true.
        if (!response.isSuccessful || cipher == null) return EntryUploadResult(success = false, stop = response.code() == 401 || response.code() == 403)
        // An edit made during the upload stays, marked to upload again.
        val current = vaultRepository.findById(entry.id) as? PasswordEntry
        // The entry is re-read before the server id and revision date are written. It stays marked
        // modified only if the stored copy no longer equals the one that was uploaded. If the
        // entry is no longer found as a PasswordEntry, nothing is written but the upload still
        // counts as a success.
        if (current != null) vaultRepository.update(current.copy(miveraCipherId = cipher.id, miveraRevisionDate = cipher.revisionDate, miveraLocalModified = current != entry))
        return EntryUploadResult(success = true)
    }

    private suspend fun uploadModifiedEntry(
        vault: AchievementSource,
        entry: PasswordEntry,
        cipherId: String,
        accessToken: String,
        symmetricKey: MiveraCrypto.SymmetricCryptoKey
    ): EntryUploadResult {
        // Uses PUT to the existing cipher id with MiveraEntryStore.updateRequest.
        val response = serviceCache.getOrCreateClient(vault).updateCipher("Bearer $accessToken", cipherId, MiveraEntryStore.updateRequest(entry, symmetricKey))
        val cipher = response.body()
        recordApiCall(vault.id, "upload_modified_entry", "PUT", "/ciphers/$cipherId", null, response.code(), null, cipher != null)
        // The failure and stop rules are the same as for create: stop only on 401 or 403.
        if (!response.isSuccessful || cipher == null) return EntryUploadResult(success = false, stop = response.code() == 401 || response.code() == 403)
        val current = vaultRepository.findById(entry.id) as? PasswordEntry
        // Same re-read rule as for create, except the cipher id already stored is kept and only
        // the revision date changes.
        if (current != null) vaultRepository.update(current.copy(miveraRevisionDate = cipher.revisionDate, miveraLocalModified = current != entry))
        return EntryUploadResult(success = true)
    }

    /**
     * Only GeneralSecurityException counts as a stop, so other exceptions such as network errors
     * count as plain failures.
     */
    private fun shouldStop(e: Throwable): Boolean = e is GeneralSecurityException

    /**
     * stop defaults to false, so a successful result never carries it.
     */
    private data class EntryUploadResult(
        val success: Boolean,
        val stop: Boolean = false
    )
}
