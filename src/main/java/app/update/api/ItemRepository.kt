/*
 * Declares suspending lookups of one entitlement status by id and of every content source info.
 */
package app.update.api

import clipdata.ContentSourceInfo
import clipdata.EntitlementStatus

interface ItemRepository {
    suspend fun fetchById(id: Long): EntitlementStatus
    suspend fun fetchAll(): List<ContentSourceInfo>
}
