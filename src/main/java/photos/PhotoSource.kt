package photos

import android.content.Context
import android.net.Uri
import app.carousel.EntryPoint
import app.media.MediaImageSource
import app.photos.dao.RecentlyUsedPhotoDao
import dagger.hilt.android.qualifiers.ApplicationContext
import gallery.GalleryItemUiModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import recentphotos.RecentlyUsedPhotoEntity
import revive.app.db.ReviveDatabase

/** The device gallery and the photos the user picked lately (revive.db). */
class PhotoSource(private val context: Context, private val recentDao: RecentlyUsedPhotoDao) {
    @Inject constructor(@ApplicationContext context: Context, database: ReviveDatabase) : this(context, database.getCacheDao())

    suspend fun fetchRecentlyUsed(): List<RecentlyUsedPhotoEntity> = recentDao.getAll()

    fun fetchGallery(): Flow<List<GalleryItemUiModel>> = flow {
        emit(MediaImageSource(context.contentResolver).getRecentImages().map { GalleryItemUiModel(it.contentUri, EntryPoint.PHOTOS) })
    }.flowOn(Dispatchers.IO)

    suspend fun save(uri: Uri, source: EntryPoint): Result<Unit> = runCatching {
        recentDao.insert(RecentlyUsedPhotoEntity(uri.toString(), System.currentTimeMillis(), source, uri))
    }
}
