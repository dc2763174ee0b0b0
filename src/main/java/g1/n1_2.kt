// Stands for androidx.compose.runtime.MutableState under its obfuscated name.
package g1

import androidx.compose.runtime.MutableState

typealias n1_2<T> = MutableState<T>
