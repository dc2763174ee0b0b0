/*
 * Orders motions by ascending position; because the class is private, only this file can use it.
 */
package app.home.collection

import relation.MotionViewWithActors

private class PositionComparator : Comparator<MotionViewWithActors> {

    override fun compare(o1: MotionViewWithActors, o2: MotionViewWithActors): Int {
        return compareValues(o1.motion.position, o2.motion.position)
    }
}
