package sync

/**
 * The DAO the database hands out for its recent_searches table; nothing in the code calls it yet.
 */
interface SyncInfoDao
