package socialauth

import auth.Token
import javax.inject.Inject

class AuthSession(val token: Token?)

interface SocialAuthRepository {
    suspend fun refreshToken(): AuthSession
}

/**
 * No sign-in backend is here, so a refresh gives no token.
 */
class SocialAuthRepositoryImpl @Inject constructor() : SocialAuthRepository {
    override suspend fun refreshToken(): AuthSession = AuthSession(null)
}
