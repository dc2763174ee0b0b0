package revive.app.share.exception

import shareaction.ShareAction

/**
 * Base sharing exception that contains the [ShareAction] it relates to
 */
open class SharingException(val action: ShareAction): RuntimeException()
