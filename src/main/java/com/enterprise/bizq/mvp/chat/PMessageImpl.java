/*
 * Builds chat requests from the view's inputs, passes them to MMessageImpl with an RxObservable
 * callback, and reports each outcome back to the view. All three operations follow the same shape:
 * success calls the view with 200 and an empty message, and failure calls it with 999 and the
 * ApiErrorHandler text resolved against mContext. sendNotification assembles a keyed map,
 * updateImage wraps the file in a multipart form, and getContacts only forwards the token. mView,
 * mModel and mContext come from BasePresenter, which receives them in the constructor.
 */
package com.enterprise.bizq.mvp.chat;

import android.content.Context;

import com.enterprise.bizq.R;
import com.enterprise.bizq.base.BasePresenter;
import com.enterprise.bizq.error.ApiErrorHandler;
import com.enterprise.bizq.mvp.chat.bean.NotificationObject;
import com.enterprise.bizq.mvp.chat.bean.ObjectData;
import com.enterprise.bizq.mvp.chat.entity.MessageEntity;
import com.enterprise.bizq.mvp.contact.model.ResponseContactModel;
import com.enterprise.bizq.utils.rxhelper.RxObservable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PMessageImpl extends BasePresenter<CMessage.IVMessage, MMessageImpl> implements CMessage.IPMessage {

    /**
     * Each presenter hands a newly created MMessageImpl to BasePresenter as its model.
     */
    public PMessageImpl(Context mContext, CMessage.IVMessage mView) {
        super(mContext, mView, new MMessageImpl());
    }

    @Override
    public void sendNotification(String token, MessageEntity msgBadge, String reciverId, String typeReciver, boolean isGrouped, String avatar, String fullName, boolean isBitzmeetGroup) {
        // The data, notification, toId and toType entries together form the body that mSendMessage
        // sends.
        HashMap<String, Object> mNotification = new HashMap<>();
        mNotification.put("data", getMessageData(msgBadge, reciverId, isGrouped, avatar, fullName, isBitzmeetGroup));
        // The title is the localized message_from string followed by fullName, the badge is fixed
        // to "0", and the body is the message content, so msgBadge must not be null.
        mNotification.put("notification", getNotificationObject(mContext.getString(R.string.message_from) + fullName, "0", msgBadge.getContent()));
        // reciverId is sent twice: once inside the data object and once here as toId.
        mNotification.put("toId", reciverId);
        mNotification.put("toType", typeReciver);
        mModel.mSendMessage(new RxObservable() {
            @Override
            public void onSuccess(Object response) {
                mView.callbackNotification(200, "");
            }

            @Override
            public void onFail(ApiErrorHandler error) {
                mView.callbackNotification(999, error.getErrorMessage(mContext));
            }
        }, token, mNotification);
    }

    @Override
    public void updateImage(String _token, File _mfile) {
        // The type is the text after the last dot, so "photo.final.png" splits into [photo, final,
        // png] and gives "png"; a name with no dot gives the whole name as the type.
        String[] mStringName = _mfile.getName().split("\\.");
        String _type = mStringName[mStringName.length - 1];
        // The file goes in a part named files with the fixed filename "0image." plus the extension
        // and MIME type image/<ext>; isPublic is sent as the text "true".
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", "0image." + _type,
                        RequestBody.create(MediaType.parse("image/" + _type), _mfile))
                .addFormDataPart("isPublic", String.valueOf(Boolean.TRUE))
                .build();
        mModel
                .mUploadImage(new RxObservable<List<String>>() {
                    @Override
                    public void onSuccess(List<String> response) {
                        // Only the first entry of the returned list is used as the image URL, so
                        // the list must have at least one entry.
                        mView.callbackImage(200, response.get(0), "");
                    }

                    @Override
                    public void onFail(ApiErrorHandler error) {
                        mView.callbackImage(999, null, error.getErrorMessage(mContext));
                    }
                }, _token, requestBody);
    }

    @Override
    public void getContacts(String _token) {
        mModel
                .mGetContacts(new RxObservable<ResponseContactModel>() {
                    @Override
                    public void onSuccess(ResponseContactModel response) {
                        // The contact list is passed to the view as returned, with no filtering.
                        mView.callbackContacts(200, response.getContacts(), "");
                    }

                    @Override
                    public void onFail(ApiErrorHandler error) {
                        mView.callbackContacts(999, null, error.getErrorMessage(mContext));
                    }
                }, _token);
    }

    /**
     * The return type is Object because the value only goes into the Object-valued notification
     * map.
     */
    private Object getNotificationObject(String title, String badge, String body) {
        return new NotificationObject(title, badge, body);
    }

    private Object getMessageData(MessageEntity msgBadge, String reciverId, boolean isGrouped, String avatar, String fullName, boolean isBitzmeetGroup) {
        // The recorder time and both flags are converted to strings, so isGrouped true is sent as
        // "true".
        return new ObjectData(String.valueOf(msgBadge.getRecorderTime()), reciverId, msgBadge.getType(), msgBadge.getFilePath(), String.valueOf(isGrouped), avatar, msgBadge.getSenderId(), String.valueOf(isBitzmeetGroup), fullName, msgBadge.getContent(), msgBadge.getId(), msgBadge.getConversationId());
    }

}
