package kz.soldanor.trinity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

// What the tests do on Compose screens (dialogs and their drop-down popups), through the semantics tree
// that accessibility services and Compose's own test tools read.

/** The root views of every window on screen: activities, dialogs and popups. */
@Suppress("UNCHECKED_CAST")
fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.toList()
}

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** Every Compose node on screen, each window's tree depth first. */
fun composeNodes(): List<SemanticsNode> {
    fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)
    return windowRoots().filter { it.isAttachedToWindow }.flatMap(::composeRoots)
        .flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The texts a node shows itself: text, field text and description. */
fun SemanticsNode.ownTexts(): List<String> = listOfNotNull(
    config.getOrNull(SemanticsProperties.Text)?.map { it.text },
    config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) },
    config.getOrNull(SemanticsProperties.ContentDescription),
).flatten()

private fun SemanticsNode.shows(text: String): Boolean =
    ownTexts().any { it.equals(text, ignoreCase = true) } || children.any { it.shows(text) }

/** The texts every Compose node on screen shows. */
fun composeTexts(): List<String> = composeNodes().flatMap { it.ownTexts() }

/** Clicks the outermost clickable node that shows [text]. */
fun AppRun.clickNode(text: String) {
    settle(3_000) { composeNodes().any { it.config.contains(SemanticsActions.OnClick) && it.shows(text) } }
    val node = composeNodes().firstOrNull { it.config.contains(SemanticsActions.OnClick) && it.shows(text) }
    checkNotNull(node) { "nothing clickable shows '$text': ${composeTexts()}" }.config[SemanticsActions.OnClick].action!!.invoke()
    settle(500)
}

/** Types [value] into the text field labelled [label], as the keyboard would replace its text. */
fun AppRun.typeNode(label: String, value: String) {
    settle(3_000) { composeNodes().any { it.config.contains(SemanticsActions.SetText) && it.shows(label) } }
    val node = composeNodes().lastOrNull { it.config.contains(SemanticsActions.SetText) && it.shows(label) }
    checkNotNull(node) { "no field '$label': ${composeTexts()}" }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    settle(300)
}
