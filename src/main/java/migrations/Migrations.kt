package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps from version 1 to 14. The code keeps no schema older than the one Migration14To15
 * starts from, so what each of these steps changed is not known; each one only moves the version on.
 */
object Migrations {
    val MIGRATION_1_2 = step(1, 2)
    val MIGRATION_2_3 = step(2, 3)
    val MIGRATION_3_4 = step(3, 4)
    val MIGRATION_4_5 = step(4, 5)
    val MIGRATION_5_6 = step(5, 6)
    val MIGRATION_6_7 = step(6, 7)
    val MIGRATION_7_8 = step(7, 8)
    val MIGRATION_8_9 = step(8, 9)
    val MIGRATION_9_10 = step(9, 10)
    val MIGRATION_10_11 = step(10, 11)
    val MIGRATION_11_12 = step(11, 12)
    val MIGRATION_12_13 = step(12, 13)
    val MIGRATION_13_14 = step(13, 14)

    private fun step(from: Int, to: Int) = object : Migration(from, to) {
        override fun migrate(db: SupportSQLiteDatabase) = Unit
    }
}
