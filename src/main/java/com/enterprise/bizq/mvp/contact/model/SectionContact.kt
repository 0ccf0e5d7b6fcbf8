package com.enterprise.bizq.mvp.contact.model

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * 我的联系人页面RecyclerView的Section下的Item的Model.
 */
class SectionContact(
    isHeader: Boolean,
    header: kotlin.String,
    val contact: MyContactModel? = null,
    val contactGroup: ContactGroupModel? = null
) : SectionEntity<MyContactModel>(isHeader, header)
