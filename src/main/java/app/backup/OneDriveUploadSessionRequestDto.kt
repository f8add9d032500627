/*
 * Upload-session request body wrapping the item settings, which default to replace on conflict.
 */
package app.backup

import kotlinx.serialization.Serializable

@Serializable
internal data class OneDriveUploadSessionRequestDto(
    val item: OneDriveUploadSessionItemDto = OneDriveUploadSessionItemDto()
)
