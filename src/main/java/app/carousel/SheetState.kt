/*
 * Names the two positions a sheet can take: expanded or collapsed.
 */
package app.carousel

enum class SheetState {
    EXPANDED,
    COLLAPSED
}
