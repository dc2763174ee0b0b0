package app.carousel

/** What a permission request is for: the photos on the device or the camera. */
enum class MediaSelection {
    Storage, Camera;

    /** Where in the settings to enable it, shown when it was denied. */
    val message get() = if (this == Camera) PermissionMessages.pleaseEnableCameraMessage else PermissionMessages.pleaseEnableStorageMessage
}
