package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Each field accepts both PascalCase and camelCase keys when decoding JSON.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherFieldApiData")
data class CipherFieldApiData(
    @JsonNames("Name", "name")
    val name: String? = null,
    @JsonNames("Value", "value")
    val value: String? = null,
    @JsonNames("Type", "type")
    val type: Int = 0,
    @JsonNames("LinkedId", "linkedId")
    val linkedId: Int? = null,
)
