package app.ui.controls

import app.liquidglass.dock.PagerState

/** Forwards the press state to [PagerState.setPressed]. */
internal class PressedSetter(private val pagerState: PagerState) : (Boolean) -> Unit {
    /**
     * Passes the flag through unchanged; both true and false reach setPressed.
     */
    override fun invoke(pressed: Boolean) {
        pagerState.setPressed(pressed)
    }
}
