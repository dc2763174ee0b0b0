package locale

import java.util.Locale
import javax.inject.Inject

class LocaleDataSource @Inject constructor() {
    suspend fun getLocale(): String = Locale.getDefault().toLanguageTag()
}
