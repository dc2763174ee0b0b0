package video

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

object PlayerCaches {
    /**
     * A data source for the players that reads videos through the shared cache.
     */
    @Composable
    fun rememberPlayerCache(cache: Cache): CacheDataSource.Factory {
        val context = LocalContext.current
        return remember(cache) {
            CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }
}

/** The players' cached data source, for the screens that play videos. */
val LocalPlayerCache = staticCompositionLocalOf<CacheDataSource.Factory> { error("no player cache") }
