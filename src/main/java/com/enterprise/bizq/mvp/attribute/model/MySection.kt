/*
 * Pairs a SpecificationModel with SectionEntity's header flag and header text.
 */
package com.enterprise.bizq.mvp.attribute.model

import com.chad.library.adapter.base.entity.SectionEntity

class MySection constructor(
    val model: SpecificationModel, isHeader: Boolean, header: String
) : SectionEntity<SpecificationModel>(isHeader, header)
