package app.update.api

import app.model.ContentSourceInfo
import app.model.EntitlementStatus

/**
 * Suspending lookups; fetchById returns the entitlement status for one id.
 */
interface ItemRepository {
    suspend fun fetchById(id: Long): EntitlementStatus
    suspend fun fetchAll(): List<ContentSourceInfo>
}
