/*
 * MVP contract for a map screen: the presenter uploads an image file and reports the outcome
 * through callbackImage.
 */
package com.enterprise.bizq.mvp.chat_new

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView

import java.io.File

interface CMap {

    interface IVMap : IBaseView {
        fun callbackImage(code: Int, image: String?, msg: String?)
    }

    interface IPMap : IBasePresenter {
        fun uploadImage(file: File)
    }
}
