package account

import auth.Token
import javax.inject.Inject

interface AccountManager {
    suspend fun getToken(): Token?
}

/**
 * No sign-in backend is here, so there is no stored token and calls go out without Authorization.
 */
class AccountManagerImpl @Inject constructor() : AccountManager {
    override suspend fun getToken(): Token? = null
}
