package settings

import javax.inject.Inject
import preferences.AppPreferences

/**
 * The user's settings kept in the app's preferences.
 */
class SettingsRepository @Inject constructor(private val preferences: AppPreferences) {
    /** Onboarding is done: the splash goes home from the next start on. */
    fun setOnboardingFinished() = preferences.store.putBoolean("is_onboarding_finished", true)
}
