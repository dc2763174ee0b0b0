package user

import analytics.Analytics
import javax.inject.Inject
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigSource

/** The user's session and what the remote config sets for the home screen. */
interface UserRepository {
    fun getSessionId(): String
    fun getBanners(): List<Banner>
    fun getPaywallMode(): PaywallMode
    fun isUpdateCheckEnabled(): Boolean
    /** The layout bucket the home catalogue shows. */
    fun getSearchQuery(): String
}

/** When the paywall opens over home at start: every start, every second start, or never. */
enum class PaywallMode { EVERY_START, EVERY_SECOND_START, NEVER }

enum class BannerType { NEW_CONTENT, PROMO, PROMO_LINK, NONE }

@Serializable
data class Banner(
    val type: BannerType,
    val title: String,
    val buttonTitle: String,
    val subtitle: String? = null,
    val backgroundUrl: String? = null,
    val link: String? = null,
    val isEnabled: Boolean = true,
)

class UserRepositoryImpl @Inject constructor(
    private val config: RemoteConfigSource,
    private val analytics: Analytics,
) : UserRepository, RemoteConfig {
    private val json = Json { ignoreUnknownKeys = true }

    override fun getSessionId(): String = analytics.data.sessionId

    override fun getBanners(): List<Banner> =
        runCatching { json.decodeFromString<List<Banner>>(config.getString(BANNERS)) }.getOrDefault(emptyList())

    override fun getPaywallMode(): PaywallMode =
        runCatching { PaywallMode.entries[config.getLong(PAYWALL_MODE).toInt()] }.getOrDefault(PaywallMode.EVERY_SECOND_START)

    override fun isUpdateCheckEnabled(): Boolean = runCatching { config.getBoolean(UPDATE_CHECK) }.getOrDefault(true)

    override fun getSearchQuery(): String = runCatching { config.getString(HOME_LAYOUT) }.getOrDefault(DEFAULT_LAYOUT)

    override fun defaults(): Map<String, Any> = mapOf(
        BANNERS to "[]",
        PAYWALL_MODE to PaywallMode.EVERY_SECOND_START.ordinal.toLong(),
        UPDATE_CHECK to true,
        HOME_LAYOUT to DEFAULT_LAYOUT,
    )

    private companion object {
        const val BANNERS = "android_home_banners"
        const val PAYWALL_MODE = "android_paywall_mode"
        const val UPDATE_CHECK = "android_update_check_enabled"
        const val HOME_LAYOUT = "android_home_layout"
        const val DEFAULT_LAYOUT = "default"
    }
}
