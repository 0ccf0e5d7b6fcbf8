package com.enterprise.bizq.mvp.attribute_new.model

import com.enterprise.bizq.mvp.category_new.model.ChildrenCategoryModel
import java.io.Serializable
import java.util.Locale

/**
 * isChecked and letter are transient, so Java serialization skips them and they come back as JVM
 * defaults. nameLanguage falls back to name for languages other than es and zh, or when the
 * matching name is empty; e.g. locale "fr" gives name.
 */
data class BQAttributeModel(
    val isCommon: Boolean? = null,
    val useColorPanel: Boolean? = null,
    val colorPanel: String? = null,
    val isDeleted: Boolean? = null,

    var order: Double? = null,               //排序号
    val type: EBQAttributeType? = null,               //类型
    val name: String? = null,
    val esName: String? = null,
    val zhName: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val id: String? = null,
    val relatedSysContent: BQAttributeModel? = null,   //关联的系统属性

    val attributeId: String? = null,

    //子分类列表
    val categories: List<ChildrenCategoryModel?>? = null,

    var variantContentList: List<BQAttributeModel>? = null,   //variant 属性列表

    @Transient
    var isChecked: Boolean = false,
    @Transient
    var letter: String = ""

) : Serializable {

    //根据系统的Language获取对应的name参数
    val nameLanguage: String
        get() = when (Locale.getDefault().language) {
            "en" -> name ?: ""
            "es" -> esName?.takeIf { it.isNotEmpty() } ?: name ?: ""
            "zh" -> zhName?.takeIf { it.isNotEmpty() } ?: name ?: ""
            else -> name ?: ""
        }
}
