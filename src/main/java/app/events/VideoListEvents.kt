/*
 * The event string carries an extra record segment that the constant's name lacks.
 */
package app.events

/**
 * 视频列表刷新相关事件
 */
object VideoListEvents {
    const val REFRESH_MY_VIDEO_LIST: String = "refresh_record_my_video_list"
}
