package push

import kotlinx.serialization.Serializable

/**
 * A local notification as it is put into the launch intent ("local_push_model").
 */
@Serializable
data class LocalPush(val title: String, val subtitle: String, val config: String)
