// Stands for androidx.compose.runtime's Updater.set(value, block) under the obfuscated name app/util's
// CaptureHelpers calls it by (u0), and hands on to it.
package og

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object ComposerUtils {
    @JvmStatic
    fun <T, V> u0(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
