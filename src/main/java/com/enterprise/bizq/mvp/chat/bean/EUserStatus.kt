/*
 * Two presence states for a chat user: online and offline.
 */
package com.enterprise.bizq.mvp.chat.bean

enum class EUserStatus {
    online,
    offline,
}
