package identity

import com.google.firebase.installations.FirebaseInstallations
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

/**
 * The id of this app install (the Firebase installation id).
 */
class InstanceIdProvider @Inject constructor() {
    suspend fun getId(): String = FirebaseInstallations.getInstance().id.await()
}
