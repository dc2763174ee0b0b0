/*
 * Lays out children in a fixed number of columns, sending child i to column i mod
 * maxItemsInEachRow and stacking it under the earlier children of that column. Padding is
 * converted to pixels once, and again only when density, layout direction or padding changes. The
 * measure policy then measures every child against an equal share of the width and tracks each
 * column's width and height. Finally it places the children top-down in each column, inside the
 * padding. maxItemsInEachRow must be at least 1, since it sizes the arrays and divides the width.
 */
package app.ui.flowrow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
fun FlowRowLayout(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    maxItemsInEachRow: Int = 2,
    content: @Composable () -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current

    // Start and end padding depend on the layout direction, so they are keyed on it; top and
    // bottom padding are not.
    val startPadding = remember(layoutDirection, contentPadding, density) {
        with(density) {
            contentPadding.calculateStartPadding(layoutDirection)
                .roundToPx()
        }
    }
    val endPadding = remember(layoutDirection, contentPadding, density) {
        with(density) {
            contentPadding.calculateEndPadding(layoutDirection)
                .roundToPx()
        }
    }
    val topPadding = remember(contentPadding, density) {
        with(density) { contentPadding.calculateTopPadding().roundToPx() }
    }
    val bottomPadding = remember(contentPadding, density) {
        with(density) { contentPadding.calculateBottomPadding().roundToPx() }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {

                // Despite the name, there is one entry per column: the running stack height,
                // seeded with the vertical padding so that the tallest column already includes it.
                val rowHeights = IntArray(maxItemsInEachRow) { topPadding + bottomPadding }
                val columnWidths = IntArray(maxItemsInEachRow) { 0 }

                // Children may shrink to zero and each gets an equal share of the width inside the
                // padding: maxWidth 400, padding 16 and 16 and two columns give (400 - 32) / 2 =
                // 184.
                val looseConstraints = constraints.run {
                    val looseWidth = if (hasBoundedWidth) {
                        (maxWidth - endPadding - startPadding) / maxItemsInEachRow
                    } else {
                        // Unbounded width is divided as it is, without subtracting padding.
                        maxWidth / maxItemsInEachRow
                    }
                    val looseHeight = if (hasBoundedHeight) {
                        maxHeight - bottomPadding - topPadding
                    } else {
                        maxHeight
                    }

                    copy(
                        minWidth = 0,
                        maxWidth = looseWidth,
                        minHeight = 0,
                        maxHeight = looseHeight
                    )
                }

                val placeables = ArrayList<Placeable>(measurables.size)
                measurables.forEachIndexed { index, measurable ->
                    val placeable = measurable.measure(looseConstraints)
                    // Children are dealt round-robin: with two columns, children 0, 2 and 4 go to
                    // column 0, and children 1 and 3 go to column 1.
                    val placeableIndex = index % maxItemsInEachRow

                    // Heights 50, 30 and 40 with top and bottom padding of 8 give column totals of
                    // 16 + 50 + 40 = 106 and 16 + 30 = 46, so the layout is 106 tall.
                    rowHeights[placeableIndex] += placeable.height
                    columnWidths[placeableIndex] =
                        max(columnWidths[placeableIndex], placeable.width)
                    placeables += placeable
                }

                // Layout width is the sum of the widest item of each column and the horizontal
                // padding, kept within the incoming constraints.
                val layoutWidth = (columnWidths.sum() + startPadding + endPadding)
                    .coerceIn(constraints.minWidth, constraints.maxWidth)

                // Column i starts at startPadding plus the widths of all earlier columns. Widths
                // [100, 120] with 16 padding give offsets [16, 116].
                val crossAxisOffsets = IntArray(maxItemsInEachRow) { startPadding }.apply {
                    for (i in 1..lastIndex) {
                        this[i] = this[i - 1] + columnWidths[i - 1]
                    }
                }

                // Layout height is the height of the tallest column,
                // kept within the incoming constraints.
                val height = rowHeights.maxOrNull()
                    ?.coerceIn(constraints.minHeight, constraints.maxHeight)
                    ?: constraints.minHeight

                return layout(layoutWidth, height) {
                    // A y cursor for each column starts below the top padding and advances after
                    // each child, so the next child in that column sits directly beneath it.
                    val mainAxisOffsets = IntArray(maxItemsInEachRow) { topPadding }

                    placeables.forEachIndexed { index, placeable ->
                        val placeableIndex = index % maxItemsInEachRow

                        // placeRelative mirrors x in right-to-left layouts, so offsets counted
                        // from the start padding stay correct in both directions.
                        placeable.placeRelative(
                            crossAxisOffsets[placeableIndex],
                            mainAxisOffsets[placeableIndex]
                        )
                        mainAxisOffsets[placeableIndex] += placeable.height
                    }
                }
            }
        }
    )
}
