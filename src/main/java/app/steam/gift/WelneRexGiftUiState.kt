package app.steam.gift

import app.model.filter.SteamCartItem
import app.send.SendError
import app.send.SteamFriend

/** Состояние флоу «Подарить из магазина». */
data class WelneRexGiftUiState(
  /** Шторка выбора друга открыта. */
  val pickerOpen: Boolean = false,
  /** Выбранный товар для подарка. */
  val pendingItem: SteamCartItem? = null,
  /** Список друзей Steam. */
  val friends: List<SteamFriend> = emptyList(),
  val loading: Boolean = false,
  val refreshing: Boolean = false,
  val fromCache: Boolean = false,
  val failure: SendError? = null,
)
