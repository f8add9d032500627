/*
 * Holds the fixed pieces of UI (texts, icons and icon-with-label rows) that the WebDAV backup
 * screen passes into Material 3 slots such as a top bar title, text field labels and icons,
 * buttons, badges, a banner and dialog parts. Each piece is a property built once, when the object
 * is first used, by handing an integer key, a false flag and a composable lambda to
 * composableLambdaInstance. None of them takes arguments or reads screen state. Lambdas with a
 * RowScope receiver fit only Row-scoped slots such as button content, and the rest fit plain
 * composable slots.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.mdbx.ui.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.Warning

// Shared composable content used by the WebDAV backup screen.
object WebDavBackupComposables {
    /**
     * Each property below passes its own integer key, and no two keys in this object are equal.
     */
    val lambda1 = composableLambdaInstance(-740319709, false) @Composable {

        Text(text = stringResource(AppStrings.topBarTitle))
    }

    val lambda2 = composableLambdaInstance(-98212157, false) @Composable {

        // This icon carries a description, so an icon-only control holding it still has a spoken
        // name. Icons that pass null, as most below do, are treated as decorative and skipped by
        // screen readers.
        Icon(Icons.Default.ArrowBack, contentDescription = stringResource(AppStrings.navigationIconDescription))
    }

    val lambda3 = composableLambdaInstance(-1091479079, false) @Composable {

        Text(text = stringResource(AppStrings.headerFieldLabel))
    }

    val lambda4 = composableLambdaInstance(-282626665, false) @Composable {

        // lambda4 and lambda12 draw the same Lock icon but are separate properties, so changing
        // one leaves the other as it is.
        Icon(Icons.Default.Lock, contentDescription = null)
    }

    /**
     * Icon, an 8dp spacer, then text, in order along the row. lambda13, lambda14 and lambda15
     * repeat this layout. The RowScope receiver lets it sit directly in a Row-scoped content slot.
     */
    val lambda5 = composableLambdaInstance(1037917074, false, @Composable fun RowScope.() {

        Icon(Icons.Default.Key, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(AppStrings.tonalButtonLabel))
    })

    val lambda6 = composableLambdaInstance(1263251327, false) @Composable {

        Text(text = stringResource(AppStrings.serverUrlLabel))
    }

    val lambda7 = composableLambdaInstance(-1270499298, false) @Composable {

        // This is a literal, not a string resource, so it stays the same in every locale.
        Text(text = "https://example.com/webdav")
    }

    val lambda8 = composableLambdaInstance(490717373, false) @Composable {

        Icon(Icons.Default.CloudUpload, contentDescription = null)
    }

    val lambda9 = composableLambdaInstance(-2041249738, false) @Composable {

        Text(text = stringResource(AppStrings.accountFieldLabel))
    }

    val lambda10 = composableLambdaInstance(-1417037324, false) @Composable {

        Icon(Icons.Default.Person, contentDescription = null)
    }

    val lambda11 = composableLambdaInstance(762478199, false) @Composable {

        Text(text = stringResource(AppStrings.secretFieldLabel))
    }

    val lambda12 = composableLambdaInstance(1386690613, false) @Composable {

        Icon(Icons.Default.Lock, contentDescription = null)
    }

    val lambda13 = composableLambdaInstance(-810373281, false, @Composable fun RowScope.() {

        Icon(Icons.Default.Edit, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(AppStrings.primaryActionLabel))
    })

    val lambda14 = composableLambdaInstance(-2123203882, false, @Composable fun RowScope.() {

        Icon(Icons.Default.DeleteForever, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(AppStrings.secondaryActionLabel))
    })

    val lambda15 = composableLambdaInstance(-8914600, false, @Composable fun RowScope.() {

        Icon(Icons.Default.PlayArrow, contentDescription = null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(AppStrings.tertiaryActionLabel))
    })

    val lambda16 = composableLambdaInstance(1596044905, false) @Composable {

        Icon(
            Icons.Default.Refresh,
            contentDescription = stringResource(AppStrings.statusIconDescription)
        )
    }

    val lambda17 = composableLambdaInstance(-340919409, false) @Composable {

        // A padding of 6dp sideways and 2dp vertically around labelSmall text keeps the badge
        // compact. onPrimaryContainer is the Material 3 content colour for primaryContainer, so it
        // reads well on that container colour.
        Text(
            text = stringResource(AppStrings.primaryBadgeLabel),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
        )
    }

    val lambda18 = composableLambdaInstance(-1091161146, false) @Composable {

        // Same layout as lambda17, but coloured onErrorContainer, the content colour that pairs
        // with an errorContainer background.
        Text(
            text = stringResource(AppStrings.secondaryBadgeLabel),
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onErrorContainer,
        )
    }

    val lambda19 = composableLambdaInstance(-1985433437, false) @Composable {

        Icon(
            Icons.Default.MoreVert,
            contentDescription = stringResource(AppStrings.infoIconDescription)
        )
    }

    val lambda20 = composableLambdaInstance(-617372989, false) @Composable {

        // Uses the error colour itself, not an on-container colour, so it stands out against an
        // ordinary surface rather than an error container.
        Text(
            stringResource(AppStrings.highlightedText),
            color = MaterialTheme.colorScheme.error
        )
    }

    val lambda21 = composableLambdaInstance(-60129504, false) @Composable {

        // The error tint marks this delete icon as destructive. lambda14 draws the same icon in
        // the surrounding content colour, and lambda34 draws it in onPrimaryContainer.
        Icon(
            Icons.Default.DeleteForever,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error
        )
    }

    val lambda22 = composableLambdaInstance(663251379, false) @Composable {

        // The 36dp box is larger than the icon's default 24dp, so the icon sits centred with 6dp
        // free on each side, giving a fixed footprint.
        Box(modifier = Modifier.size(36.dp), contentAlignment = Alignment.Center) {
                Icon(
                    Icons.Default.CloudDone,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )
            }
    }

    val lambda23 = composableLambdaInstance(-461287856, false) @Composable {

        // spacedBy(10.dp) adds 10dp only between the icon and the text, not at the row's edges,
        // which get the 14dp and 12dp padding instead. CenterVertically keeps the icon level with
        // the middle of the text when the banner text wraps to more lines.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Default.Warning,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onErrorContainer
                )
                Text(
                    text = stringResource(AppStrings.bannerText),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodySmall
                )
            }
    }

    /**
     * lambda24 to lambda26, lambda29 and lambda30 take a RowScope receiver and fit button content
     * slots. lambda27, lambda28, lambda31 and lambda32 are plain and fit title or text slots.
     */
    val lambda24 = composableLambdaInstance(25359959, false, @Composable fun RowScope.() {

        Text(text = stringResource(AppStrings.firstDialogConfirmLabel))
    })

    val lambda25 = composableLambdaInstance(-1739354026, false, @Composable fun RowScope.() {

        Text(text = stringResource(AppStrings.confirmLabel))
    })

    val lambda26 = composableLambdaInstance(849483668, false, @Composable fun RowScope.() {

        Text(text = stringResource(AppStrings.dismissLabel))
    })

    val lambda27 = composableLambdaInstance(1184386351, false) @Composable {

        Text(text = stringResource(AppStrings.firstDialogTitle))
    }

    val lambda28 = composableLambdaInstance(-935562178, false) @Composable {

        Text(text = stringResource(AppStrings.firstDialogMessage))
    }

    /**
     * The third dialog's buttons have their own labels instead of reusing the generic confirmLabel
     * and dismissLabel of lambda25 and lambda26.
     */
    val lambda29 = composableLambdaInstance(1515321431, false, @Composable fun RowScope.() {

        Text(text = stringResource(AppStrings.thirdDialogConfirmLabel))
    })

    val lambda30 = composableLambdaInstance(-190808171, false, @Composable fun RowScope.() {

        Text(text = stringResource(AppStrings.thirdDialogDismissLabel))
    })

    val lambda31 = composableLambdaInstance(144094512, false) @Composable {

        Text(text = stringResource(AppStrings.secondDialogTitle))
    }

    val lambda32 = composableLambdaInstance(-896197327, false) @Composable {

        Text(text = stringResource(AppStrings.thirdDialogTitle))
    }

    val lambda33 = composableLambdaInstance(-190030433, false) @Composable {

        // Reuses primaryActionLabel, the text shown by lambda13, as the description, so an
        // icon-only edit control is announced with the same words as the labelled button. The
        // onPrimaryContainer tint pairs with a primaryContainer background.
        Icon(
            Icons.Default.Edit,
            contentDescription = stringResource(AppStrings.primaryActionLabel),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }

    val lambda34 = composableLambdaInstance(181816008, false) @Composable {

        // Same pattern as lambda33 for the delete action. secondaryActionLabel is shared with
        // lambda14, so editing that string changes both.
        Icon(
            Icons.Default.DeleteForever,
            contentDescription = stringResource(AppStrings.secondaryActionLabel),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}
