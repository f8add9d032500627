/*
 * One page of a OneDrive folder listing; nextLink, when present, points to the following page.
 */
package app.backup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OneDriveChildrenResponseDto(
    @SerialName("value")
    val value: List<OneDriveDriveItemDto> = emptyList(),
    @SerialName("@odata.nextLink")
    val nextLink: String? = null
)
