/*
 * Holds one contact relationship record as plain mutable state: its owner, the friend it points
 * to, block and delete lists, group ids, remarks, timestamps, a numeric v field, and the related
 * friend user, shop or employee objects. There is a no-argument constructor and an all-fields
 * constructor, and every getter and setter reads or writes its field directly, with no checks or
 * copies. Because it implements Serializable, instances can go through Java serialization, which
 * also needs the nested FriendUser and any value held in the Object fields to be serializable at
 * runtime.
 */
package com.enterprise.bizq.mvp.contact.bean;

import java.io.Serializable;

public class FriendUserBean implements Serializable {

    /**
     * These arrays are untyped, so this class doesn't fix what their entries are and callers must
     * cast them.
     */
    private Object[] employeeIdsBlockThisContact;
    private Object[] employeeIdsDeleteThisContact;
    /**
     * The field is named isBlocked but the accessors are isBlocked() and setBlocked(), so tools
     * that work from accessors see a property called blocked, while tools that work from fields
     * see isBlocked.
     */
    private boolean isBlocked;
    private Object[] groupIds;
    private String ownerId;
    private String ownerType;
    private String friendId;
    private String friendType;
    private String friendBelongToUserId;
    /**
     * Both timestamps are kept as unparsed strings.
     */
    private String createdAt;
    private String updatedAt;
    /**
     * The constructor fills this from its version parameter, while the accessors use the short
     * name v.
     */
    private long v;
    private Object[] employeeRemarks;
    private FriendUser friendUser;
    /**
     * friendShop and friendEmployee have no declared type, so callers must cast whatever value was
     * stored.
     */
    private Object friendShop;
    private Object friendEmployee;
    private String id;

    /**
     * Leaves every reference null, isBlocked false and v 0 until the setters fill them.
     */
    public FriendUserBean() {
    }

    /**
     * Every argument is assigned as given; the arrays are stored by reference, so later changes
     * the caller makes to them show through this object.
     */
    public FriendUserBean(Object[] employeeIdsBlockThisContact, Object[] employeeIdsDeleteThisContact, boolean isBlocked, Object[] groupIds, String ownerId, String ownerType, String friendId, String friendType, String friendBelongToUserId, String createdAt, String updatedAt, long version, Object[] employeeRemarks, FriendUser friendUser, Object friendShop, Object friendEmployee, String id) {
        this.employeeIdsBlockThisContact = employeeIdsBlockThisContact;
        this.employeeIdsDeleteThisContact = employeeIdsDeleteThisContact;
        this.isBlocked = isBlocked;
        this.groupIds = groupIds;
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.friendId = friendId;
        this.friendType = friendType;
        this.friendBelongToUserId = friendBelongToUserId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.v = version;
        this.employeeRemarks = employeeRemarks;
        this.friendUser = friendUser;
        this.friendShop = friendShop;
        this.friendEmployee = friendEmployee;
        this.id = id;
    }

    /**
     * Returns the stored array itself, so changes to it alter this bean.
     */
    public Object[] getEmployeeIdsBlockThisContact() {
        return employeeIdsBlockThisContact;
    }

    public void setEmployeeIdsBlockThisContact(Object[] employeeIdsBlockThisContact) {
        this.employeeIdsBlockThisContact = employeeIdsBlockThisContact;
    }

    public Object[] getEmployeeIdsDeleteThisContact() {
        return employeeIdsDeleteThisContact;
    }

    public void setEmployeeIdsDeleteThisContact(Object[] employeeIdsDeleteThisContact) {
        this.employeeIdsDeleteThisContact = employeeIdsDeleteThisContact;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public Object[] getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(Object[] groupIds) {
        this.groupIds = groupIds;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendType() {
        return friendType;
    }

    public void setFriendType(String friendType) {
        this.friendType = friendType;
    }

    public String getFriendBelongToUserId() {
        return friendBelongToUserId;
    }

    public void setFriendBelongToUserId(String friendBelongToUserId) {
        this.friendBelongToUserId = friendBelongToUserId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the value set through the constructor's version parameter or through setV.
     */
    public long getV() {
        return v;
    }

    public void setV(long v) {
        this.v = v;
    }

    public Object[] getEmployeeRemarks() {
        return employeeRemarks;
    }

    public void setEmployeeRemarks(Object[] employeeRemarks) {
        this.employeeRemarks = employeeRemarks;
    }

    public FriendUser getFriendUser() {
        return friendUser;
    }

    public void setFriendUser(FriendUser friendUser) {
        this.friendUser = friendUser;
    }

    public Object getFriendShop() {
        return friendShop;
    }

    public void setFriendShop(Object friendShop) {
        this.friendShop = friendShop;
    }

    public Object getFriendEmployee() {
        return friendEmployee;
    }

    public void setFriendEmployee(Object friendEmployee) {
        this.friendEmployee = friendEmployee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
