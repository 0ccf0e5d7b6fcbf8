/*
 * Wraps a SharePostModel as a section entry; the base header text is null, and the item is kept in
 * model.
 */
package com.enterprise.bizq.mvp.publications.model

import com.chad.library.adapter.base.entity.SectionEntity

class SharePostSectionModel(t:SharePostModel,
                            isHeader: Boolean) : SectionEntity<SharePostModel>(isHeader, null) { val model = t }
