/*
 * Makes a grid item span id columns of its line, so an id of 3 fills three columns.
 */
package app.gallery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ItemKeyMapper(
    private val id: Int,
) : (LazyGridItemSpanScope) -> GridItemSpan {

    override fun invoke(
        scope: LazyGridItemSpanScope,
    ): GridItemSpan =
        GridItemSpan(
            currentLineSpan = id
        )
}
