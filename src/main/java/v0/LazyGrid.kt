// Stands for Compose's lazy grid under its obfuscated names and hands on to it: l0_2 = LazyGridScope,
// v_2 = LazyGridItemScope, x_2 = LazyGridItemSpanScope, d_2 = GridItemSpan from its packed value.
package v0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope

typealias l0_2 = LazyGridScope
typealias v_2 = LazyGridItemScope
typealias x_2 = LazyGridItemSpanScope

fun d_2(packedValue: Long) = GridItemSpan(packedValue.toInt())
