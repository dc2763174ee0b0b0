/*
 * Reads motions from the DAO and keeps only the first row for each entity id. Marks a motion
 * viewed by looking it up by name, or by motion and pack id, then writing back a copy flagged
 * viewed and stamped with the current time.
 */
package recent.data

import app.data.MotionDao
import entity.MotionEntity
import relation.MotionViewWithActors
import java.time.LocalDateTime
import javax.inject.Inject

class RecentlyViewedMotionDataSourceImpl @Inject constructor(private val dao: MotionDao) : RecentMotionDataSource {

    override fun getRecentMotions(): ArrayList<*> {
        val x  = dao.getAllMotions()
        val uniqueIds = hashSetOf<Long>() // Keeps track of seen ids
        val uniqueList = ArrayList<MotionViewWithActors>()
        for (motion in x) {
            // A repeated id makes add return false, so later rows with that id are dropped and the
            // DAO order is kept; for example, ids 3, 5, 3 yield 3, 5.
            if (uniqueIds.add(motion.entity.id)) { // Adds id, returns true if not already present
                uniqueList.add(motion)
            }
        }

        return   uniqueList
    }

    override suspend fun setMotionViewed(motionName: String) {
        // An unknown name gives null and nothing is written.
        var motionMaybe = dao.getMotionByName(motionName)
        if (motionMaybe != null) {
            insertViewedMotion(motionMaybe)
        }

    }

    override suspend fun setMotionViewed(packId: Long, motionId: Long) {
        // The DAO takes the motion id before the pack id, the reverse of this method's parameter
        // order.
        var motionMaybe = dao.getMotion(motionId, packId)
        if (motionMaybe != null) {
                insertViewedMotion(motionMaybe)
        }

    }

    /**
     * Marks the motion viewed and stamps the current local time before
     * writing it back.
     */
    suspend fun insertViewedMotion(motionMaybe: MotionEntity) {
             val viewedMotion  = motionMaybe.copy(
                 isRecentlyViewed = true
                 ,
                 viewedAt = LocalDateTime.now()
             )
        dao.insertMotion(viewedMotion)
    }
}
