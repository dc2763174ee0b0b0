package shareaction

/** Where a result goes: the device gallery, or another app by its package. */
sealed interface ShareAction

class SaveShareAction : ShareAction

data class AppShareAction(val packageName: String) : ShareAction
