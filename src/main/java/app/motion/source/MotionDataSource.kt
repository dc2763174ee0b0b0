package app.motion.source

import android.net.Uri
import app.content.CollectionItem.Motion

/**
 * 모션 데이터 소스 인터페이스
 */
interface MotionDataSource {
    /** 모션 조회 */
    suspend fun requestMotion(page: Int, size: Int, theme: String, feel: String): MotionSourceResult

    /** URI에서 모션 추출 */
    suspend fun extractMotion(uri: Uri, id: Int): Result<Motion>
}
