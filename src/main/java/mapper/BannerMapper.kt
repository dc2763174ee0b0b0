package mapper

import javax.inject.Inject
import preferences.AppPreferences

/** What the home banners read besides the remote config: the stored new-content choice. */
class BannerMapper @Inject constructor(val preferences: AppPreferences)
