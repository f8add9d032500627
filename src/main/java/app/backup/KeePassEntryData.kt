/*
 * Immutable value holder for one stored entry: text fields for login, contact, address, card, key
 * and network data, nullable ids and group location, a recycle-bin flag and a list of custom
 * fields.
 */
package app.backup

/**
 * As a data class it compares by value, and copy() can change single fields while keeping the
 * rest.
 */
data class KeePassEntryData(
    val title: String,
    val username: String,
    val password: String,
    val url: String,
    val notes: String,
    val appPackageName: String,
    val appName: String,
    val email: String,
    val phone: String,
    val addressLine: String,
    val city: String,
    val state: String,
    val zipCode: String,
    val country: String,
    val creditCardNumber: String,
    val creditCardHolder: String,
    val creditCardExpiry: String,
    val creditCardCVV: String,
    val sshKeyData: String,
    val monicaLocalId: Long?,
    val entryUuid: String?,
    val groupPath: String?,
    val groupUuid: String?,
    val isInRecycleBin: Boolean,
    val loginType: String,
    val ssoProvider: String,
    val ssoRefEntryId: Long?,
    val wifiMetadata: String,
    val customFields: List<CustomFieldData>
)
