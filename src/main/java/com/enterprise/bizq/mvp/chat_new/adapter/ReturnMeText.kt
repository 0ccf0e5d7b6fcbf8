/*
 * Maps a String to a CharSequence, returning the input text unchanged.
 */
package com.enterprise.bizq.mvp.chat_new.adapter

object ReturnMeText: (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}
