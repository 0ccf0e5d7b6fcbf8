/*
 * Holds the mutable state of an attribute creation screen: the system attributes, temporary
 * selections, SKUs and pictures, plus two mode flags. The three change methods switch modes by
 * resetting the flags and the temporary lists together, so a caller that sets a flag alone leaves
 * stale lists behind. It implements Serializable, so every element type it holds must also be
 * serializable for serialization to succeed.
 */
package com.enterprise.bizq.mvp.attribute

import com.enterprise.bizq.mvp.attribute.model.AttributeBean
import com.enterprise.bizq.mvp.attribute.model.AttributeComposeModel
import com.enterprise.bizq.mvp.product_create.model.MySku
import java.io.Serializable

class CreateAttributeViewSetting(
    var attributesSystem: List<AttributeComposeModel> = listOf(),
    var topTempt: MutableList<VCustomAttributeFragment.TypeBean> =
        mutableListOf<VCustomAttributeFragment.TypeBean>(),
    var customTemp: MutableList<VCustomAttributeFragment.CustomBean> =
        mutableListOf<VCustomAttributeFragment.CustomBean>(),
    var skus: MutableList<MySku> = mutableListOf(),
    var pictures: ArrayList<String> = arrayListOf<String>(),
    var isSubAttributeMode: Boolean = false,
    var isManagePicturesFromBottomSheet: Boolean = false,
) : Serializable {

    //Clean vars
    fun changeToAttributeMode() {
        // skus and pictures are cleared in place, so any outside reference to those lists sees
        // them emptied, while the temporary lists are replaced with new ones.
        this.isSubAttributeMode = false
        this.skus.clear()
        this.pictures.clear()
        this.isManagePicturesFromBottomSheet = false
        this.topTempt = mutableListOf<VCustomAttributeFragment.TypeBean>()
        this.customTemp = mutableListOf<VCustomAttributeFragment.CustomBean>()
    }

    fun changeToSubAttributeMode(attrSkus:List<MySku>) {
        this.isSubAttributeMode = true
        // SKUs are appended, not replaced, and pictures are left untouched, so two calls without
        // switching back in between add the SKUs twice.
        this.skus.addAll(attrSkus)
        this.isManagePicturesFromBottomSheet = false
        this.topTempt = mutableListOf<VCustomAttributeFragment.TypeBean>()
        this.customTemp = mutableListOf<VCustomAttributeFragment.CustomBean>()
    }

    fun changeToPicturesFromBottomSheet(activeMode: Boolean, topList: MutableList<VCustomAttributeFragment.TypeBean>,customList: MutableList<VCustomAttributeFragment.CustomBean>) {
        this.isManagePicturesFromBottomSheet = activeMode
        // When activeMode is false both temporary lists become new empty lists; when it is true
        // the caller's lists are kept by reference, so later edits to them show here.
        this.topTempt = if (!activeMode) mutableListOf<VCustomAttributeFragment.TypeBean>() else topList
        this.customTemp = if (!activeMode) mutableListOf<VCustomAttributeFragment.CustomBean>() else customList
        // Pictures are replaced by a new empty list in both modes, so earlier references to the
        // old list no longer see changes.
        this.pictures = arrayListOf()
    }

    //Devuelve lista con los nombres de los atributos que l entran por parametros a partir de la lista de attributosystem
    fun getStringContentFromAttr(id:String):List<String>{
        // Takes the first system attribute whose id matches; with no match or no content the
        // result is empty, and unnamed contents are dropped, so names Red, null, Blue give Red,
        // Blue.
        val list = attributesSystem.firstOrNull { it.attribute?.id == id }
        return list?.attributeContent?.mapNotNull {
            if (it.name != null){
                return@mapNotNull it.name
            }else{
                return@mapNotNull null
            }
        } ?: listOf()
    }

}
