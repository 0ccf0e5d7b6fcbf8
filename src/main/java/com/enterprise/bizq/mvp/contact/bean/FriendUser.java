package com.enterprise.bizq.mvp.contact.bean;

import java.io.Serializable;

/**
 * The user behind a contact entry of FriendUserBean. No field of it is read, so it holds none;
 * it is Serializable because FriendUserBean is.
 */
public class FriendUser implements Serializable {

    public FriendUser() {
    }
}
