/*
 * Holds one serializable record of id lists, tags, pictures, names and timestamps, plus nested
 * records of its own type, with every list defaulting to empty and every other field to null.
 */
package com.enterprise.bizq.mvp.category_new.model

import java.io.Serializable

/**
 * Java serialization skips isSelected and isRoot, so both read false after deserialization, yet
 * equals and hashCode still compare them; fathersDetails and childrenDetails serialize their
 * nested models recursively.
 */
data class ShopCollectionModel (
    var sysCatIds:List<String> = emptyList(),
    var sysCats:List<ChildrenCategoryModel> = emptyList(),
    var tagIds:List<String> = emptyList(),
    var tags:List<BQTagModel> = emptyList(),
    var allFathers:List<String> = emptyList(),
    var fathers:List<String> = emptyList(),
    var children:List<String> = emptyList(),
    var allChildren:List<String> = emptyList(),
    var isLeaf:Boolean?=null,
    var pictures:List<String> = emptyList(),

    var isDeleted:Boolean?=null,
    var name:String?=null,
    var esName:String?=null,
    var zhName:String?=null,
    var shopId:String?=null,
    var createdAt:String?=null,
    var updatedAt:String?=null,

    var fathersDetails:List<ShopCollectionModel> = emptyList(),
    var childrenDetails:List<ShopCollectionModel> = emptyList(),

    var id:String?=null,
    var _id:String?=null,
    var _v: Int? = null,
    var keepInRoot: Boolean? = null,

    @Transient var isSelected: Boolean = false,

    @Transient var isRoot: Boolean = false
    ): Serializable
