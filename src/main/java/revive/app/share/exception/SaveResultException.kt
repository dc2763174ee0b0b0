package revive.app.share.exception

import app.share.SaveImageAction

/**
 * If the save action has failed
 */
class SaveResultException: SharingException(SaveImageAction())
