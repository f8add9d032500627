/*
 * Holds the outcome of an action on a trade offer: whether it succeeded, whether mobile or email
 * confirmation is still needed, an optional trade id and an optional message. Equality, hashing
 * and the text form are written by hand over all five values.
 */
package steam.trade

class TradeOfferActionResult(
    val success: Boolean,
    val requiresMobileConfirmation: Boolean,
    private val requiresEmailConfirmation: Boolean,
    private val tradeId: String?,
    val message: String?,
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradeOfferActionResult) return false
        if (success != other.success) return false
        if (requiresMobileConfirmation != other.requiresMobileConfirmation) return false
        if (requiresEmailConfirmation != other.requiresEmailConfirmation) return false
        // Private fields still count here, so two results that differ only in trade id are
        // unequal.
        if (tradeId != other.tradeId) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        var result = success.hashCode()
        result = 31 * result + requiresMobileConfirmation.hashCode()
        result = 31 * result + requiresEmailConfirmation.hashCode()
        // A null trade id adds 0 before the next multiply by 31.
        result = 31 * result + (tradeId?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SteamTradeOfferActionResult(success=$success, requiresMobileConfirmation=$requiresMobileConfirmation, requiresEmailConfirmation=$requiresEmailConfirmation, tradeId=$tradeId, message=$message)"
}
