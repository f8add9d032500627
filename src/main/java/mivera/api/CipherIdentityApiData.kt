package mivera.api

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A Mivera Vault Item Identity.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CipherIdentityApiData(
    @SerialName("title")
    @JsonNames("Title", "title")
    val title: String? = null,
    @SerialName("firstName")
    @JsonNames("FirstName", "firstName")
    val firstName: String? = null,
    @SerialName("middleName")
    @JsonNames("MiddleName", "middleName")
    val middleName: String? = null,
    @SerialName("lastName")
    @JsonNames("LastName", "lastName")
    val lastName: String? = null,
    @SerialName("Address1")
    @JsonNames("address1")
    val address1: String? = null,
    @SerialName("Address2")
    @JsonNames("address2")
    val address2: String? = null,
    @SerialName("Address3")
    @JsonNames("address3")
    val address3: String? = null,
    @SerialName("city")
    @JsonNames("City", "city")
    val city: String? = null,
    @SerialName("state")
    @JsonNames("State", "state")
    val state: String? = null,
    @SerialName("postalCode")
    @JsonNames("PostalCode", "postalCode")
    val postalCode: String? = null,
    @SerialName("country")
    @JsonNames("Country", "country")
    val country: String? = null,
    @SerialName("company")
    @JsonNames("Company", "company")
    val company: String? = null,
    @SerialName("email")
    @JsonNames("Email", "email")
    val email: String? = null,
    @SerialName("phone")
    @JsonNames("Phone", "phone")
    val phone: String? = null,
    @SerialName("ssn")
    @JsonNames("SSN", "ssn")
    val ssn: String? = null,
    @SerialName("username")
    @JsonNames("Username", "username")
    val username: String? = null,
    @SerialName("passportNumber")
    @JsonNames("PassportNumber", "passportNumber")
    val passportNumber: String? = null,
    @SerialName("licenseNumber")
    @JsonNames("LicenseNumber", "licenseNumber")
    val licenseNumber: String? = null,
)
