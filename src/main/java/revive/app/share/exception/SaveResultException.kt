package revive.app.share.exception

import shareaction.SaveShareAction

/**
 * If the save action has failed
 */
class SaveResultException: SharingException(SaveShareAction())
