package steam.store.ui

import W0.D_2
import W0.c_2
import a1.g4_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import w0.r
import w0.w

/** Composable lambdas shared by the review list section. */
object ReviewListComposables {

    /**
     * The RowScope receiver matches the content slot of Material3 buttons.
     */
    val ReviewListTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.review_list_text_button_label))
    }

    /**
     * Uses a separate string from the text-button label, so each button shows its own text.
     */
    val ReviewListButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.review_list_button_label))
    }

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val ReviewListIcon: @Composable () -> Unit = {
        Icon(D_2.a(Icons.Default), null, Modifier.r(g4_2.a.h()))
    }

    // Icon followed by a label, used as TextButton content.
    val ReviewListIconTextButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(c_2.a(Icons.Default), null)
        Spacer(Modifier.w(8.dp))
        Text(stringResource(R.string.review_list_icon_text_button_label))
    }
}
