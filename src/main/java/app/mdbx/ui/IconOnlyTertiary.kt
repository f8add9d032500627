package app.mdbx.ui

import W0.W_2
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This is identical in output to IconOnlySecondary, with the same icon and no description.
 */
@Composable
internal fun IconOnlyTertiary() {
    Icon(W_2.a(Icons.Default), contentDescription = null)
}
