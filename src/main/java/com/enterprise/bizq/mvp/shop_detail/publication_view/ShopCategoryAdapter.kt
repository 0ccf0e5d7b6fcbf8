package com.enterprise.bizq.mvp.shop_detail.publication_view

import com.enterprise.bizq.mvp.home.adapter.CategoryAdapter

/**
 * The wall tabs of a shop (public / private) are the home CategoryAdapter: selection held as an
 * index that starts at 0; setting selectItem redraws the list.
 */
typealias ShopCategoryAdapter = CategoryAdapter

var ShopCategoryAdapter.selectItem: Int
    get() = selectedPosition
    set(value) = setSelectItem(value)
