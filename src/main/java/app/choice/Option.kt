/*
 * Groups selectable options into an indexed kind, whose only object sits at index zero, and three
 * markers.
 */
package app.choice

sealed class Option {
    sealed class IndexedOption(val index: Int) : Option() {
        object DefaultIndexedOption : IndexedOption(0)
    }

    sealed class Marker : Option() {
        object FirstMarker : Marker()
        object SecondMarker : Marker()
        object ThirdMarker : Marker()
    }
}
