/*
 * Sends each contact, contact-group, follow, permission and search request through the same three
 * steps. Each method gets an observable from apiService(), or fileApiService() for uploads,
 * applies RxTransformer.switchSchedulers(this), and subscribes the caller's RxObservable. No
 * method returns a value, so results and errors reach the caller only through that observer, and
 * the request starts at subscribe time inside the call. The caller passes the token on every call,
 * and no method here stores it.
 */
package com.enterprise.bizq.mvp.contact

import com.enterprise.bizq.base.BaseModel
import com.enterprise.bizq.bean.ResponseSearchModel
import com.enterprise.bizq.bean.UserAccountBean
import com.enterprise.bizq.mvp.contact.model.ResponseContactGroupModel
import com.enterprise.bizq.mvp.contact.model.ResponseContactModel
import com.enterprise.bizq.utils.rxhelper.RxObservable
import com.enterprise.bizq.utils.rxhelper.RxTransformer

import java.util.HashMap

import okhttp3.RequestBody

class MContactImpl : BaseModel() {
    /**
     * The observer is typed RxObservable<Any> because no response model is mapped here, so the
     * receiver must cast or ignore the emitted value.
     */
    fun getUsers(rxObservable: RxObservable<Any>, token: String) {
        apiService().getUsers(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getUserDetail(
        rxObservable: RxObservable<UserAccountBean>,
        token: String,
        userId: String
    ) {
        apiService().getDetailUser(token, userId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * queries is forwarded unchanged. This method adds no keys and does no validation, so
     * filtering depends entirely on what the caller puts in the map.
     */
    fun getContacts(
        rxObservable: RxObservable<ResponseContactModel>,
        token: String,
        queries: HashMap<String, String>
    ) {
        apiService().getContacts(token, queries)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getContactsGroups(
        rxObservable: RxObservable<ResponseContactGroupModel>, token: String
    ) {
        apiService().getContactsGroups(token)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Only contactId is sent. The row position used by the presenter's deleteContact is not passed
     * down, so the caller must keep it to report which row was removed.
     */
    fun getDeleteContact(rxObservable: RxObservable<Any>, token: String, contactId: String) {
        apiService().deleteContact(token, contactId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * The body type allows null values, unlike createContactGroup, setFollow and
     * mRequestPermissions, whose HashMap<String, Any> rejects nulls at compile time.
     */
    fun addContact(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any?>
    ) {
        apiService().addContact(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * contactId travels as a separate argument beside the body. The body therefore needs no id
     * entry and holds only the fields being changed.
     */
    fun updateContact(
        rxObservable: RxObservable<Any>,
        token: String,
        contactId: String,
        body: HashMap<String, Any?>
    ) {
        apiService().updateContact(token, contactId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * This is the only method that uses fileApiService() and the only one with a nullable token
     * and body. The observer receives a List<String>, so a caller wanting a single URL must pick
     * an element and handle an empty list.
     */
    fun mUploadImage(rxObservable: RxObservable<List<String>>, token: String?, data: RequestBody?) {
        fileApiService().uploadFile(token, data)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun createContactGroup(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().createContactGroup(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun getDeleteContactsGroup(rxObservable: RxObservable<Any>, token: String, groupId: String) {
        apiService().deleteContactsGroup(token, groupId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * As with updateContact, null values are allowed in the body, and groupId is passed separately
     * from it.
     */
    fun updateContactsGroup(
        rxObservable: RxObservable<Any>,
        token: String,
        groupId: String,
        body: HashMap<String, Any?>
    ) {
        apiService().updateContactsGroup(token, groupId, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun setFollow(rxObservable: RxObservable<Any>, token: String, body: HashMap<String, Any>) {
        apiService().setFollow(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Unfollowing addresses one follow record by followId, while setFollow describes its target in
     * a body map.
     */
    fun setUnFollow(rxObservable: RxObservable<Any>, token: String, followId: String) {
        apiService().setUnFollow(token, followId)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    fun mRequestPermissions(
        rxObservable: RxObservable<Any>,
        token: String,
        body: HashMap<String, Any>
    ) {
        apiService().requestPermissions(token, body)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * name is passed as given; empty or blank names are not rejected here, so any such check must
     * run before the call.
     */
    fun searchUsers(rxObservable: RxObservable<ResponseSearchModel>, token: String, name: String) {
        apiService().searchUsers(token, name)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }

    /**
     * Shares ResponseSearchModel with searchUsers, so one observer type can handle both kinds of
     * search result.
     */
    fun searchShops(rxObservable: RxObservable<ResponseSearchModel>, token: String, name: String) {
        apiService().searchShops(token, name)
            .compose(RxTransformer.switchSchedulers(this))
            .subscribe(rxObservable)
    }
}
