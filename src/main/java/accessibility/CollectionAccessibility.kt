/*
 * Fills Android accessibility node info with collection and collection-item data taken from
 * Compose semantics. setCollectionInfo uses the node's own CollectionInfo when it has one.
 * Otherwise, for a selectable group, it sizes the collection from the children that carry
 * Selected. setCollectionItemInfo works the same way: it uses the node's own CollectionItemInfo,
 * then gives the node an index among its parent's Selected children, ordered by placeOrder. Both
 * functions use areItemsInSingleLine to decide between one row and one column, so an item's index
 * matches the shape its parent reports.
 */
package accessibility

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat
import kotlin.math.abs

/**
 * Sums the absolute centre-to-centre offsets of neighbouring items and reports a single line when
 * the vertical total is below the horizontal total. For example, centres (10,5), (30,6) and (50,5)
 * give x = 40 and y = 2, so the result is true.
 */
private fun areItemsInSingleLine(items: MutableList<SemanticsNode>): Boolean {
    // With fewer than two items there are no distances, and reduce would throw on an empty list,
    // so zero or one item counts as a single line.
    if (items.size < 2) {
        return true
    }

    // Distances between the centers of neighbouring items.
    val distances = mutableListOf<Offset>()
    var previousItem = items[0]

    for (index in 1..items.lastIndex) {
        val currentItem = items[index]
        distances.add(
            Offset(
                abs(previousItem.boundsInRoot.center.x - currentItem.boundsInRoot.center.x),
                abs(previousItem.boundsInRoot.center.y - currentItem.boundsInRoot.center.y)
            )
        )
        previousItem = currentItem
    }
    // reduce adds the offsets component-wise; when the totals are equal, the result is false.
    return distances.reduce { acc, offset -> acc + offset }.run {
        y < x
    }
}

/**
 * A node counts as a collection if it has either CollectionInfo or SelectableGroup.
 */
fun SemanticsNode.isCollectionNode(): Boolean = config.getOrNull(SemanticsProperties.CollectionInfo) != null ||
        config.getOrNull(SemanticsProperties.SelectableGroup) != null

/**
 * A negative row or column count marks a collection whose size is not known yet;
 * setCollectionItemInfo gives up on such parents.
 */
private fun CollectionInfo.isLazyCollection() = rowCount < 0 || columnCount < 0

/**
 * Set collection info to accessibility node from its own semantics or from its selected children.
 */
fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    // The node's own CollectionInfo takes priority, and its children are not looked at.
    if (collectionInfo != null) {
        info.setCollectionInfo(collectionInfo.toCollectionInfo())
        return
    }

    // Collect selected items.
    val selectedChildren = mutableListOf<SemanticsNode>().also {
        // contains tests whether the Selected key is present, not its value, so unselected
        // children that declare Selected are counted too.
        if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
            node.children.forEach { nodeChild ->
                if (nodeChild.config.contains(SemanticsProperties.Selected)) {
                    it.add(nodeChild)
                }
            }
        }
    }
    // With no such children, info is left untouched.
    if (selectedChildren.isEmpty()) {
        return
    }

    val isSingleLine = areItemsInSingleLine(selectedChildren)

    // A single line becomes 1 row by n columns, otherwise n rows by 1 column. For example, four
    // chips side by side give 1 x 4.
    info.setCollectionInfo(
        CollectionInfoCompat.obtain(
            /* rowCount = */ if (isSingleLine) 1 else selectedChildren.size,
            /* columnCount = */ if (isSingleLine) selectedChildren.size else 1,
            /* hierarchical = */ false,
            /* selectionMode = */ CollectionInfoCompat.SELECTION_MODE_NONE
        )
    )
}

/**
 * Set collection item info to accessibility node from its own semantics or from its position among selected siblings.
 */
fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // Self is collection item.
    val selfItemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    // There is no return here, so the selectable-group handling below can replace this value.
    if (selfItemInfo != null) {
        info.setCollectionItemInfo(selfItemInfo.toCollectionItemInfo(node))
    }

    // Try to collect info from a selectable group parent.
    val parentNode = node.parent ?: return
    if (parentNode.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        val parentCollectionInfo =
            parentNode.config.getOrNull(SemanticsProperties.CollectionInfo)
        // Skip not fully loaded list.
        if (parentCollectionInfo != null && parentCollectionInfo.isLazyCollection()) {
            // This returns even when the node's own item info has already been set above.
            return
        }

        // Only selected object set collection item info, so skip not selected node.
        if (!node.config.contains(SemanticsProperties.Selected)) return

        val selectedChildren = mutableListOf<SemanticsNode>()
        // Counts the Selected siblings placed before this node, which gives a zero-based index. If
        // the node is placed third in a single line, the result is columnIndex 2 and rowIndex 0.
        var selectedItemCount = 0
        parentNode.children.forEach {
            if (it.config.contains(SemanticsProperties.Selected)) {
                selectedChildren.add(it)
                if (it.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                    selectedItemCount++
                }
            }
        }

        if (selectedChildren.isEmpty()) return

        val isSingleLine = areItemsInSingleLine(selectedChildren)
        // The axis choice mirrors setCollectionInfo, so the index falls inside the parent's
        // reported row or column count.
        CollectionItemInfoCompat.obtain(
            /* rowIndex = */ if (isSingleLine) 0 else selectedItemCount,
            /* rowSpan = */ 1,
            /* columnIndex = */ if (isSingleLine) selectedItemCount else 0,
            /* columnSpan = */ 1,
            /* heading = */ false,
            /* selected = */ node.config.getOrElse(SemanticsProperties.Selected) { false }
        )?.let { item ->
            info.setCollectionItemInfo(item)
        }
    }
}

/**
 * Counts are copied as they are, including negative lazy values; hierarchy and selection mode are
 * fixed.
 */
private fun CollectionInfo.toCollectionInfo(): CollectionInfoCompat =
    CollectionInfoCompat.obtain(
        /* rowCount = */ rowCount,
        /* columnCount = */ columnCount,
        /* hierarchical = */ false,
        /* selectionMode = */ CollectionInfoCompat.SELECTION_MODE_NONE
    )

/**
 * Indices and spans are copied; selected reads the node's Selected value and defaults to false.
 */
private fun CollectionItemInfo.toCollectionItemInfo(
    node: SemanticsNode
): CollectionItemInfoCompat =
    CollectionItemInfoCompat.obtain(
        /* rowIndex = */ rowIndex,
        /* rowSpan = */ rowSpan,
        /* columnIndex = */ columnIndex,
        /* columnSpan = */ columnSpan,
        /* heading = */ false,
        /* selected = */ node.config.getOrElse(SemanticsProperties.Selected) { false }
    )
