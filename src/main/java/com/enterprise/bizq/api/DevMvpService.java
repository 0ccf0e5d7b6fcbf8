/*
 * Declares the backend's REST endpoints as Retrofit method signatures. A Retrofit instance built
 * elsewhere turns this interface into a proxy. Each call on it builds one HTTP request against
 * that instance's base URL and emits the decoded reply through an RxJava Observable. Most methods
 * take the caller's token and pass it unchanged as the authorization header, so the caller
 * supplies it in whatever form the server expects. Request data travels as path segments, query
 * parameters, form fields or a body serialized by the configured converter. No state is held here,
 * and each request runs only when its Observable is subscribed.
 */
package com.enterprise.bizq.api;

import com.enterprise.bizq.bean.AreaModel;
import com.enterprise.bizq.bean.BQLocation;
import com.enterprise.bizq.bean.FollowInfoModel;
import com.enterprise.bizq.bean.OwnerModel;
import com.enterprise.bizq.bean.PolicyResponse;
import com.enterprise.bizq.bean.PrivacyResponse;
import com.enterprise.bizq.bean.ResponseAddressModel;
import com.enterprise.bizq.bean.ResponseCheckBind;
import com.enterprise.bizq.bean.ResponseCreateOrder;
import com.enterprise.bizq.bean.ResponseIndustryModel;
import com.enterprise.bizq.bean.ResponseLogin;
import com.enterprise.bizq.bean.ResponseMeModel;
import com.enterprise.bizq.bean.ResponseNearbyShopsModel;
import com.enterprise.bizq.bean.ResponseSearchModel;
import com.enterprise.bizq.bean.ResponseShopsModel;
import com.enterprise.bizq.bean.ResponseTaxModel;
import com.enterprise.bizq.bean.ResponseTransfer;
import com.enterprise.bizq.bean.ResponseUpdateOrderModel;
import com.enterprise.bizq.bean.ShopAccountBean;
import com.enterprise.bizq.bean.SingleFileModel;
import com.enterprise.bizq.bean.StripeResponse;
import com.enterprise.bizq.bean.SummaryModel;
import com.enterprise.bizq.bean.UserAccountBean;
import com.enterprise.bizq.mvp.attribute.PAttributeImpl;
import com.enterprise.bizq.mvp.attribute.model.AttributeBean;
import com.enterprise.bizq.mvp.attribute.new_atribute_product.model.AttributeModel;
import com.enterprise.bizq.mvp.attribute_new.model.BQAttributeResponse;
import com.enterprise.bizq.mvp.basic_settings.model.ResponseStripeModel;
import com.enterprise.bizq.mvp.basic_settings.model.SettingModel;
import com.enterprise.bizq.mvp.cart.model.CartResponseModel;
import com.enterprise.bizq.mvp.cart.model.ProductModel;
import com.enterprise.bizq.mvp.category_new.model.BQSyncResponse;
import com.enterprise.bizq.mvp.category_new.model.ParentCategoryModel;
import com.enterprise.bizq.mvp.category_new.model.ResponseParentCategoryModel;
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollection;
import com.enterprise.bizq.mvp.category_new.model.ResponseShopCollectionDetail;
import com.enterprise.bizq.mvp.category_new.model.ResponseShopTags;
import com.enterprise.bizq.mvp.client_provider.model.CustomerModel;
import com.enterprise.bizq.mvp.client_provider.model.ProviderModel;
import com.enterprise.bizq.mvp.contact.model.ResponseContactGroupModel;
import com.enterprise.bizq.mvp.contact.model.ResponseContactModel;
import com.enterprise.bizq.mvp.coupon.model.CouponModel;
import com.enterprise.bizq.mvp.coupon.model.ResponseCoupon;
import com.enterprise.bizq.mvp.follow.model.ResponseFollowModel;
import com.enterprise.bizq.mvp.order.model.OrderModel;
import com.enterprise.bizq.mvp.order.model.PayModel;
import com.enterprise.bizq.mvp.order_history.model.ResponseOrderHistoryModel;
import com.enterprise.bizq.mvp.order_history.model.ResponseShipmentHistoryModel;
import com.enterprise.bizq.mvp.order_history.model.ShipmentModelResponse;
import com.enterprise.bizq.mvp.permissions.model.ResponsePermissionModel;
import com.enterprise.bizq.mvp.product_user.product_list.adapter.ShopCategoryModel;
import com.enterprise.bizq.mvp.product_user.product_list.bean.DetailMerchantBean;
import com.enterprise.bizq.mvp.product_user.product_list.bean.ResponseProductModel;
import com.enterprise.bizq.mvp.publications.model.ResponseBlockListModel;
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationActivity;
import com.enterprise.bizq.mvp.publications.model.ResponsePublicationModel;
import com.enterprise.bizq.mvp.referral_system.InvitationModel;
import com.enterprise.bizq.mvp.referral_system.ShareLinkModel;
import com.enterprise.bizq.mvp.review.model.ReviewOrderResponse;
import com.enterprise.bizq.mvp.shop_settings.bean.HolidaysBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each abstract method maps to one HTTP call, with the verb and path set by its annotation. Paths
 * resolve relative to the base URL, so a trailing slash matters: "shops/" and "shops" are distinct
 * addresses. When the return type is a plain body type, a non-2xx status arrives as an error on
 * the Observable. When it is Response<Void>, every status is emitted for the caller to inspect.
 */
public interface DevMvpService {
  // USER
  @POST("users/login") Observable<ResponseLogin> loginUser(@Body HashMap<String, Object> params);

  /**
   * Same body-map contract as loginUser but against the employees path. The reply is left as
   * Object, so callers read fields from the converter's generic structure.
   */
  @POST("employees/login") Observable<Object> loginEmployee(@Body HashMap<String, Object> params);

