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
import kotlinx.coroutines.flow.map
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

    /* The names the voice feature's gallery tab gives these (QuaroliaGalleryViewModel). */
    fun getGalleryPhotos(): Flow<List<Uri>> = fetchGallery().map { photos -> photos.map { it.uri } }

    suspend fun getSelectedPhotos(): List<Uri> = fetchRecentlyUsed().map { it.originalUri }

    suspend fun saveToRecent(uri: Uri, source: EntryPoint) = save(uri, source)
}
