package sync

import androidx.room.RoomDatabase

class SyncInfoDaoImpl(@Suppress("unused") private val database: RoomDatabase) : SyncInfoDao
