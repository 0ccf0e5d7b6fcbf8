/*
 * The view side, IVPublications, receives results; the presenter side, IPPublications, takes
 * requests for feeds, search, nearby posts, creating and deleting posts, likes, comments, follows,
 * blocks, providers, accepted users and coupons. Most requests have a view callback named after
 * the same action. deletePublication, changeLike, follow and unFollow take a postPosition, and
 * their callbacks carry one back.
 */
package com.enterprise.bizq.mvp.publications;

import com.enterprise.bizq.base.IBasePresenter;
import com.enterprise.bizq.base.IBaseView;
import com.enterprise.bizq.bean.IndustryModel;
import com.enterprise.bizq.bean.PublicationContentType;
import com.enterprise.bizq.bean.PublicationType;
import com.enterprise.bizq.bean.UserType;
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel;
import com.enterprise.bizq.mvp.permissions.model.PermissionModel;
import com.enterprise.bizq.mvp.publications.model.BlockedList;
import com.enterprise.bizq.mvp.publications.model.CommentModel;
import com.enterprise.bizq.mvp.publications.model.PostModel;

import java.io.File;
import java.util.List;

/**
 * Contract between the publication screens and PPublicationsImpl. Every view callback carries a
 * result code (200 on success, 999 on failure) and a message; callbacks with postPosition return
 * the position given to the presenter call, so the view can update just that row.
 */
public interface CPublications {
    interface IVPublications extends IBaseView {
        void callbackPublications(int code, List<PostModel> posts, String msg);

        void callbackSearchPublication(int code, List<PostModel> posts, String msg);

        void callbackAcceptedUsers(int code, List<PermissionModel> permissions, String msg);

        void callbackProviders(int code, List<ProviderModel> providers, String msg);

        void callbackImage(int code, List<String> sImages, String msg);

        void callbackCreatePublication(int code, String msg);

        void callbackDeletePublication(int code, String msg, int postPosition);

        void callbackLike(int code, String msg, int postPosition);

        void callbackFollow(int code, String msg, int postPosition);

        void callbackUnFollow(int code, String msg, int postPosition);

        void callbackBlockPublications(int code, String msg);

        void callbackGetBlockedPublications(int code, List<BlockedList> listBlocked, String msg);

        void callbackCollectCoupon(int code, String msg);

        void callbackGetComments(int code, List<CommentModel> comments, String msg);

        void callbackGetMyComments(int code, List<CommentModel> comments, String msg);

        /**
         * Likes arrive as CommentModel items, the same type used for comments.
         */
        void callbackGetLikes(int code, List<CommentModel> likes, String msg);

        void callbackSetComment(int code, String msg);

        void callbackSetCommentComment(int code, String msg);

        void callbackSetLikeComment(int code, String msg);

        /**
         * The view must implement the method under this exact name.
         */
        void callbaclDeleteComment(int code, String msg);
    }

    interface IPPublications extends IBasePresenter {
        void updateImage(List<File> images);

        /**
         * following is a nullable Boolean, so it has a third, null state besides true and false.
         */
        void getPublications(boolean showInPlatform, List<String> industries, PublicationType publicType,
                             String ownerId, Boolean following, String query, int limit, int skip);

        /**
         * Unlike getPublications, search takes no limit or skip.
         */
        void searchPublication(PublicationType publicType, String ownerId, String query);

        /**
         * Takes the same limit and skip parameters as getPublications, plus a latitude and
         * longitude pair.
         */
        void getNearbyPublications(double lat, double lon, String query, int limit, int skip);

        /**
         * Content is passed both as a list and as text; location is a double array and the
         * industries are full IndustryModel objects.
         */
        void createPublication(PublicationType publicType, PublicationContentType contentType,
                               List<String> contentArray, String contentText, double[] location,
                               List<String> blockList, List<String> shareList,
                               List<IndustryModel> industries, boolean showInPlatform);

        void deletePublication(String publicationId, int postPosition);

        void getPublication(String publicationId);

        void changeLike(String publicationId, int postPosition);

        void getLikes(String publicationId);

        /**
         * Takes the publication id and a publicationActivityId, the same pair that
         * setCommentComment takes.
         */
        void setLikeComment(String publicationId, String publicationActivityId);

        void getComments(String publicationId);

        void setComment(String publicationId, String content);

        void setCommentComment(String publicationId, String publicationActivityId, String content);

        void deleteComment(String publicationActivityId);

        /**
         * Only getMyComments takes an id; getHistoryComments and getOtherComments take none.
         */
        void getMyComments(String operatorId);

        void getHistoryComments();

        void getProviders();

        void getAcceptedUsers();

        /**
         * follow takes the destination's UserType as well as its id, while unFollow takes only the
         * id.
         */
        void follow(UserType dstType, String dstId, int postPosition);

        void unFollow(String dstId, int postPosition);

        void blockPublications(String dstId, UserType dstType, PublicationType blockPublicType);

        /**
         * Takes the publication type as a String, whereas blockPublications takes a
         * PublicationType.
         */
        void getBlockedPublications(String blockPublicType);

        /**
         * Takes only dstId, unlike blockPublications, which also takes the user type and
         * publication type.
         */
        void deleteBlockedPublications(String dstId);

        void getOtherComments();

        void collectCoupon(String couponId);
    }
}
