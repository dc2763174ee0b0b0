package app.carousel

/** What a permission request is for: the photos on the device or the camera. */
enum class MediaSelection { Storage, Camera }
