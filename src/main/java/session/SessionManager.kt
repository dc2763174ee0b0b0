package session

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The current app session: one id from the start of the process.
 */
@Singleton
class SessionManager @Inject constructor() {
    val sessionId: String = UUID.randomUUID().toString()
}
