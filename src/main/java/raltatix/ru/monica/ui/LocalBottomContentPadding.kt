package raltatix.ru.monica.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Dp
import steam.navigation.ui.LocalDockClearance

/** The space the dock covers at the bottom of a page, under the name the workshop pages read. */
val LocalBottomContentPadding: ProvidableCompositionLocal<Dp> get() = LocalDockClearance
