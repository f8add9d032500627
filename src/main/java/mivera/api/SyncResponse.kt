package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Keys are PascalCase on the wire; camelCase keys are accepted as well.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.SyncResponse")
data class SyncResponse(
    @SerialName("Profile")
    @JsonNames("profile")
    val profile: ProfileResponse,
    @SerialName("Folders")
    @JsonNames("folders")
    val folders: List<FolderResponse> = emptyList(),
    @SerialName("Ciphers")
    @JsonNames("ciphers")
    val ciphers: List<CipherApiResponse> = emptyList(),
    @SerialName("Collections")
    @JsonNames("collections")
    val collections: List<CollectionResponse>? = null,
    @SerialName("Policies")
    @JsonNames("policies")
    val policies: List<PolicyResponse>? = null,
    @SerialName("Sends")
    @JsonNames("sends")
    val sends: List<SendApiResponse>? = null
)
