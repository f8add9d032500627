package steam.workshop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import Ta.AppStrings
import w0.q1_2
import y2.h_2
import W0.H1_2
import W0.K0_2
import W0.K1_2
import W0.T_2
import W0.a0_2
import W0.a1_2
import W0.j_2
import W0.r_2

/**
 * Shared composable lambdas used by the Steam workshop management screen.
 */
object ComposableLambdas {

    /** Text button label. */
    val lambda01: @Composable RowScope.() -> Unit = @Composable {
        // The RowScope receiver matches the content slot of Material 3 buttons, so these lambdas
        // can be passed there directly; the receiverless ones fit plain label and icon slots.
        Text(stringResource(AppStrings.QH))
    }

    /** Icon without content description. */
    val lambda02: @Composable () -> Unit = @Composable {
        // A null contentDescription makes accessibility services skip the icon, so its meaning
        // must come from nearby text.
        Icon(K1_2.a(Icons.Default), contentDescription = null)
    }

    /** Text label. */
    val lambda03: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.BI))
    }

    /** Icon without content description. */
    val lambda04: @Composable () -> Unit = @Composable {
        Icon(r_2.a(Icons.Default), contentDescription = null)
    }

    /** Text label. */
    val lambda05: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.cJ))
    }

    /** Text button label. */
    val lambda06: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(AppStrings.aH))
    }

    /** Text button label. */
    val lambda07: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(AppStrings.mJ))
    }

    /** Text button label. */
    val lambda08: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(AppStrings.SI))
    }

    /** Icon with a content description. */
    val lambda09: @Composable () -> Unit = @Composable {
        // The description is read from a string resource, so screen readers announce it in the
        // current locale.
        Icon(K0_2.a(Icons.Default), contentDescription = stringResource(AppStrings.EJ))
    }

    /** Text button label followed by a small icon. */
    val lambda10: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(AppStrings.tH))
        // RowScope lays children out left to right, so the icon always renders after the label;
        // swapping these two calls moves it in front of the text.
        Icon(
            j_2.a(Icons.Default),
            contentDescription = null,
            modifier = q1_2.r(Modifier, h_2.i(20))
        )
    }

    /** Text label. */
    val lambda11: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.WI))
    }

    /** Text button label. */
    val lambda12: @Composable RowScope.() -> Unit = @Composable {
        // Same string as lambda06 but a separate instance; a label change must be made in both.
        Text(stringResource(AppStrings.aH))
    }

    /** Icon without content description. */
    val lambda13: @Composable () -> Unit = @Composable {
        Icon(H1_2.a(Icons.Default), contentDescription = null)
    }

    /** Text label. */
    val lambda14: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.eH))
    }

    /** Icon without content description. */
    val lambda15: @Composable () -> Unit = @Composable {
        Icon(a0_2.a(Icons.Default), contentDescription = null)
    }

    /** Text label. */
    val lambda16: @Composable () -> Unit = @Composable {
        // Duplicates lambda03; edit both together.
        Text(stringResource(AppStrings.BI))
    }

    /** Icon without content description. */
    val lambda17: @Composable () -> Unit = @Composable {
        // Same icon as lambda04; keep both in step.
        Icon(r_2.a(Icons.Default), contentDescription = null)
    }

    /** Text label. */
    val lambda18: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.GJ))
    }

    /** Text label. */
    val lambda19: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.yH))
    }

    /** Text label. */
    val lambda20: @Composable () -> Unit = @Composable {
        // Duplicates lambda05; edit both together.
        Text(stringResource(AppStrings.cJ))
    }

    /** Icon with a content description. */
    val lambda21: @Composable () -> Unit = @Composable {
        Icon(T_2.a(Icons.Default), contentDescription = stringResource(AppStrings.SH))
    }

    /** Button label. */
    val lambda22: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(AppStrings.gH))
    }

    /** Text button label. */
    val lambda23: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(AppStrings.oH))
    }

    /** Icon with a content description. */
    val lambda24: @Composable () -> Unit = @Composable {
        Icon(a1_2.a(Icons.Default), contentDescription = stringResource(AppStrings.aJ))
    }

    /** Text label. */
    val lambda25: @Composable () -> Unit = @Composable {
        Text(stringResource(AppStrings.ZI))
    }
}
