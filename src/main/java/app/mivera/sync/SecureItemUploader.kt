package app.mivera.sync

import app.mivera.crypto.MiveraCrypto
import app.mivera.data.AchievementSource
import app.vault2.SecureItem
import app.vault2.SyncDao
import mivera.api.CipherCreateRequest
import mivera.api.CipherFieldApiData
import mivera.api.CipherSecureNoteApiData
import mivera.api.CipherUpdateRequest
import mivera.api.ServiceCache

/**
 * Uploads the secure items (notes, cards, documents of `secure_items`) bound to a cloud vault, each
 * as a secure-note item whose hidden fields carry its kind and data. Passkeys upload nothing: their
 * private keys live in the device's key store and never leave it.
 */
class SecureItemUploader(private val items: SyncDao, private val serviceCache: ServiceCache) {
    data class Counts(val uploaded: Int, val failed: Int)

    suspend fun uploadPendingSecureItems(vault: AchievementSource, accessToken: String, symmetricKey: MiveraCrypto.SymmetricCryptoKey): Counts =
        upload(vault, accessToken, symmetricKey) { it.miveraCipherId == null }

    suspend fun uploadModifiedSecureItems(vault: AchievementSource, accessToken: String, symmetricKey: MiveraCrypto.SymmetricCryptoKey): Counts =
        upload(vault, accessToken, symmetricKey) { it.miveraCipherId != null && it.miveraLocalModified }

    suspend fun uploadPendingPasskeys(vault: AchievementSource, accessToken: String, symmetricKey: MiveraCrypto.SymmetricCryptoKey): Counts = Counts(0, 0)

    suspend fun uploadModifiedPasskeys(vault: AchievementSource, accessToken: String, symmetricKey: MiveraCrypto.SymmetricCryptoKey): Counts = Counts(0, 0)

    private suspend fun upload(
        vault: AchievementSource,
        accessToken: String,
        key: MiveraCrypto.SymmetricCryptoKey,
        select: (SecureItem) -> Boolean,
    ): Counts {
        val api = serviceCache.getOrCreateClient(vault)
        var uploaded = 0
        var failed = 0
        for (item in items.getAllItems().filter { it.miveraVaultId == vault.id && !it.isDeleted && select(it) }) {
            val fields = listOf(
                CipherFieldApiData(name = MiveraCrypto.encrypt("itemType", key), value = MiveraCrypto.encrypt(item.itemType.name, key)),
                CipherFieldApiData(name = MiveraCrypto.encrypt("itemData", key), value = MiveraCrypto.encrypt(item.itemData, key), type = 1),
            )
            val name = MiveraCrypto.encrypt(item.title, key)
            val notes = item.notes.takeIf { it.isNotEmpty() }?.let { MiveraCrypto.encrypt(it, key) }
            val cipherId = item.miveraCipherId
            val response = runCatching {
                if (cipherId == null) api.createCipher("Bearer $accessToken", CipherCreateRequest(type = 2, name = name, notes = notes, secureNote = CipherSecureNoteApiData(), fields = fields, favorite = item.isFavorite))
                else api.updateCipher("Bearer $accessToken", cipherId, CipherUpdateRequest(type = 2, name = name, notes = notes, secureNote = CipherSecureNoteApiData(), fields = fields, favorite = item.isFavorite))
            }.getOrNull()
            val cipher = response?.body()
            if (cipher == null) {
                failed++
                continue
            }
            val current: SecureItem? = items.getItemById(item.id)
            if (current != null) items.updateItem(current.copy(miveraCipherId = cipher.id, miveraRevisionDate = cipher.revisionDate, miveraLocalModified = current != item))
            uploaded++
        }
        return Counts(uploaded, failed)
    }
}
