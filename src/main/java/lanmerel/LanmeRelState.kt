/*
 * Tracks four independent fetches for one app, each starting as Loading.
 */
package lanmerel

data class LanmeRelState(
    val info: FetchState =  FetchState.Loading,
    val players: FetchState = FetchState.Loading,
    val rating: FetchState = FetchState.Loading,
    val price: FetchState = FetchState.Loading
)
