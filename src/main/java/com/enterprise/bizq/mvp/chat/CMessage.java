/*
 * Declares the view and presenter contracts for the chat screen: the presenter sends a
 * notification, uploads an image or loads contacts, and each result comes back through the
 * matching view callback with a code, a payload and a message.
 */
package com.enterprise.bizq.mvp.chat;

import com.enterprise.bizq.base.IBasePresenter;
import com.enterprise.bizq.base.IBaseView;
import com.enterprise.bizq.mvp.chat.entity.MessageEntity;
import com.enterprise.bizq.mvp.contact.model.MyContactModel;

import java.io.File;
import java.util.List;

public interface CMessage {
    interface IVMessage extends IBaseView {
        void callbackNotification(int code, String s);

        /**
         * PMessageImpl fills imageRemoveUrl with the first returned string on success and with
         * null on failure.
         */
        void callbackImage(int code, String imageRemoveUrl, String s);

        void callbackContacts(int code, List<MyContactModel> contacts, String s);
    }

    interface IPMessage extends IBasePresenter {
        void sendNotification(String token, MessageEntity msgBadge, String reciverId, String typeReciver, boolean isGrouped, String avatar, String fullName, boolean isBitzmeetGroup);

        void updateImage(String token, File image);

        void getContacts(String _token);
    }
}
