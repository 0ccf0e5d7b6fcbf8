/*
 * Defines the contact screen's contract as a view interface and a presenter interface nested under
 * CContact. Most presenter requests are mirrored by a view callback that reports a code and an
 * optional message. For example, deleteContact carries contactPosition and callbackDeleteContact
 * hands a position back, so a result can be matched to a list row. Search and list callbacks
 * deliver non-null lists, so an empty result arrives as an empty list and not as null.
 */
package com.enterprise.bizq.mvp.contact

import com.enterprise.bizq.base.IBasePresenter
import com.enterprise.bizq.base.IBaseView
import com.enterprise.bizq.bean.OwnerModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.bean.UserType
import com.enterprise.bizq.mvp.chat.entity.UserEntity
import com.enterprise.bizq.mvp.contact.model.ContactGroupModel
import com.enterprise.bizq.mvp.contact.model.MyContactModel

import java.io.File
import java.util.HashMap

interface CContact {
    /**
     * Every callback takes an Int code first. A receiver must branch on that code, because the
     * payload arguments are nullable or may be empty on failure.
     */
    interface IVContact : IBaseView {
        fun callbackGetUserDetail(code: Int, user: UserAccountBean?, msg: String?)
        fun callbackGetContacts(code: Int,  contacs: List<MyContactModel>, msg: String?)
        fun callbackGetContacsGroups(code: Int,  contactGroups: List<ContactGroupModel>, msg: String?)
        /**
         * The position is passed back unchanged from the request, so the view can remove the
         * matching row without searching its list.
         */
        fun callbackDeleteContact(code: Int,  msg: String?, contactPosition: Int)
        fun callbackAddContact(code: Int,  msg: String?)
        fun callbackUploadImage(code: Int, url: String?, msg: String?)
        fun callbackCreateContactGroup(code: Int, msg: String?)
        fun callbackUpdateContact(code: Int, msg: String?)
        fun callbackDeleteContactGroup(code: Int, msg: String?, position: Int)
        fun callbackUpdateContactGroup(code: Int, msg: String?)
        fun callbackFollow(code: Int,  msg: String?)
        fun callbackUnFollow(code: Int,  msg: String?)
        fun callbackRequestPermissions(code: Int,  msg: String?)
        fun callbackSearchUser(code: Int,  users: List<OwnerModel>, msg: String?)
        fun callbackSearchShops(code: Int,  shops: List<OwnerModel>, msg: String?)
    }
    interface IPContact : IBasePresenter {
        fun getUserDetail(userId: String)
        fun getContacts(params: HashMap<String, String>)
        fun getContacsGroups()
        fun deleteContact(contactId: String, contactPosition: Int)
        /**
         * friendType and friendId are required, and groupIds must be a list, possibly empty.
         * remark, requestAccessMoments and note may be null to leave them unset.
         */
        fun addContact(
            friendType: String,
            friendId: String,
            remark: String?,
            groupIds: List<String>,
            requestAccessMoments: String?,
            note: String?
        )

        fun uploadImage(image: File)
        fun createContactGroup(image: String, name: String, friendIds: List<String>)
        /**
         * Unlike addContact, this takes no friend identity because the contact already exists.
         * groupsIds stays non-null, so clearing groups means passing an empty list.
         */
        fun updateContact(
            contactId: String,
            remark: String?,
            groupsIds: List<String>,
            note: String?
        )

        fun deleteContactGroup(groupId: String, position: Int)
        /**
         * Every field except groupId is nullable here, whereas createContactGroup requires image,
         * name and friendIds, which allows partial updates.
         */
        fun updateContactGroup(
            groupId: String,
            image: String?,
            name: String?,
            friendIds: List<String>?
        )

        fun follow(dstType: UserType,dstId: String)
        fun unFollow(dstId: String)
        fun requestPrivateWall(dstId: String, user: UserEntity, userAreaCode: String)
        fun searchUser(name: String)
        fun searchShops(name: String)
    }
}
