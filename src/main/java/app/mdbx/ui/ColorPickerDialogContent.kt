package app.mdbx.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R

/**
 * The custom colour page's colour picker: swatches (each tap runs a [LazyProviderLambda]) and hue,
 * saturation and brightness sliders; every change goes to onColorChange at once.
 */
object ColorPickerDialogContent {
    /** Swatches offered above the sliders (ARGB). */
    val swatches = listOf(
        0xFF6750A4, 0xFF1B6EF3, 0xFF0097A7, 0xFF2E7D32, 0xFF7CB342, 0xFFF9A825,
        0xFFEF6C00, 0xFFB3261E, 0xFFD81B60, 0xFF8E24AA, 0xFF5D4037, 0xFF546E7A,
    )

    /** A swatch tap: [color] fills the hue, saturation, brightness, hex and picked states and goes to [onColorChange]. */
    @JvmStatic
    fun selectColor(
        color: Long,
        onColorChange: (Long) -> Unit,
        hue: MutableState<Float>,
        saturation: MutableState<Float>,
        brightness: MutableState<Float>,
        hex: MutableState<String>,
        picked: MutableState<Long>,
    ) {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color.toInt(), hsv)
        hue.value = hsv[0]
        saturation.value = hsv[1]
        brightness.value = hsv[2]
        hex.value = "#%06X".format(color and 0xFFFFFFL)
        picked.value = color
        onColorChange(color)
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun Dialog(title: String, initial: Long, onColorChange: (Long) -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        val hue = remember { mutableStateOf(0f) }
        val saturation = remember { mutableStateOf(0f) }
        val brightness = remember { mutableStateOf(0f) }
        val hex = remember { mutableStateOf("") }
        val picked = remember { mutableStateOf(initial).also { selectColor(initial, {}, hue, saturation, brightness, hex, it) } }
        fun fromSliders() {
            val color = Color.hsv(hue.value, saturation.value, brightness.value).toArgb().toLong() and 0xFFFFFFFFL
            hex.value = "#%06X".format(color and 0xFFFFFFL)
            picked.value = color
            onColorChange(color)
        }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Box(Modifier.fillMaxWidth().height(48.dp).background(Color(picked.value), RoundedCornerShape(12.dp)))
                    Text(hex.value, style = MaterialTheme.typography.labelLarge)
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        swatches.forEach { color ->
                            val select = LazyProviderLambda(color, onColorChange, hue, saturation, brightness, hex, picked)
                            Box(
                                Modifier.size(32.dp)
                                    .background(Color(color), CircleShape)
                                    .border(if (picked.value == color) 3.dp else 0.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                                    .semantics { contentDescription = "#%06X".format(color and 0xFFFFFFL) }
                                    .clickable { select.invoke() },
                            )
                        }
                    }
                    Slider(hue.value, { hue.value = it; fromSliders() }, valueRange = 0f..360f)
                    Slider(saturation.value, { saturation.value = it; fromSliders() })
                    Slider(brightness.value, { brightness.value = it; fromSliders() })
                }
            },
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.dialog_confirm)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        )
    }
}
