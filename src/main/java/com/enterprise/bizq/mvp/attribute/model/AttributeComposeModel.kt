package com.enterprise.bizq.mvp.attribute.model

import java.io.Serializable

/**
 *  属性列表组合模型
 *  @param attribute AttributeBean? 属性本体
 *  @param attributeContent List<AttributeBean>? 属性所包含的内容，如：默认、微辣、中辣、辣的属性中就包含了四项内容
 */
data class AttributeComposeModel(val attribute: AttributeBean?, var attributeContent: List<AttributeBean>? = null)
    : Serializable
