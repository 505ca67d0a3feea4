/*
 * Declares the Retrofit endpoints for a user's photos: upload, caption, reorder, delete, gallery
 * read, certification, and a message post with an external id. The /rest paths carry site code and
 * user id as key=value path segments, while the /api paths identify a photo by a string key.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.CaptionPatch;
import com.zentafen.android.networklib.model.PrimaryPatch;
import com.zentafen.android.networklib.model.requests.ReorderUserPhotosPutRequest;
import com.zentafen.android.networklib.model.response.ItemListResponse;
import com.zentafen.android.networklib.model.response.MessageResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface PhotoApi {

    /**
     * Site code and user id go into the path as decimal text, and PhotoId and caption go in the
     * form body.
     */
    @FormUrlEncoded
    @PUT(value = "/rest/photo/sitecode={sitecode}/userid={userid}")
    Call<Object> updatePhotoCaption(@Path("sitecode") int siteCode, @Path("userid") int userId, @Field(value = "PhotoId") int photoId, @Field(value = "caption") String caption);

    @PUT("api/userphotos/reorder")
    Call<Object> reorderPhotos(@Body ReorderUserPhotosPutRequest reorderPhotosPutRequest);

    @GET(value = "/api/presentation/photogallery")
    Call<ItemListResponse> getPhotoGallery(@Query("photoOwnerId") String photoOwnerId);

    /**
     * Posts to the same path as MessagingApi.sendMessage, but with capitalized field names and the
     * extra fields externalId and MessageType.
     */
    @FormUrlEncoded
    @POST(value = "/api/messages")
    Call<Object> sendMessageWithExternalId(@Field("Content") String content,
                                   @Field("RecipientUserId") String placeholderId,
                                   @Field("externalId") String cupidImageFilename,
                                   @Field("FeatureOrigin") int mess2Feature,
                                   @Field("MessageType") int messageType,
                                   @Field("DeleteReceivedLike") boolean disableOneClick);

    /**
     * patchPhotoCaption uses the same path, and only the element type of the patch list differs.
     */
    @PATCH(value = "/api/userphotos/{photoid}")
    Call<Object> updatePhotos(@Path("photoid") String uniquePhotoKey, @Body List<PrimaryPatch> primaryPatches);

    /**
     * Retrofit sends a RequestBody as is, with its own content type and no conversion; the fixed
     * segments in the path are not parameters.
     */
    @POST(value = "/rest/certification/userid={userid}/certificationType=6/logpagecode=false/sitecode={sitecode}")
    Call<Object> certifyUser(@Body RequestBody jsonData, @Path(value = "userid") int sAPIUserId, @Path(value = "sitecode") int siteCode);

    @Multipart
    @POST("/api/my/photo")
    Call<MessageResponse> uploadPhoto(
            @Part(value = "data") RequestBody flags,
            @Part MultipartBody.Part photoFile);

    @DELETE(value = "/api/userphotos/{photoId}")
    Call<Object> deletePhoto(@Path(value = "photoId") String photoId);

    @PATCH(value = "/api/userphotos/{photoid}")
    Call<Object> patchPhotoCaption(@Path(value = "photoid") String photoId, @Body List<CaptionPatch> patchBody);
}
