package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

// Each field also accepts its PascalCase key when decoding JSON.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("raltatix.ru.monica.mivera.api.CipherLoginFido2CredentialApiData")
public data class CipherLoginFido2CredentialApiData (
  @JsonNames("CredentialId", "credentialId")
  public val credentialId: kotlin.String? = null,
  @JsonNames("KeyType", "keyType")
  public val keyType: kotlin.String? = null,
  @JsonNames("KeyAlgorithm", "keyAlgorithm")
  public val keyAlgorithm: kotlin.String? = null,
  @JsonNames("KeyCurve", "keyCurve")
  public val keyCurve: kotlin.String? = null,
  @JsonNames("KeyValue", "keyValue")
  public val keyValue: kotlin.String? = null,
  @JsonNames("RpId", "rpId")
  public val rpId: kotlin.String? = null,
  @JsonNames("RpName", "rpName")
  public val rpName: kotlin.String? = null,
  @JsonNames("Counter", "counter")
  public val counter: kotlin.String? = null,
  @JsonNames("UserHandle", "userHandle")
  public val userHandle: kotlin.String? = null,
  @JsonNames("UserName", "userName")
  public val userName: kotlin.String? = null,
  @JsonNames("UserDisplayName", "userDisplayName")
  public val userDisplayName: kotlin.String? = null,
  @JsonNames("Discoverable", "discoverable")
  public val discoverable: kotlin.String? = null,
  @JsonNames("CreationDate", "creationDate")
  public val creationDate: kotlin.String? = null
)
