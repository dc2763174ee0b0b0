package revive.app.share.exception

import shareaction.ShareAction

/**
 * If the application to share to (for the given [ShareAction]) is not present
 */
class AppAbsentException(
    val packageName: String,
    action: ShareAction
) : SharingException(action)
