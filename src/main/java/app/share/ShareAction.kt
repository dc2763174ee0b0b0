package app.share

// The share targets are one set of classes, in shareaction.
typealias ShareAction = shareaction.ShareAction
