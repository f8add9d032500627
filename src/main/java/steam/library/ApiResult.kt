package steam.library

/** The outcome of a Steam call whose failure is kept beside the data rather than thrown. */
sealed interface ApiResult<out T> {
    data class ApiSuccess<out T>(val data: T) : ApiResult<T>

    data class ApiFailure(val reason: RalleDexFailureReason) : ApiResult<Nothing>
}

/** The account's Steam inventory: how many items it holds and their value in cents. */
data class SteamInventory(
    val count: Int,
    val value: Long,
)
