package com.enterprise.bizq.mvp.home.module.news.bean

/**
 * One liker of a post as the like strip shows it: avatar (a shop's logo or a user's head image)
 * and name.
 */
data class LikeBean(
    val image: String?,
    val name: String?
)
