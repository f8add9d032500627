package app.ui.components

import a1.Icon
import a1.Text
import A1.Modifier
import T0.c_2
import resources.AppStrings
import a1.A5_2
import g2.stringResource
import w0.RowScope
import w0.q1_2
import w0.t1_2
import y2.Dp
import androidx.compose.runtime.Composable

/**
 * Each slot is a val on an object, so it is built once and the same lambda instance is passed on
 * every recomposition.
 */
object TotpCodeCardComposables {
    val totpIconSlot: @Composable () -> Unit = { TotpIconContent.render() }

    val totpTitleSlot: @Composable () -> Unit = { TotpTitleContent.render() }

    val totpLeadingIconSlot: @Composable () -> Unit = { TotpLeadingIconContent.render() }

    val totpTextSlot: @Composable () -> Unit = { TotpTextContent.render() }

    val totpSubtitleSlot: @Composable () -> Unit = { TotpSubtitleContent.render() }

    val totpCaptionSlot: @Composable () -> Unit = { TotpCaptionContent.render() }

    val totpEndIconSlot: @Composable () -> Unit = { TotpEndIconContent.render() }

    val totpHintSlot: @Composable () -> Unit = { TotpHintContent.render() }

    val totpCounterSlot: @Composable () -> Unit = { TotpCounterContent.render() }

    val totpCodeSlot: @Composable () -> Unit = { TotpCodeContent.render() }

    val totpRefreshSlot: @Composable () -> Unit = { TotpRefreshContent.render() }

    val totpProgressSlot: @Composable () -> Unit = { TotpProgressContent.render() }

    /**
     * The RowScope receiver means this slot can only be invoked from a row-scoped content
     * parameter. with() is required because render is a member extension and needs the object in
     * scope as its dispatch receiver.
     */
    val totpOutlinedButtonSlot: @Composable RowScope.() -> Unit = { with(TotpOutlinedButtonContent) { render() } }

    /**
     * Announced icon: its string resource is the accessibility label.
     */
    private object TotpIconContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.a1_2.a(c_2.a.a()),
                contentDescription = stringResource(AppStrings.totpIconDescription),
            )
        }
    }

    private object TotpTitleContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpTitle),
            )
        }
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    private object TotpLeadingIconContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.O0_2.a(c_2.a.a()),
                contentDescription = null,
            )
        }
    }

    private object TotpTextContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpText),
            )
        }
    }

    /**
     * Renders only a decorative icon, with no text.
     */
    private object TotpSubtitleContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.N0_2.a(c_2.a.a()),
                contentDescription = null,
            )
        }
    }

    private object TotpCaptionContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpCaption),
            )
        }
    }

    private object TotpEndIconContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.g0_2.a(c_2.a.a()),
                contentDescription = null,
            )
        }
    }

    private object TotpHintContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpHint),
            )
        }
    }

    private object TotpCounterContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.q1_2.a(c_2.a.a()),
                contentDescription = null,
            )
        }
    }

    private object TotpCodeContent {
        @Composable
        fun render() {
            Text(
                text = stringResource(AppStrings.totpCode),
            )
        }
    }

    /**
     * This is the only icon here given an explicit tint; the others use the default.
     */
    private object TotpRefreshContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.W_2.a(c_2.a.a()),
                contentDescription = null,
                tint = A5_2.a.a().C(),
            )
        }
    }

    /**
     * Announced icon: its string resource is the accessibility label.
     */
    private object TotpProgressContent {
        @Composable
        fun render() {
            Icon(
                imageVector = W0.S_2.a(c_2.a.a()),
                contentDescription = stringResource(AppStrings.totpProgressDescription),
            )
        }
    }

    private object TotpOutlinedButtonContent {
        /**
         * The children are placed in call order: the icon, then t1_2.a, then the label text.
         */
        @Composable
        fun RowScope.render() {
            Icon(
                imageVector = W0.w1_2.a(c_2.a.a()),
                contentDescription = null,
                modifier = q1_2.r(Modifier, Dp(18f)),
            )
            t1_2.a(modifier = q1_2.w(Modifier, Dp(4f)))
            Text(
                text = stringResource(AppStrings.totpOutlinedButtonLabel),
            )
        }
    }
}
