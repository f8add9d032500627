/*
 * Supplies the fixed pieces of the store home page: a top-bar title and icons, list items for a
 * search header and a progress bar, two text sections with placeholder rows and blocks, and two
 * button labels. Each piece is a composable lambda held in a mutable field of the object, and a
 * matching getter returns whatever that field holds when it is called. Every lambda follows one
 * pattern: test changed for a skip, open a trace event if tracing is on, emit its content, and
 * close the event. None of them takes parameters besides its receiver scope, so what they draw
 * depends only on string resources, the theme and where the caller places them.
 */
package steam.store.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Composable lambdas of the Steam store home page, created once and shared.
internal object WelneRexHomePageSingletons {

    /**
     * Every lambda here has the same shape. The body runs unless the low two bits of changed equal
     * 0x2 and composer.skipping returns true. For changed = 0x6, 0x6 and 0x3 = 0x2, so the else branch
     * can be taken, while changed = 0x1 always runs the body. The integer given to m_2.b is
     * repeated in the t_2.o call. Each lambda has its own value, and the two must stay equal.
     */
    @JvmField
    var topBarTitle: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            // t_2.o and t_2.n are both gated on isTraceInProgress() and bracket the body, so removing one
            // without the other leaves them unpaired.
            if (isTraceInProgress()) {
                // The first argument is this lambda's own trace key, and the last names the lambda
                // so the event can be told apart in a trace. changed is passed through unchanged.
                traceEventStart(199370777, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-1.<anonymous> (WelneRexHomePage.kt:107)")
            }
            // maxLines = 1 with TextOverflow.Ellipsis keeps a long title on one line and cuts it
            // off with an ellipsis instead of wrapping and growing the top bar.
            Text(
                stringResource(AppStrings.storeHomeTitle),
                overflow = TextOverflow.Ellipsis, maxLines = 1,
            )
            // Closes the event opened above, under the same isTraceInProgress() test, so the start
            // and end calls are made together.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The body is skipped and only composer.skipToGroupEnd() runs.
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Back arrow for the top bar. The AutoMirrored variant flips to point the other way in
     * right-to-left layouts, and its content description comes from string resources for
     * accessibility services.
     */
    @JvmField
    var navigationIcon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1713050399, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-2.<anonymous> (WelneRexHomePage.kt:110)")
            }
            // The description is read with stringResource, so it follows the current locale and
            // configuration on each composition.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(AppStrings.navigationIconDescription))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Menu icon for the top bar's actions, built the same way as navigationIcon but with its own
     * trace key and description string.
     */
    @JvmField
    var firstActionIcon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1435646282, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-3.<anonymous> (WelneRexHomePage.kt:112)")
            }
            Icon(Icons.Default.Menu, stringResource(AppStrings.firstActionDescription))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Close icon for the top bar's actions. Its trace key and description resource differ from
     * firstActionIcon, and the rest of its code is the same.
     */
    @JvmField
    var secondActionIcon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1637211838, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-4.<anonymous> (WelneRexHomePage.kt:117)")
            }
            Icon(Icons.Default.Close, stringResource(AppStrings.secondActionDescription))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Takes a BoxScope receiver, so its skip test masks changed with 0x11 and compares the result
     * with 0x10. For changed = 0x10 the result is 0x10, so the else branch can be taken if
     * composer.skipping is true. For changed = 0x11 the result is 0x11, and the body runs.
     */
    @JvmField
    var badgedIcon: @Composable BoxScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(818620902, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-5.<anonymous> (WelneRexHomePage.kt:151)")
            }
            // The Tune icon is drawn with no badge of its own here, so any badge comes from the
            // BoxScope container the caller puts it in.
            Icon(Icons.Default.Tune, stringResource(AppStrings.badgedIconDescription))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Cart icon with no receiver scope, so it uses the 0x3 and 0x2 test like the top-bar lambdas.
     */
    @JvmField
    var unlabeledIcon: @Composable () -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-663542117, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-6.<anonymous> (WelneRexHomePage.kt:160)")
            }
            // A null content description marks the icon as decorative, so accessibility services
            // do not announce it. The surrounding control has to supply any label.
            Icon(Icons.Default.ShoppingCart, null)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * A header item for a lazy list. The LazyItemScope receiver is why its test uses 0x11 and
     * 0x10.
     */
    @JvmField
    var searchTitleItem: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(449018799, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-7.<anonymous> (WelneRexHomePage.kt:176)")
            }
            // The title text and the titleMedium style are both read during composition, so a
            // change of locale or theme is picked up on the next recomposition.
            val text = stringResource(AppStrings.searchTitle)
            val textStyle = MaterialTheme.typography.titleMedium
            // The 16.dp horizontal padding matches the progress bar below, so the header and the
            // bar line up at the same inset.
            Text(
                text,
                Modifier.padding(horizontal = 16.dp),
                style = textStyle,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * A list item that shows search progress. With no progress value passed,
     * LinearProgressIndicator draws an indeterminate animation.
     */
    @JvmField
    var searchProgressItem: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1471207540, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-8.<anonymous> (WelneRexHomePage.kt:183)")
            }
            // The modifier order matters. fillMaxWidth comes before padding, so the bar spans the
            // item width minus 16.dp on each side. testTag lets UI tests find the bar by the
            // string "store_home_search_progress".
            LinearProgressIndicator(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag(
                    "store_home_search_progress",
                ),
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * First section heading. It passes a resource string to SectionText and adds nothing else.
     */
    @JvmField
    var firstSectionTextItem: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(944661173, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-9.<anonymous> (WelneRexHomePage.kt:185)")
            }
            // The string is looked up here, not inside SectionText, so each section lambda chooses
            // its own resource.
            SectionText(stringResource(AppStrings.firstSectionText))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Placeholder row for the first section. Its body matches secondSectionPlaceholderRow, but it
     * is a separate field with its own trace key, so the two can be replaced or traced one at a
     * time.
     */
    @JvmField
    var firstSectionPlaceholderRow: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1469348043, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-10.<anonymous> (WelneRexHomePage.kt:191)")
            }
            PlaceholderRow()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Placeholder block for the first section. It calls PlaceholderBlock with no arguments, and
     * its body matches secondSectionPlaceholderBlock.
     */
    @JvmField
    var firstSectionPlaceholderBlock: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1921368172, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-11.<anonymous> (WelneRexHomePage.kt:192)")
            }
            PlaceholderBlock()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Second section heading. It differs from firstSectionTextItem only in its trace key and the
     * resource it reads.
     */
    @JvmField
    var secondSectionTextItem: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(10841517, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-12.<anonymous> (WelneRexHomePage.kt:195)")
            }
            SectionText(stringResource(AppStrings.secondSectionText))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Placeholder row for the second section. It uses the same call as the first section's row,
     * with its own trace key.
     */
    @JvmField
    var secondSectionPlaceholderRow: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1582690219, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-13.<anonymous> (WelneRexHomePage.kt:209)")
            }
            PlaceholderRow()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Placeholder block for the second section. It uses the same call as the first section's
     * block, with its own trace key.
     */
    @JvmField
    var secondSectionPlaceholderBlock: @Composable LazyItemScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(105348364, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-14.<anonymous> (WelneRexHomePage.kt:210)")
            }
            PlaceholderBlock()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Label for the primary button. Its RowScope receiver means it is meant to be passed as the
     * content of a row-shaped container such as a button, and its test uses 0x11 and 0x10.
     */
    @JvmField
    var primaryButtonContent: @Composable RowScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-822225220, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-15.<anonymous> (WelneRexHomePage.kt:263)")
            }
            // A single Text with no style set, so it takes its look from whatever text style the
            // enclosing button provides.
            Text(stringResource(AppStrings.primaryButtonLabel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Label for the secondary button. It is built like primaryButtonContent with a different
     * resource and trace key.
     */
    @JvmField
    var secondaryButtonContent: @Composable RowScope.() -> Unit = { val composer = currentComposer; val changed = 0
        if ((changed and 0x11) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1471775429, changed, -1,
                    "org.example.app.steam.store.ui.ComposableSingletons\$WelneRexHomePageKt.lambda-16.<anonymous> (WelneRexHomePage.kt:264)")
            }
            Text(stringResource(AppStrings.secondaryButtonLabel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }

    /**
     * Each getter reads its field at call time. Because the fields are var, a reassignment shows
     * up in later getter calls but not in a lambda a caller fetched earlier.
     */
    fun getTopBarTitle(): @Composable () -> Unit = topBarTitle

    /**
     * Like every getter here, this one returns the field's current value and does not wrap or copy
     * it.
     */
    fun getFirstSectionPlaceholderRow(): @Composable LazyItemScope.() -> Unit = firstSectionPlaceholderRow

    fun getFirstSectionPlaceholderBlock(): @Composable LazyItemScope.() -> Unit = firstSectionPlaceholderBlock

    fun getSecondSectionTextItem(): @Composable LazyItemScope.() -> Unit = secondSectionTextItem

    fun getSecondSectionPlaceholderRow(): @Composable LazyItemScope.() -> Unit = secondSectionPlaceholderRow

    fun getSecondSectionPlaceholderBlock(): @Composable LazyItemScope.() -> Unit = secondSectionPlaceholderBlock

    fun getPrimaryButtonContent(): @Composable RowScope.() -> Unit = primaryButtonContent

    fun getSecondaryButtonContent(): @Composable RowScope.() -> Unit = secondaryButtonContent

    /**
     * Gives the same value as reading navigationIcon directly. Both ways of access see the same
     * field.
     */
    fun getNavigationIcon(): @Composable () -> Unit = navigationIcon

    fun getFirstActionIcon(): @Composable () -> Unit = firstActionIcon

    fun getSecondActionIcon(): @Composable () -> Unit = secondActionIcon

    /**
     * The return type keeps the BoxScope receiver, so the caller must invoke the lambda inside a
     * Box-based container.
     */
    fun getBadgedIcon(): @Composable BoxScope.() -> Unit = badgedIcon

    fun getUnlabeledIcon(): @Composable () -> Unit = unlabeledIcon

    fun getSearchTitleItem(): @Composable LazyItemScope.() -> Unit = searchTitleItem

    /**
     * Returns the progress item, the only lambda here that sets a test tag.
     */
    fun getSearchProgressItem(): @Composable LazyItemScope.() -> Unit = searchProgressItem

    /**
     * The last getter. Each of the sixteen fields has exactly one matching getter in this object.
     */
    fun getFirstSectionTextItem(): @Composable LazyItemScope.() -> Unit = firstSectionTextItem
}
