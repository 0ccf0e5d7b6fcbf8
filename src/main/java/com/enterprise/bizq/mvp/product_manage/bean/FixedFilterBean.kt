package com.enterprise.bizq.mvp.product_manage.bean

/**
 * 商品管理筛选栏
 */
data class FixedFilterBean(
        val title:String,
        val value:String,
        var isSelect:Boolean = false
)
