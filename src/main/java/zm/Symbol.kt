// Stands for kotlinx.coroutines' Symbol, under the same name (the library keeps its own internal): a
// named marker value, as the library's own.
package zm

class Symbol(val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
