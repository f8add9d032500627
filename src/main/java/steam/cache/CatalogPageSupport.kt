package steam.cache

import app.account.Account
import app.attachment.EntryStore
import app.attachment.UploadException
import app.chat2.CatalogFilter
import app.chat2.MessageSource
import app.chat2.PendingAttachment
import app.chat2.RichMediaCatalog

/** Steam refused the upload for the session: a fresh login may let it through. */
internal val UploadException.isSessionExpired: Boolean get() = isAuthenticationFailure

/** The failure of an upload whose account has no Steam Community session left. */
internal fun UploadException.Companion.fromMessage(message: String): UploadException = createAuthenticationError(message)

/** The catalog the store holds for [account], read without waiting on the network. */
internal fun EntryStore.peek(account: Account): RichMediaCatalog? = get(account)

/** [MessageSource.send] with its parameters named as the view model passes them. */
internal suspend fun MessageSource.send(
    account: Account,
    filter: CatalogFilter,
    attachment: PendingAttachment,
    spoil: Boolean,
    onProgress: (Float) -> Unit,
) {
    send(account, filter, attachment, spoil, onProgress)
}
