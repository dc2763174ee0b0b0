package sharing

// The share targets are one set of classes, in shareaction.
typealias ShareAction = shareaction.ShareAction

/** Saving to the device's gallery. */
typealias SaveToDeviceOption = shareaction.SaveShareAction
