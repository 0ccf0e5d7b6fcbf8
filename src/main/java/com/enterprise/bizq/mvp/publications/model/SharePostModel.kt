/*
 * Describes one sharing option: a title, a visibility mode and the field group it is listed under.
 */
package com.enterprise.bizq.mvp.publications.model

class SharePostModel(val title: String,
                     typeShare: TypeShare,
                     typeFieldShare: TypeFieldShare){
    val type = typeShare
    val field = typeFieldShare

    /**
     * Public carries no accounts, while Share and Block each hold a replaceable list of
     * SimpleAccount.
     */
    sealed class TypeShare {
        object Public : TypeShare()
        data class Share(var shareList:List<SimpleAccount>) : TypeShare()
        data class Block(var blockList:List<SimpleAccount>) : TypeShare()
    }

}
