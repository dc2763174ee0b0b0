// Stands for androidx.compose.runtime's mutableStateOf under the obfuscated name the drawable painter calls
// it by (I), and hands on to it.
package androidx.lifecycle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object h_2 {
    fun <T> I(value: T): MutableState<T> = mutableStateOf(value)
}
