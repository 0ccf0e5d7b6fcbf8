/*
 * Holds one list's state: loaded industries and posts, paging offset, more-pages flag, and
 * distance defaulting to 9999.
 */
package com.enterprise.bizq.mvp.home.home_publication

import com.enterprise.bizq.bean.IndustryModel
import com.enterprise.bizq.mvp.publications.model.PostModel

data class ControlDataFragment(
    var industries: List<IndustryModel> = emptyList(),
    var data: List<PostModel> = emptyList(),
    var skip: Int = 0,
    var canLoadMore: Boolean = true,
    var distance: Int = 9999
)
