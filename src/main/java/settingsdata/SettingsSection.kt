package settingsdata

import androidx.annotation.StringRes
import settingsmodel.SettingsAction

data class SettingsSection(@StringRes val headerId: Int, val items: List<SettingsItem>)

data class SettingsItem(val action: SettingsAction, @StringRes val titleId: Int, val subtitle: String? = null)