  /**
   * The token string goes into the authorization header unchanged. Retrofit leaves the header out
   * entirely when the value is null, so a null token still sends the request, just without the
   * header.
   */
  @GET("users") Observable<Object> getUsers(@Header("authorization") String token);

  /**
   * The account to delete is identified only by the token, since the path is the fixed segment
   * users/me.
   */
  @DELETE("users/me") Observable<Object> deleteUser(@Header("authorization") String token);

  /**
   * The path id comes before the token here, unlike most methods, so positional callers must not
   * swap the two strings. The map is sent as the PATCH body.
   */
  @PATCH("users/{id}")
  Observable<Object> updateUser(@Path("id") String user, @Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Fetches one user into UserAccountBean. Path values may not be null, so a null userId makes
   * Retrofit throw while building the request.
   */
  @GET("users/{id}")
  Observable<UserAccountBean> getDetailUser(@Header("authorization") String token,
      @Path("id") String userId);

  /**
   * The three values go as url-encoded form fields, and a null one is left out rather than sent
   * empty. Response<Void> discards any body, and non-2xx replies come back as normal emissions
   * carrying the status code.
   */
  @POST("verification-codes") @FormUrlEncoded Observable<Response<Void>> verificationCode(
      @Field("areaCode") String areaCode, @Field("phone") String phone,
      @Field("type") String type);

  /**
   * Every map entry becomes a query parameter. Retrofit rejects a null key or a null value in a
   * QueryMap with an exception, so absent entries must be removed before the call.
   */
  @GET("social-bind") Observable<ResponseCheckBind> checkSocialBind(
      @QueryMap HashMap<String, Object> params);

  /**
   * Decodes into the same ResponseLogin type as loginUser, so both sign-in replies are parsed by
   * one model.
   */
  @POST("users/social-signin") Observable<ResponseLogin> socialLogin(
      @Body HashMap<String, Object> params);

  /**
   * doRegister and doRegisterNew post to the same users path. This one serializes a map through
   * the converter, while doRegisterNew sends a prebuilt RequestBody whose bytes and content type
   * the caller controls.
   */
  @POST("users") Observable<Response<Void>> doRegister(
      @Body HashMap<String, Object> params);

  @POST("users") Observable<Response<Void>> doRegisterNew(@Body RequestBody params);

  /**
   * Carries no authorization header; the map alone identifies the account.
   */
  @POST("users/reset-password")
  Observable<Object> resetPassword(@Body HashMap<String, Object> params);

  /**
   * Returns the raw ResponseBody, so the caller must read and close the stream itself. The request
   * body is a RequestBody the caller builds.
   */
  @POST("shop-sign-up") Observable<ResponseBody> registerShopAndUser(
      @Body RequestBody params);

  /**
   * Applies to the operator tied to the token. Only the status comes back, through Response<Void>.
   */
  @PATCH("operator/password") Observable<Response<Void>> changePassword(
      @Header("authorization") String token, @Body HashMap<String, Object> body);

  /**
   * Operator sign-in with no token, decoded into the same ResponseLogin type as the user logins.
   */
  @POST("operators-login")
  Observable<ResponseLogin> loginOperator(@Body HashMap<String, Object> body);

  /**
   * A List bound to ids[] expands into one repeated query parameter per element: ids [a, b] gives
   * two ids[] parameters, a then b. Null elements are skipped, and an empty or null list adds
   * none.
   */
  @GET("operators")
  Observable<List<OwnerModel>> getOperators(@Header("authorization") String token,
      @Query("ids[]") List<String> ids);

  /**
   * Needs the current token and yields a ResponseLogin, the same type the login calls return.
   */
  @POST("switch-operator") Observable<ResponseLogin> switchAccount(
      @Header("authorization") String token, @Body HashMap<String, Object> body);

  /**
   * The trailing slash in reports/ is kept in the resolved URL.
   */
  @POST("reports/") Observable<Object> uploadReports(@Header("authorization") String token,
      @Body HashMap<String, Object> body);

  // SHOP
  @FormUrlEncoded @POST("shops") Observable<Object> createNewShop(
      @Header("authorization") String token, @Field("name") String name,
      @Field("companyName") String companyName, @Field("description") String description,
      @Field("subCategory") String subCategory, @Field("CIF") String CIF,
      @Field("legalPerson") String legalPerson, @Field("countryId") String countryId,
      @Field("provinceId") String provinceId, @Field("city") String city,
      @Field("street") String street, @Field("zipcode") String zipcode,
      @Field("areaCode") String areaCode, @Field("phone") String phone,
      @Field("logo") String logo, @Field("industries[]") List<String> industries,
      @Field("type") String type, @Field("email") String email,
      @Field("clientEmail") String clientEmail, @Field("openTime") String openTime,
      @Field("holidays") String holidays, @Field("website") String website,
      @Field("publicStatus") String publicStatus, @Field("myLocation") BQLocation location);

  /**
   * Posts to the same shops path as the form-based createNewShop, but as a serialized map. Any
   * field set the server accepts can therefore be sent without changing this signature.
   */
  @POST("shops") Observable<Object> createShop(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * The shop id fills the path segment and must not be null.
   */
  @DELETE("shops/{id}") Observable<Object> deleteShop(@Header("authorization") String token,
      @Path("id") String shopId);

  /**
   * Posts the certification documents as a serialized map.
   */
  @POST("shops/certification")
  Observable<Object> uploadValidationShopDocuments(@Header("authorization") String token,
      @Body HashMap<String, Object> body);

  /**
   * Patches the shop named in the path with the map as the body.
   */
  @PATCH("shops/{id}") Observable<Object> updateShop(@Header("authorization") String token,
      @Path("id") String shopId, @Body HashMap<String, Object> params);

  /**
   * The shop is chosen by a shopId query parameter rather than a path segment. A null shopId drops
   * that parameter from the URL instead of failing.
   */
  @PATCH("shopSettings") Observable<Object> updateBasicSettings(
      @Header("authorization") String token, @Query("shopId") String shopId,
      @Body HashMap<String, Object> params);

  /**
   * Reads the shopSettings resource that updateBasicSettings patches, decoded into SettingModel.
   */
  @GET("shopSettings") Observable<SettingModel> getBasicSettings(
      @Header("authorization") String token, @Query("shopId") String shopId);

  /**
   * Referral rules for a shop, read from a path keyed by shopId and decoded into InvitationModel.
   */
  @GET("current-invitations/{shopId}") Observable<InvitationModel> getShopRulesReferralSystem(
      @Header("authorization") String token, @Path("shopId") String shopId);

  /**
   * Writes holidays with POST on shopHolidays/ with a trailing slash, while getShopHolidays reads
   * shopHolidays without one.
   */
  @POST("shopHolidays/")
  Observable<Object> updateShopHolidays(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * year travels as a string query value. Both year and shopId are left out of the URL when null.
   */
  @GET("shopHolidays") Observable<List<HolidaysBean>> getShopHolidays(
      @Header("authorization") String token, @Query("year") String year,
      @Query("shopId") String shopId);

  /**
   * Either filter is dropped when null: a null parentId with type "x" sends only the type
   * parameter.
   */
  @GET("areas") Observable<List<AreaModel>> getAreas(@Header("authorization") String token,
      @Query("parentId") String parentId, @Query("type") String type);

  /**
   * Lists shops filtered by the ownerId query value.
   */
  @GET("shops") Observable<ResponseShopsModel> getMyShop(@Header("authorization") String token,
      @Query("ownerId") String ownerId);

  /**
   * Reads one shop by path id into ShopAccountBean.
   */
  @GET("shops/{id}") Observable<ShopAccountBean> getShopInfo(@Header("authorization") String token,
      @Path("id") String shopId);

  /**
   * The policy and privacy calls share the same shape, a token plus a shopId path segment.
   */
  @GET("shop-policies/{shopId}") Observable<PolicyResponse> getShopPolicy(
      @Header("authorization") String token, @Path("shopId") String shopId);

  @GET("shop-privacies/{shopId}") Observable<PrivacyResponse> getShopPrivacy(
      @Header("authorization") String token, @Path("shopId") String shopId);

  /**
   * properties[] repeats once per requested name. An empty or null list adds no properties[]
   * parameter.
   */
  @GET("shopSetting/public") Observable<SettingModel> getShopSettings(
      @Header("authorization") String token, @Query("shopId") String shopId,
      @Query("properties[]") List<String> properties);

  /**
   * The only shop-section call without an authorization header.
   */
  @GET("industries") Observable<ResponseIndustryModel> getIndustries();

  /**
   * Uses shops/ with a trailing slash and a name filter, whereas getMyShop uses shops with
   * ownerId.
   */
  @GET("shops/") Observable<ResponseSearchModel> searchShops(@Header("authorization") String token,
      @Query("name") String keyword);

  /**
   * One of two overloads on shop-near-by. This one pages with skip and limit and filters by name.
   * lat, lon, skip and limit are primitives, so they are always sent. sort[] is a single string
   * here, not a list.
   */
  @GET("shop-near-by") Observable<ResponseNearbyShopsModel> getNearbyMyShop(
      @Header("authorization") String token, @Query("lat") double lat, @Query("lon") double lon,
      @Query("industries[]") List<String> industries, @Query("distance") String distance,
      @Query("sort[]") String sort, @Query("name") String name, @Query("skip") int skip,
      @Query("limit") int limit);

  /**
   * Overload that sends no skip parameter and passes the keyword as search instead of name. Java
   * tells the two apart by parameter count and types.
   */
  @GET("shop-near-by") Observable<ResponseNearbyShopsModel> getNearbyMyShop(
      @Header("authorization") String token, @Query("lat") double lat, @Query("lon") double lon,
      @Query("industries[]") List<String> industries, @Query("distance") String distance,
      @Query("sort[]") String sort, @Query("search") String keyword, @Query("limit") int limit);

  /**
   * Reads the profile tied to the token.
   */
  @GET("me") Observable<ResponseMeModel> getMyInformation(@Header("authorization") String token);

  /**
   * Decodes into ResponsePublicationActivity, the same type getPublicationActivities returns.
   */
  @GET("unread-activities") Observable<ResponsePublicationActivity> getOtherComments(
      @Header("authorization") String token);

  /**
   * The string map becomes query parameters, and a null key or value throws before any request is
   * sent.
   */
  @GET("follows") Observable<ResponseFollowModel> getFollow(@Header("authorization") String token,
      @QueryMap HashMap<String, String> params);

  /**
   * Follow counts for the id in the path.
   */
  @GET("follow-info/{id}") Observable<FollowInfoModel> getFollowNumber(
      @Header("authorization") String token, @Path("id") String shopId);

  /**
   * Following is a POST on follows with a map body.
   */
  @POST("follows") Observable<Object> setFollow(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Unfollowing uses PATCH on unfollow/{dstId}, not a DELETE on follows.
   */
  @PATCH("unfollow/{dstId}") Observable<Object> setUnFollow(@Header("authorization") String token,
      @Path("dstId") String userId);

  // CATEGORY
  @POST("tags") Observable<Object> createTag(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Lists tags for the shop given as a query value.
   */
  @GET("tags") Observable<ResponseShopTags> getShopTags(@Header("authorization") String token,
      @Query("shopId") String shopId);

  /**
   * Tag update and deletion both address the tag by its path id.
   */
  @PATCH("tags/{id}") Observable<Object> updateTag(@Header("authorization") String token,
      @Path("id") String tagId, @Body HashMap<String, Object> params);

  @DELETE("tags/{id}") Observable<Object> deleteTag(@Header("authorization") String token,
      @Path("id") String tagId);

  /**
   * Shop categories use shop-categories for create, list, detail, update and delete. Only the list
   * call filters by a shopId query value.
   */
  @POST("shop-categories") Observable<Object> createShopCategory(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  @GET("shop-categories") Observable<ResponseShopCollection> getShopCategories(
      @Header("authorization") String token, @Query("shopId") String shopId);

  /**
   * Detail for one shop category, decoded into ResponseShopCollectionDetail.
   */
  @GET("shop-categories/{id}") Observable<ResponseShopCollectionDetail> getShopCategoryDetail(
      @Header("authorization") String token, @Path("id") String categoryId);

  /**
   * The path id is passed as collectionId, and the map is sent as the PATCH body.
   */
  @PATCH("shop-categories/{id}") Observable<Object> updateShopCategory(
      @Header("authorization") String token, @Path("id") String collectionId,
      @Body HashMap<String, Object> params);

  /**
   * Deletes the shop category named by collectionId.
   */
  @DELETE("shop-categories/{id}") Observable<Object> deleteShopCategory(
      @Header("authorization") String token, @Path("id") String collectionId);

  /**
   * The reply is a bare JSON list decoded into ShopCategoryModel items, not a wrapper object.
   */
  @GET("shop-attribute-filter/{id}") Observable<List<ShopCategoryModel>> getCategoriesFilter(
      @Header("authorization") String token, @Path("id") String shopId);

  // COUPON
  @GET("coupons") Observable<ResponseCoupon> getCoupon(@Header("authorization") String token,
      @QueryMap HashMap<String, Object> params);

  /**
   * Reads one coupon by path id into CouponModel.
   */
  @GET("coupons/{id}") Observable<CouponModel> getCouponDetail(
      @Header("authorization") String token, @Path("id") String couponId);

  /**
   * Creation posts a serialized map to coupons.
   */
  @POST("coupons") Observable<Object> createCoupon(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Deletion addresses the coupon by path id.
   */
  @DELETE("coupons/{id}") Observable<Object> deleteCoupon(@Header("authorization") String token,
      @Path("id") String couponId);

  /**
   * Collecting posts to coupon-collect rather than to coupons.
   */
  @POST("coupon-collect") Observable<Object> collectCoupon(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  // PUBLICATION
  @POST("publications") Observable<Object> createPublication(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * Deletes a publication by path id.
   */
  @DELETE("publications/{id}") Observable<Object> deletePublication(
      @Header("authorization") String token, @Path("id") String publicationId);

  /**
   * The shopId argument is sent as the _id query value, and the trailing slash makes this resolve
   * apart from getPublications.
   */
  @GET("publications/") Observable<ResponsePublicationModel> getPublication(
      @Header("authorization") String token, @Query("_id") String shopId);

  /**
   * String map as query parameters; a null key or value throws.
   */
  @GET("publication-activities") Observable<ResponsePublicationActivity> getPublicationActivities(
      @Header("authorization") String token, @QueryMap HashMap<String, String> params);

  /**
   * Activity creation and deletion use publication-activities, with deletion addressed by path id.
   */
  @POST("publication-activities") Observable<Object> setPublicationActivity(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * The activity id fills the path and must not be null.
   */
  @DELETE("publication-activities/{id}") Observable<Object> deletePublicationActivity(
      @Header("authorization") String token, @Path("id") String activityId);

  /**
   * blockPublicType filters the blocked list and drops out of the URL when null.
   */
  @GET("publication-blocks") Observable<ResponseBlockListModel> getBlockedPublications(
      @Header("authorization") String token,
      @Query("blockPublicType") String blockPublicType);

  /**
   * Unblocking deletes the block entry by its path id.
   */
  @DELETE("publication-blocks/{id}") Observable<Object> deleteBlockedPublications(
      @Header("authorization") String token, @Path("id") String blockId);

  /**
   * Blocking posts a map to publication-blocks.
   */
  @POST("publication-blocks") Observable<Object> blockPublications(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * The primitive booleans and ints are always sent; false becomes onlyPublication=false. Null
   * String and list arguments drop out, and industries[] repeats once per element.
   */
  @GET("publications") Observable<ResponsePublicationModel> getPublications(
      @Header("authorization") String token, @Query("publicType") String publicType,
      @Query("ownerId") String ownerId, @Query("following") String following,
      @Query("industries[]") List<String> industryList,
      @Query("onlyPublication") boolean onlyPublication, @Query("search") String search,
      @Query("skip") int skip, @Query("limit") int limit,
      @Query("showInPlatform") boolean showInPlatform);

  /**
   * Same publications path as getPublications but ordered by a repeated sort[] list and located by
   * lat and lon. The header argument has a different name but fills the same authorization header.
   */
  @GET("publications") Observable<ResponsePublicationModel> getNearbyPublications(
      @Header("authorization") String authorization, @Query("publicType") String publicType,
      @Query("sort[]") List<String> sort, @Query("lat") double lat, @Query("lon") double lon,
      @Query("search") String search, @Query("skip") int skip, @Query("limit") int limit,
      @Query("onlyPublication") boolean onlyPublication,
      @Query("showInPlatform") boolean showInPlatform);

  /**
   * A narrower query on publications using only publicType, ownerId and search.
   */
  @GET("publications") Observable<ResponsePublicationModel> searchPublications(
      @Header("authorization") String token, @Query("publicType") String publicType,
      @Query("ownerId") String ownerId, @Query("search") String search);

  /**
   * getReviewOfOrder and getReviewOfProduct hit the same order-comments path. One filters by
   * orderHistoryId, the other by a repeated skuIds[] list.
   */
  @GET("order-comments") Observable<ReviewOrderResponse> getReviewOfOrder(
      @Header("authorization") String token, @Query("orderHistoryId") String orderHistoryId);

  /**
   * Reviews are posted under orders/comment, while reading and deleting use order-comments.
   */
  @POST("orders/comment/{orderHistoryId}") Observable<Object> postReview(
      @Header("authorization") String token, @Path("orderHistoryId") String orderHistoryId,
      @Body HashMap<String, Object> body);

  /**
   * Deletes one review by path id.
   */
  @DELETE("order-comments/{reviewId}") Observable<Object> deleteReview(
      @Header("authorization") String token, @Path("reviewId") String reviewId);

  /**
   * Each element of the list adds one skuIds[] parameter.
   */
  @GET("order-comments") Observable<ReviewOrderResponse> getReviewOfProduct(
      @Header("authorization") String token, @Query("skuIds[]") List<String> orderId);

  // PUBLIC
  @GET("taxes") Observable<ResponseTaxModel> getTaxList(@Header("authorization") String token,
      @Query("countryIds[]") List<String> countyId);

  /**
   * Same taxes endpoint as getTaxList, but countryIds[] takes a single string, so exactly one
   * parameter is sent when it is non-null.
   */
  @GET("taxes") Observable<ResponseTaxModel> getTaxes(@Header("authorization") String token,
      @Query("countryIds[]") String countyId);

  //ATTRIBUTE
  @GET("attribute-contents/") Observable<List<AttributeBean>> getAttributeContent(
      @Header("authorization") String token, @Query("attributeId") String attributeId);

  /**
   * Overload of getAttributeContent decoded into BQAttributeResponse instead of a bare list. The
   * compiler picks the overload by argument count, one id versus four filters.
   */
  @GET("attribute-contents/") Observable<BQAttributeResponse> getAttributeContent(
      @Header("authorization") String token,
      @Query("type") String type, @Query("shopId") String shopId,
      @Query("attributeId") String attributeId,
      @Query("sort[]") String sort);

  /**
   * Creation of attributes and attribute contents both post a map, each to its own trailing-slash
   * path.
   */
  @POST("attributes/") Observable<Object> createAttribute(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Posts one attribute content as a map.
   */
  @POST("attribute-contents/") Observable<Object> createAttributeContent(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * getAttributesBean and getAttributesModel send the same attributes/ query and differ only in
   * decoded type. withContent is a boxed Boolean, so null omits it.
   */
  @GET("attributes/") Observable<List<AttributeBean>> getAttributesBean(
      @Header("authorization") String token, @Query("shopId") String shopId,
      @Query("withContent") Boolean withContent);

  /**
   * Same request as getAttributesBean, decoded into AttributeModel items.
   */
  @GET("attributes/") Observable<List<AttributeModel>> getAttributesModel(
      @Header("authorization") String token, @Query("shopId") String shopId,
      @Query("withContent") Boolean withContent);

  /**
   * Combines a fixed type query, a free map and a repeated catIds[] list. A map key named type
   * would add a second parameter of that name rather than replace the first.
   */
  @GET("attributes/") Observable<BQAttributeResponse> getAttributes(
      @Header("authorization") String token,
      @Query("type") String type,
      @QueryMap HashMap<String, Object> params,
      @Query("catIds[]") List<String> catIds);

  /**
   * Patches the attribute named by its path id.
   */
  @PATCH("attributes/{id}") Observable<Object> updateAttribute(@Header("authorization") String token,
      @Path("id") String attributeId, @Body HashMap<String, Object> params);

  /**
   * Patches one attribute content with a map body.
   */
  @PATCH("attribute-contents/{id}") Observable<Object> updateAttributeContent(
      @Header("authorization") String token, @Path("id") String attributeContentId,
      @Body HashMap<String, Object> params);

  /**
   * Same PATCH path as updateAttributeContent, but the body is a serialized list of
   * AttributeListRequest items instead of a map.
   */
  @PATCH("attribute-contents/{id}") Observable<Object> updateListAttributeContent(
      @Header("authorization") String token, @Path("id") String attributeContentId,
      @Body List<PAttributeImpl.AttributeListRequest> params);

  /**
   * Attribute deletion addresses the attribute by path id.
   */
  @DELETE("attributes/{id}") Observable<Object> deleteAttribute(
      @Header("authorization") String token, @Path("id") String attributeId);

  /**
   * deleteAttributeContent and deleteAttrContentNew build identical requests.
   */
  @DELETE("attribute-contents/{id}") Observable<Object> deleteAttributeContent(
      @Header("authorization") String token, @Path("id") String attributeContentId);

  @DELETE("attribute-contents/{id}") Observable<Object> deleteAttrContentNew(
      @Header("authorization") String token, @Path("id") String attributeContentId);

  //PRODUCT
  @POST("products") Observable<Object> createProduct(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * get1Product and get1Product2 fetch the same products/{id} reply. One decodes it into
   * ProductModel, the other into DetailMerchantBean.
   */
  @GET("products/{id}") Observable<ProductModel> get1Product(
      @Header("authorization") String token, @Path("id") String id);

  /**
   * Decoded into DetailMerchantBean.
   */
  @GET("products/{id}") Observable<DetailMerchantBean> get1Product2(
      @Header("authorization") String token, @Path("id") String id);

  /**
   * Each list becomes repeated bracketed parameters and is skipped when null. The map adds the
   * remaining query values, and its null keys or values throw.
   */
  @GET("products") Observable<ResponseProductModel> getMyProducts(@Header("authorization") String token,
      @Query("catIds[]") List<String> catIds, @Query("shopCategoryIds[]") List<String> shopCategoryIds,
      @Query("attributeContentIds[]") List<String> attributeContentIds, @Query("tagIds[]") List<String> tagIds,
      @QueryMap HashMap<String, Object> queryMap, @Query("_id[]") List<String> productIds);

  /**
   * Fetches only the products listed, one _id[] parameter per id.
   */
  @GET("products") Observable<ResponseProductModel> getProductsByIds(@Header("authorization") String token,
      @Query("_id[]") List<String> productIds);

  /**
   * updateManyProducts and restoreProducts send the same PATCH to products, so only the body map
   * distinguishes them.
   */
  @PATCH("products") Observable<Object> updateManyProducts(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * A DELETE carries no body here, so the ids go as repeated productIds[] query parameters.
   */
  @DELETE("products") Observable<Object> deleteProducts(@Header("authorization") String token,
      @Query("productIds[]") List<String> idList);

  /**
   * Sends the same PATCH as updateManyProducts.
   */
  @PATCH("products") Observable<Object> restoreProducts(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Posts warehousing data as a map.
   */
  @POST("products/warehousing") Observable<Object> setWarehouse(@Header("authorization") String token,
      @Body HashMap<String, Object> body);

  /**
   * Posts to products/ with a trailing slash, apart from createProduct's products path.
   */
  @POST("products/") Observable<Object> importProduct(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * PATCH on products/ with a trailing slash, apart from updateManyProducts.
   */
  @PATCH("products/") Observable<Object> updateCategoryProduct(
      @Header("authorization") String token, @Body HashMap<String, Object> body);

  /**
   * Reads sync data chosen by the key query value into BQSyncResponse.
   */
  @GET("parameters-sync") Observable<BQSyncResponse> getSyncCategories(
      @Header("authorization") String token, @Query("key") String key);

  /**
   * Uses PUT rather than PATCH, and the id parameter comes before the token.
   */
  @PUT("products/{id}") Observable<Object> updateProduct(@Path("id") String id,
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * The body map is typed String to Boolean, so only flag values can be sent for the SKU.
   */
  @PATCH("productsku/{id}") Observable<Object> updateSkuStatus(@Header("authorization") String token,
      @Path("id") String skuId, @Body HashMap<String, Boolean> params);

  //ATTRIBUTE AND CATEGORY SYNC
  @GET("category-trees/") Observable<ResponseParentCategoryModel> getMyCategories(
      @Header("authorization") String token, @Query("shopId") String shopId,
      @Query("hasProduct") Boolean hasProduct, @Query("lang") String language);

  /**
   * Writes to the same parameters-sync path that getSyncCategories reads.
   */
  @PATCH("parameters-sync") Observable<Object> createSyncCategory(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * The reply is a bare list of ParentCategoryModel built from the map's query values.
   */
  @GET("category-data/") Observable<List<ParentCategoryModel>> getMyCategoryData(
      @Header("authorization") String token,
      @QueryMap HashMap<String, Object> queryMap);

  //CATEGORIES
  @POST("categories") Observable<Object> createCategory(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * limit and skip are boxed Integers, so null omits them, unlike the primitive paging ints
   * elsewhere. The reply stays undecoded as Object.
   */
  @GET("categories/") Observable<Object> getCategories(@Header("authorization") String token,
      @Query("shopId") String shopId, @Query("sort[]") String sort, @Query("parentId") String parentId,
      @Query("limit") Integer limit, @Query("skip") Integer skip);

  /**
   * Patches the category named by its path id.
   */
  @PATCH("categories/{id}") Observable<Object> updateCategory(@Header("authorization") String token,
      @Path("id") String id, @Body HashMap<String, Object> params);

  /**
   * Deletes the category named by its path id.
   */
  @DELETE("categories/{id}") Observable<Object> deleteCategory(@Header("authorization") String token,
      @Path("id") String categoryId);

  //CONTACT
  @GET("contact-groups") Observable<ResponseContactGroupModel> getContactsGroups(
      @Header("authorization") String token);

  /**
   * Contact groups share one path for create, update and delete, with the id in the path for the
   * latter two.
   */
  @POST("contact-groups") Observable<Object> createContactGroup(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * Patches the group named by groupId.
   */
  @PATCH("contact-groups/{id}") Observable<Object> updateContactsGroup(
      @Header("authorization") String token, @Path("id") String groupId,
      @Body HashMap<String, Object> params);

  /**
   * Deletes the group named by groupId.
   */
  @DELETE("contact-groups/{id}") Observable<Object> deleteContactsGroup(
      @Header("authorization") String token, @Path("id") String groupId);

  /**
   * Posts a new contact as a map.
   */
  @POST("contacts") Observable<Object> addContact(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * The path already carries two populates[] parameters, and the map's entries are appended after
   * them. Groups and friend are therefore requested on every call.
   */
  @GET("contacts?populates[]=groups&populates[]=friend") Observable<ResponseContactModel> getContacts(
      @Header("authorization") String token, @QueryMap HashMap<String, String> params);

  /**
   * Patches the contact named by its path id.
   */
  @PATCH("contacts/{id}") Observable<Object> updateContact(@Header("authorization") String token,
      @Path("id") String contactId, @Body HashMap<String, Object> params);

  /**
   * Deletes the contact named by its path id.
   */
  @DELETE("contacts/{id}") Observable<Object> deleteContact(@Header("authorization") String token,
      @Path("id") String contactId);

  //CART
  @GET("myCart") Observable<CartResponseModel> getMyCart(@Header("authorization") String token,
      @Query("populates[]") List<String> populates, @QueryMap HashMap<String, Object> params);

  /**
   * Adding to the cart posts a map to myCart.
   */
  @POST("myCart") Observable<Object> addToCart(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * The path placeholder is named shopId, but the Java argument is called id.
   */
  @PATCH("myCart/{shopId}") Observable<Object> updateMyCart(@Header("authorization") String token,
      @Path("shopId") String id, @Body HashMap<String, Object> params);

  /**
   * The skuIds[] list picks which lines of that shop's cart to remove, one parameter per id.
   */
  @DELETE("myCart/{shopId}") Observable<Object> deleteFromCart(
      @Header("authorization") String token, @Path("shopId") String shopId,
      @Query("skuIds[]") List<String> idList);

  /**
   * A POST that decodes its reply into SummaryModel.
   */
  @POST("order-summary") Observable<SummaryModel> getSummary(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * updateOrder and updateStatusOrder both return ResponseUpdateOrderModel but target orders/{id}
   * and orders/status/{id}.
   */
  @PATCH("orders/{id}") Observable<ResponseUpdateOrderModel> updateOrder(
      @Header("authorization") String token, @Path("id") String orderId,
      @Body HashMap<String, Object> params);

  /**
   * Patches the order's status path with the map.
   */
  @PATCH("orders/status/{id}") Observable<ResponseUpdateOrderModel> updateStatusOrder(
      @Header("authorization") String token, @Path("id") String orderId,
      @Body HashMap<String, Object> params);

  /**
   * The order is identified inside the body map, not in the path.
   */
  @PATCH("orders/order-pay") Observable<Object> setSellerStartPay(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * Posts payment data to payments/redsys and decodes the reply into PayModel.
   */
  @POST("payments/redsys") Observable<PayModel> paymentsRedsys(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * status is bound to the bare name status while type uses type[], so the two lists repeat under
   * different parameter names.
   */
  @GET("shipments") Observable<ResponseShipmentHistoryModel> getShipmentHistory(
      @Header("authorization") String token, @Query("status") List<String> status,
      @QueryMap HashMap<String, Object> params, @Query("type[]") List<String> type);

  /**
   * createShipment and createTransferToShipment build identical POSTs to shipments.
   */
  @POST("shipments") Observable<Object> createShipment(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  @POST("shipments") Observable<Object> createTransferToShipment(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * Deletes a shipment by path id.
   */
  @DELETE("shipments/{id}") Observable<Object> deleteShipmentHistory(
      @Header("authorization") String token, @Path("id") String id);

  /**
   * Reads one shipment into ShipmentModelResponse.
   */
  @GET("shipments/{id}") Observable<ShipmentModelResponse> getShipmentDetail(
      @Header("authorization") String token, @Path("id") String shipmentId);

  /**
   * Sends no body; only the token identifies the caller.
   */
  @POST("payment/stripe") Observable<ResponseStripeModel> enableStripe(
      @Header("authorization") String token);

  /**
   * Query values come from the map, whose null keys or values throw.
   */
  @GET("orders/{id}") Observable<OrderModel> getOrderDetail(@Header("authorization") String token,
      @Path("id") String orderId, @QueryMap HashMap<String, Object> params);

  /**
   * Patches shipmentdoc/{id}, a separate path from updateShipment's shipments/{id}.
   */
  @PATCH("shipmentdoc/{id}") Observable<Object> updateShipmentDoc(
      @Header("authorization") String token, @Path("id") String shipmentId,
      @Body HashMap<String, Object> params);

  /**
   * Patches the shipment itself.
   */
  @PATCH("shipments/{id}") Observable<Object> updateShipment(@Header("authorization") String token,
      @Path("id") String shipmentId, @Body HashMap<String, Object> params);

  /**
   * Three lists repeat under status[], populates[] and payStatus[], and each is dropped when null.
   * The map supplies the rest.
   */
  @GET("orders") Observable<ResponseOrderHistoryModel> getOrderHistory(
      @Header("authorization") String token, @Query("status[]") List<String> status,
      @Query("populates[]") List<String> populates, @Query("payStatus[]") List<String> payStatus,
      @QueryMap HashMap<String, Object> params);

  /**
   * Creation returns ResponseCreateOrder, the same type as createOrderFromPreOrder.
   */
  @POST("orders") Observable<ResponseCreateOrder> createNewOrder(
      @Header("authorization") String token, @Body HashMap<String, Object> body);

  /**
   * The pre-order id fills the path, and the map is sent as the body.
   */
  @POST("split-pre-orders/{id}") Observable<ResponseCreateOrder> createOrderFromPreOrder(
      @Header("authorization") String token, @Path("id") String id,
      @Body HashMap<String, Object> body);

  /**
   * A form-encoded PATCH with a single lockStatus field. A null lockStatus is skipped, leaving the
   * form body empty.
   */
  @FormUrlEncoded @PATCH("orders/lock-status/{id}") Observable<Object> changeLockOrder(
      @Header("authorization") String token, @Path("id") String id,
      @Field("lockStatus") String lockStatus);

  /**
   * Addresses follow a list, create, update, delete pattern on addresses.
   */
  @GET("addresses") Observable<ResponseAddressModel> getMyAddress(
      @Header("authorization") String token);

  /**
   * Posts a new address as a map.
   */
  @POST("addresses") Observable<Object> createAddress(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Patches the address named by its path id.
   */
  @PATCH("addresses/{id}") Observable<Object> updateAddress(@Header("authorization") String token,
      @Path("id") String addressId, @Body HashMap<String, Object> params);

  /**
   * Deletes the address named by its path id.
   */
  @DELETE("addresses/{id}") Observable<Object> deleteAddress(@Header("authorization") String token,
      @Path("id") String addId);

  /**
   * The caller builds the whole RequestBody, and the reply decodes into a list of strings.
   */
  @POST("files/upload/multiple") Observable<List<String>> uploadFile(
      @Header("authorization") String token, @Body RequestBody body);

  /**
   * Single-file upload decodes into SingleFileModel rather than a list.
   */
  @POST("files/upload/single") Observable<SingleFileModel> uploadFileSingle(
      @Header("authorization") String token, @Body RequestBody body);

  /**
   * Patches orders/check for the order in the path.
   */
  @PATCH("orders/check/{id}") Observable<Object> checkOrder(@Header("authorization") String token,
      @Path("id") String orderId, @Body HashMap<String, Object> body);

  /**
   * Transfers are created by POST and listed by GET on the same transfers path.
   */
  @POST("transfers") Observable<Object> createTransfer(@Header("authorization") String token,
      @Body HashMap<String, Object> body);

  /**
   * Lists transfers with no filters.
   */
  @GET("transfers") Observable<ResponseTransfer> getTransfer(@Header("authorization") String token);

  /**
   * Deletes the transfer named by its path id.
   */
  @DELETE("transfers/{id}") Observable<Object> deleteTransfer(
      @Header("authorization") String token, @Path("id") String id);

  /**
   * The body argument comes before the path id, unlike most update methods here.
   */
  @PATCH("transfers/{id}") Observable<Object> updateTransfer(@Header("authorization") String token,
      @Body HashMap<String, Object> body, @Path("id") String id);

  /**
   * Same transfers path as getTransfer, filtered by the map's query values.
   */
  @GET("transfers") Observable<ResponseTransfer> getTransferShop(
      @Header("authorization") String token, @QueryMap HashMap<String, Object> params);

  /**
   * Voucher transfers post to coupon-transfers.
   */
  @POST("coupon-transfers") Observable<Object> sendVoucher(@Header("authorization") String token,
      @Body HashMap<String, Object> params);

  /**
   * Posts a single notification as a map.
   */
  @POST("notifications/single") Observable<Object> sendNotification(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * Marking as read is a PATCH with a map body on a trailing-slash path.
   */
  @PATCH("notifications/make-as-read/") Observable<Object> makeAsRead(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * Patches the voucher transfer named by its path id.
   */
  @PATCH("coupon-transfers/{id}") Observable<Object> updateVoucherTransfer(
      @Header("authorization") String token, @Path("id") String id,
      @Body HashMap<String, Object> params);

  /**
   * Uses users/ with a trailing slash and a name filter, decoded like searchShops into
   * ResponseSearchModel.
   */
  @GET("users/") Observable<ResponseSearchModel> searchUsers(
      @Header("authorization") String token, @Query("name") String keyword);

  /**
   * Decodes the created link into ShareLinkModel.
   */
  @POST("invitations-link") Observable<ShareLinkModel> createShareLink(
      @Header("authorization") String token, @Body HashMap<String, Object> body);

  /**
   * Reads one invitation into InvitationModel.
   */
  @GET("invitations/{id}") Observable<InvitationModel> getInvitationDetail(
      @Header("authorization") String token, @Path("id") String id);

  /**
   * Posts payment data for the order in the path.
   */
  @POST("orders/pay/{id}") Observable<Object> payOrder(@Header("authorization") String token,
      @Path("id") String id, @Body HashMap<String, Object> body);

  /**
   * Both the order id and the target status are path segments. Neither may be null, and each is
   * URL-encoded into the path.
   */
  @PATCH("order/set-paid/{id}/{status}") Observable<Object> changePaymentStatus(
      @Header("authorization") String token, @Path("id") String orderId,
      @Path("status") String status);

  /**
   * Patches the pay logs of the order in the path.
   */
  @PATCH("order/paylogs/{id}") Observable<Object> updatePayment(
      @Header("authorization") String token, @Path("id") String id,
      @Body HashMap<String, Object> body);

  /**
   * Decodes the Stripe payment reply into StripeResponse.
   */
  @POST("payment/stripe-pay/{orderId}") Observable<StripeResponse> paymentStripe(
      @Header("authorization") String token, @Path("orderId") String id,
      @Body HashMap<String, Object> params);

  //PERMISSION
  @GET("access-requests") Observable<ResponsePermissionModel> getPermissions(
      @Header("authorization") String token, @QueryMap HashMap<String, Object> params);

  /**
   * Access requests are created by POST and read by GET on the same path.
   */
  @POST("access-requests") Observable<Object> requestPermissions(
      @Header("authorization") String token, @Body HashMap<String, Object> params);

  /**
   * The path placeholder is dstId and receives the userId argument.
   */
  @PATCH("access-requests/{dstId}") Observable<Object> updatePermission(
      @Header("authorization") String token, @Path("dstId") String userId,
      @Body HashMap<String, Object> params);

  /**
   * The path id is passed as shopId.
   */
  @PATCH("recall-coupon-use/{id}") Observable<Object> recallCouponUse(
      @Header("authorization") String token, @Path("id") String shopId);

  // SUPPLIER
  @GET("supplier-list") Observable<List<ProviderModel>> getMyProvider(
      @Header("authorization") String token,
      @Query("canAccessMyFriendPublication") boolean canAccessMyFriendPublication,
      @QueryMap HashMap<String, String> params);

  /**
   * The supplier id for the path is passed as reviewId.
   */
  @DELETE("suppliers/{id}") Observable<Object> deleteProvider(
      @Header("authorization") String token, @Path("id") String reviewId);

  // CLIENT
  @GET("client-list") Observable<List<CustomerModel>> getMyCustomer(
      @Header("authorization") String token, @QueryMap HashMap<String, String> params);

  /**
   * The client id for the path is passed as reviewId.
   */
  @DELETE("clients/{id}") Observable<Object> deleteClient(@Header("authorization") String token,
      @Path("id") String reviewId);

  /**
   * orderDetailsIds[] takes a single string here, so one parameter is sent.
   */
  @DELETE("preorders/{id}") Observable<Object> deleteSkuFromPreOrder(
      @Header("authorization") String token,
      @Path("id") String preOrderId,
      @Query("orderDetailsIds[]") String orderDetailIds);
}
