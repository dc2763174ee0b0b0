// Stands for kotlinx.coroutines' Symbol under its obfuscated name (the library keeps it internal): a
// named marker value, as the library's own.
package zm

class s_2(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
