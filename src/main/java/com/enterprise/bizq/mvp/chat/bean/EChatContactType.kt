/*
 * Numeric view-type ids for chat list rows; ContactChatBean always returns FRIEND's.
 */
package com.enterprise.bizq.mvp.chat.bean

enum class EChatContactType(val value:Int) {
    UNKNOW(1),
    FRIEND(2),
    SYSTEM(3),
    GROUP(4);
}
