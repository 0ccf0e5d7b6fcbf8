/*
 * Two constants for the direction of a follow relation: following or followers.
 */
package com.enterprise.bizq.mvp.publications.model

enum class FollowType {
    FOLLOWING,
    FOLLOWERS
}
