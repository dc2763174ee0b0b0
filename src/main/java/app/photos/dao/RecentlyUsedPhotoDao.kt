package app.photos.dao

import recentphotos.RecentlyUsedPhotoEntity

/**
 * Photos the user picked lately, newest first.
 */
interface RecentlyUsedPhotoDao {

    suspend fun insert(photo: RecentlyUsedPhotoEntity)

    suspend fun getAll(): List<RecentlyUsedPhotoEntity>

    suspend fun deleteByUris(uris: ArrayList<String>)

    suspend fun findByUri(uriString: String): RecentlyUsedPhotoEntity?
}
