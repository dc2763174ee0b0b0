package shareaction

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import revive.app.R

/** Where a result goes: the device gallery, another app by its package, or the system's chooser. */
interface ShareAction {
    @get:DrawableRes val iconRes: Int
    @get:StringRes val labelRes: Int get() = R.string.result_option_share
}

/** A share action that needs the storage permission before it runs. */
interface PermissionRequiredShareAction : ShareAction

class SaveShareAction : PermissionRequiredShareAction {
    override val iconRes: Int get() = R.drawable.ic_save
    override val labelRes: Int get() = R.string.result_option_save
}

data class AppShareAction(val packageName: String, override val iconRes: Int = R.drawable.ic_share) : ShareAction

/** Any app, picked in the system's share chooser. */
class SystemShareAction : ShareAction {
    override val iconRes: Int get() = R.drawable.ic_share
}
