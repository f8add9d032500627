/*
 * One inventory asset, with its market identifiers, sale flags and optional publisher fee.
 */
package steam.inventory

data class SteamInventoryItem(
    val appId: Int,
    val contextId: String,
    val assetId: String,
    val classId: String,
    val instanceId: String,
    val amount: Int,
    val marketHashName: String,
    val name: String,
    val type: String,
    val iconUrl: String,
    val marketable: Boolean,
    val tradable: Boolean,
    val commodity: Boolean,
    val publisherFeePercent: Double?,
) {
    /**
     * Joins classId and instanceId with an underscore; SellPriceCalculator uses this key to look
     * up quotes and overrides.
     */
    val classInstanceKey: String
        get() = "${classId}_$instanceId"
}
