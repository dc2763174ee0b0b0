// Stands for the constructor of androidx.compose.ui.geometry.Size from its packed value (which the library
// keeps internal), under its obfuscated name in the drawable painter, which holds sizes packed.
package v1

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

fun f_2(packedValue: Long): Size = Size(unpackFloat1(packedValue), unpackFloat2(packedValue))
