/*
 * Holds a secure note's serializable payload: one integer type, which decodes as 0 when the key is
 * missing.
 */
package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding also accepts the PascalCase key Type, and the explicit serial name keeps the descriptor
 * name fixed.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherSecureNoteApiData")
public data class CipherSecureNoteApiData (
  @JsonNames("Type", "type")
  public val type: kotlin.Int = 0
)
