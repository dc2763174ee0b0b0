/*
 * Pairs each entry point with a fixed lowercase route string.
 */
package app.carousel

enum class EntryPoint(val route: String) {
    CAMERA("camera"),
    NATIVE_GALLERY("native_gallery"),
    RECENT_PHOTOS("recent_photos"),
    PHOTOS("photos")
}
