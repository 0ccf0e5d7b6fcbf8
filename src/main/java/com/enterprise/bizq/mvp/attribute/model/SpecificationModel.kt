package com.enterprise.bizq.mvp.attribute.model

/**
 * 添加商品规格选择的数据
 * @property image Int? 规格图片
 * @property name String? 规格名称
 */
data class SpecificationModel(val image: Int? = null, val name: String? = null)
