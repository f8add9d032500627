package app.mdbx.ui

import android.content.Context
import app.R
import app.vault2.ProgressBarStyle

/** The label of a progress-bar style in the style dialog. */
internal fun progressBarStyleName(style: ProgressBarStyle, context: Context): String =
    context.getString(
        when (style) {
            ProgressBarStyle.LINEAR -> R.string.progress_bar_style_linear
            ProgressBarStyle.CIRCULAR -> R.string.progress_bar_style_circular
        },
    )
