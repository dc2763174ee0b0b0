package user

import identity.InstanceIdProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The id the ad network knows the user by: this install's id, as analytics uses it. */
class UserIdProvider @Inject constructor(private val instanceIdProvider: InstanceIdProvider) {
    val userId: Flow<String> = flow { emit(instanceIdProvider.getId()) }
}
