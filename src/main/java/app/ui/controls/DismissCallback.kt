package app.ui.controls

import h1.F2_2
import h1.T_2

/** On disposal, reports `false` through the callback held by [screenState]. */
class DismissCallback(private val screenState: F2_2) : T_2 {
    override fun a() {
        // Looks up the callback on each call and always reports false.
        selectedCallback(screenState).invoke(false)
    }
}
