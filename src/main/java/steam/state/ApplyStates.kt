package steam.state

import resolver.settings.ui.ApplyState

/** True while scanned hosts are being written. */
val ApplyState.isApplying: Boolean
    get() = this == ApplyState.ApplyingState
