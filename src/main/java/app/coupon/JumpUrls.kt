package app.coupon

/**
 * 跳转 URL
 */
object JumpUrls {
    // 游戏详情页 URL
    const val DETAIL_URL = "https://m.gamesite.example/jump_detail/"
}
