package com.enterprise.bizq.utils

const val NODE_AVATAR = "avatar"
const val NODE_SENDER_ID = "senderId"
const val NODE_OBSERVE_STATUS_CURRENT = "currentStatus"
private const val NODE_OBSERVE_STATUS = "observeStatus"
const val NODE_NAME = "name"
const val NODE_CONTENT = "content"
const val NODE_CONVERSATION_ID = "conversationId"
const val NODE_UNREAD_COUNT = "unReadCount"
/**
 * Shares the key string with NODE_UNREAD_COUNT, so both names address the same field.
 */
const val NODE_CONVERSATION_UNREAD = NODE_UNREAD_COUNT
const val NODE_GROUPE = "isGrouped"
private const val NODE_DELETE_MESSAGE = "deleteMessages"
private const val NODE_RECIVER_ID = "receiveId"
private const val NODE_OBSERVE_CONVERSATION = "observeConversations"
/**
 * Top-level node names for conversation users, conversations and messages.
 */
const val NODE_USER_CONVERSATION = "BQConversationUser"
const val NODE_CONVERSATION = "BQConversation"
const val NODE_CONVERSATION_MESSAGE = "BQConversationMessage"
const val NODE_IS_SHOP = "isShop"
private const val NODE_CURRENT_CONECTION = "currentConnection"
