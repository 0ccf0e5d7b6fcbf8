package com.enterprise.bizq.mvp.chat

/**
 * Result of a write to the chat store: hasError is true when the write failed.
 */
interface IResultFirebase {
    fun onSetValueResult(hasError: Boolean)
}
