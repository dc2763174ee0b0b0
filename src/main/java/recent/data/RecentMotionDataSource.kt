/*
 * Reads recent motions and marks a motion viewed, by name or by ids.
 */
package recent.data

interface RecentMotionDataSource {
    fun getRecentMotions(): ArrayList<*>
    suspend fun setMotionViewed(motionName: String)
    suspend fun setMotionViewed(packId: Long, motionId: Long)

}
