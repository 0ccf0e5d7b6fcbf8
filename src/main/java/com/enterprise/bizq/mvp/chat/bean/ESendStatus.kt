/*
 * Message delivery states; declaration order fixes ordinals, so reordering changes ordinal values.
 */
package com.enterprise.bizq.mvp.chat.bean

enum class ESendStatus {
    unSent,
    sending,
    hasSent,
    Recived,
    isRead
}
