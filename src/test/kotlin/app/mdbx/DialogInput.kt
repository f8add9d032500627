package app.mdbx

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import raltatix.ru.monica.MonicaSteamActivity
import raltatix.ru.monica.settle

/** Every semantics node under [view]'s Compose roots. */
internal fun nodesOf(view: View): List<SemanticsNode> {
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    return roots(view).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

private fun dialogNodes(): List<SemanticsNode> = nodesOf(ShadowDialog.getLatestDialog().window!!.decorView)

/** Clicks the clickable whose text or description (or a child's) is [text] in the dialog that shows last. */
internal fun clickInDialog(activity: MonicaSteamActivity, text: String) {
    fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::texts)
    val node = dialogNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    settle(activity)
}

/** Types [text] into the first (or the [index]th) text field of the dialog that shows last. */
internal fun typeInDialog(activity: MonicaSteamActivity, text: String, index: Int = 0) {
    dialogNodes().filter { it.config.contains(SemanticsActions.SetText) }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    settle(activity)
}
