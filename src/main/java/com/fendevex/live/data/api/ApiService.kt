/*
 * Declares the app's Retrofit contract with its REST backend. Each suspend method binds one HTTP
 * verb and path to a call, and the converter set on the Retrofit instance turns the JSON reply
 * into the declared return type. Methods that return a model type throw when the status is not
 * 2xx. updateUserPrivacySettings returns Response<Unit>, so its caller checks the status itself,
 * and methods that return JsonObject hand back the raw Gson tree. Every path starts with a slash,
 * so Retrofit resolves it against the host of the base URL and drops any path segment the base URL
 * carries. No method declares a header parameter, so any auth must come from the HTTP client
 * underneath.
 */
package com.fendevex.live.data.api

import com.google.gson.JsonObject
import com.fendevex.live.data.model.ActivityListResponse
import com.fendevex.live.data.model.AddressListResponse
import com.fendevex.live.data.model.ApiResponse
import com.fendevex.live.data.model.BlockedUsersResponse
import com.fendevex.live.data.model.CarouselListEnvelope
import com.fendevex.live.data.model.CartCountResponse
import com.fendevex.live.data.model.CartItem
import com.fendevex.live.data.model.CartListResponse
import com.fendevex.live.data.model.Category
import com.fendevex.live.data.model.CodeLoginRequest
import com.fendevex.live.data.model.CommentLikeResult
import com.fendevex.live.data.model.CommentListResponse
import com.fendevex.live.data.model.CommentRequest
import com.fendevex.live.data.model.CreateAddressRequest
import com.fendevex.live.data.model.CreateAddressResponse
import com.fendevex.live.data.model.CreateCommentResponse
import com.fendevex.live.data.model.CreateOrderRequest
import com.fendevex.live.data.model.CreateOrderResponse
import com.fendevex.live.data.model.CreatePostRequest
import com.fendevex.live.data.model.DailySignInResponse
import com.fendevex.live.data.model.FavoriteStatusResponse
import com.fendevex.live.data.model.FollowersResponse
import com.fendevex.live.data.model.FollowingResponse
import com.fendevex.live.data.model.HotProductsResponse
import com.fendevex.live.data.model.HotSearchResponse
import com.fendevex.live.data.model.LikeResponse
import com.fendevex.live.data.model.LikeUser
import com.fendevex.live.data.model.LiveStream
import com.fendevex.live.data.model.LiveStreamListEnvelope
import com.fendevex.live.data.model.LoginRequest
import com.fendevex.live.data.model.LoginResponse
import com.fendevex.live.data.model.MallOrderListResponse
import com.fendevex.live.data.model.Match
import com.fendevex.live.data.model.Order
import com.fendevex.live.data.model.OrderActionResponse
import com.fendevex.live.data.model.OrderCounts
import com.fendevex.live.data.model.PayOrderResponse
import com.fendevex.live.data.model.Player
import com.fendevex.live.data.model.PlayerComment
import com.fendevex.live.data.model.PlayerCommentRequest
import com.fendevex.live.data.model.PlayerCommentsData
import com.fendevex.live.data.model.PlayerMatchesData
import com.fendevex.live.data.model.PlayerRatingSummary
import com.fendevex.live.data.model.PlayerTierVoteData
import com.fendevex.live.data.model.PlayerTierVoteRequest
import com.fendevex.live.data.model.Post
import com.fendevex.live.data.model.PostComment
import com.fendevex.live.data.model.PostCommentListResponse
import com.fendevex.live.data.model.PostListResponse
import com.fendevex.live.data.model.ProductDetail
import com.fendevex.live.data.model.ProductFavoritesResponse
import com.fendevex.live.data.model.ProductListResponse
import com.fendevex.live.data.model.SearchResponse
import com.fendevex.live.data.model.SendCodeRequest
import com.fendevex.live.data.model.SendCodeResponse
import com.fendevex.live.data.model.SignInStatusResponse
import com.fendevex.live.data.model.SportEvent
import com.fendevex.live.data.model.StandardResponse
import com.fendevex.live.data.model.UnreadMessageCountResponse
import com.fendevex.live.data.model.UpdateAddressRequest
import com.fendevex.live.data.model.UpdateUserRequest
import com.fendevex.live.data.model.UpdateUserResponse
import com.fendevex.live.data.model.User
import com.fendevex.live.data.model.UserMessageListResponse
import com.fendevex.live.data.model.UserPointsResponse
import com.fendevex.live.data.model.UserProfile
import com.fendevex.live.data.model.VoteRequest
import com.fendevex.live.data.model.VoteResponse
import com.fendevex.live.data.model.WatchHistoryListResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit.create generates the implementation from these annotations. A Kotlin default on a
 * parameter is filled in before Retrofit sees the call, so the default value is always sent.
 */
interface ApiService {

    // ==================== 用户认证 ====================

    @POST("/api/user/send-code")
    suspend fun sendCode(@Body request: SendCodeRequest): SendCodeResponse

    /**
     * Takes a CodeLoginRequest body and returns the same LoginResponse type as password login, so
     * callers can handle both login paths the same way.
     */
    @POST("/api/user/login-by-code")
    suspend fun loginByCode(@Body request: CodeLoginRequest): LoginResponse

    @POST("/api/user/login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    // ==================== 用户信息 ====================

    @GET("/api/user/user")
    suspend fun getCurrentUserInfo(): User

    /**
     * getUserProfilePublic requests this same path and returns the same UserProfile type, so the
     * two calls are interchangeable on the wire.
     */
    @GET("/api/users/{userId}/profile")
    suspend fun getUserProfile(@Path("userId") userId: Int): UserProfile

    @GET("/api/user/points")
    suspend fun getUserPoints(): UserPointsResponse

    /**
     * Returns an untyped JsonObject, so the caller reads the fields by name. Page defaults to 1
     * and page size to 50.
     */
    @GET("/api/user/points/history")
    suspend fun getPointsHistory(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 50
    ): JsonObject

    @POST("/api/user/points/signin")
    suspend fun dailySignIn(): DailySignInResponse

    @GET("/api/user/points/signin/status")
    suspend fun getSignInStatus(): SignInStatusResponse

    // ==================== 分类和直播 ====================

    @GET("/api/categories")
    suspend fun getCategories(): ApiResponse<List<Category>>

    @GET("/api/live-streams")
    suspend fun getLiveStreams(
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
        @Query("category_id") categoryId: Int? = null,
        @Query("status") status: String? = null,
        @Query("keyword") keyword: String? = null
    ): LiveStreamListEnvelope

    @GET("/api/live-streams/{liveStreamId}")
    suspend fun getLiveStreamDetail(@Path("liveStreamId") liveStreamId: Int): LiveStream

    /**
     * A bodiless POST keyed only by the path id; the reply is wrapped in ApiResponse with a
     * MessageResponse payload.
     */
    @POST("/api/live-streams/{liveStreamId}/view")
    suspend fun recordLiveStreamView(@Path("liveStreamId") liveStreamId: Int): ApiResponse<MessageResponse>

    // ==================== 赛事 ====================

    @GET("/api/events")
    suspend fun getEvents(): ApiResponse<List<SportEvent>>

    // ==================== 比赛相关 ====================

    @GET("/api/matches/by_live_stream/{liveStreamId}")
    suspend fun getMatchByLiveStreamId(@Path("liveStreamId") liveStreamId: Int): ApiResponse<Match>

    /**
     * The keyword is non-null and Retrofit URL-encodes it, so spaces and non-ASCII text are safe
     * to pass as they are.
     */
    @GET("/api/matches/search")
    suspend fun searchMatches(@Query("keyword") keyword: String): ApiResponse<List<Match>>

    /**
     * The date is sent as a raw string; nothing here checks its format, so the caller must match
     * what the server parses.
     */
    @GET("/api/matches")
    suspend fun getMatches(@Query("date") date: String): ApiResponse<List<Match>>

    /**
     * Reserving uses a JSON body, while cancelMatchReservation below uses DELETE with the match id
     * in the path.
     */
    @POST("/api/user/matches/reserve")
    suspend fun reserveMatch(@Body request: ReserveMatchRequest): ApiResponse<Map<String, String>>

    @GET("/api/user/matches/reservations")
    suspend fun getMyReservations(): ApiResponse<List<Match>>

    @DELETE("/api/user/matches/reserve/{matchId}")
    suspend fun cancelMatchReservation(@Path("matchId") matchId: Int): ApiResponse<Map<String, String>>

    // ==================== 评论相关 ====================

    @GET("/api/live-streams/{liveStreamId}/comments")
    suspend fun getLiveStreamComments(
        @Path("liveStreamId") liveStreamId: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): CommentListResponse

    /**
     * Posts the comment as a JSON CommentRequest. createPostComment sends the same request type to
     * the post endpoint.
     */
    @POST("/api/live-streams/{liveStreamId}/comments")
    suspend fun createLiveStreamComment(
        @Path("liveStreamId") liveStreamId: Int,
        @Body request: CommentRequest
    ): CreateCommentResponse

    // ==================== 球员相关 ====================

    @GET("/api/players")
    suspend fun getPlayers(): ApiResponse<List<Player>>

    /**
     * Sort defaults to "top", and paging defaults to page 1 with 20 items.
     */
    @GET("/api/players/{playerId}/comments")
    suspend fun getPlayerComments(
        @Path("playerId") playerId: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
        @Query("sort") sort: String = "top"
    ): ApiResponse<PlayerCommentsData>

    @POST("/api/players/{playerId}/comments")
    suspend fun createPlayerComment(
        @Path("playerId") playerId: Int,
        @Body request: PlayerCommentRequest
    ): ApiResponse<PlayerComment>

    /**
     * A bodiless POST keyed only by the comment id, not the player.
     */
    @POST("/api/players/comments/{commentId}/like")
    suspend fun likePlayerComment(@Path("commentId") commentId: Int): ApiResponse<CommentLikeResult>

    @GET("/api/players/{playerId}/tier-votes")
    suspend fun getPlayerTierVotes(@Path("playerId") playerId: Int): ApiResponse<PlayerTierVoteData>

    @GET("/api/players/{playerId}/rating")
    suspend fun getPlayerRating(@Path("playerId") playerId: Int): ApiResponse<PlayerRatingSummary>

    /**
     * Returns the same PlayerTierVoteData type as getPlayerTierVotes, so a screen can replace its
     * vote data with this response.
     */
    @POST("/api/players/{playerId}/tier-votes")
    suspend fun submitPlayerTierVote(
        @Path("playerId") playerId: Int,
        @Body request: PlayerTierVoteRequest
    ): ApiResponse<PlayerTierVoteData>

    @GET("/api/players/{playerId}/matches")
    suspend fun getPlayerMatches(
        @Path("playerId") playerId: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): ApiResponse<PlayerMatchesData>

    // ==================== 投票相关 ====================

    @POST("/api/user/activities/{activityId}/vote")
    suspend fun voteActivity(
        @Path("activityId") activityId: Int,
        @Body request: VoteRequest
    ): VoteResponse

    // ==================== 用户账号与隐私 ====================

    @PUT("/api/user/update")
    suspend fun updateUserInfo(@Body request: UpdateUserRequest): UpdateUserResponse

    /**
     * This method and the account calls after it return MessageResponse directly, without the
     * ApiResponse wrapper, so they are parsed at the top level of the reply.
     */
    @POST("/api/user/bind-phone")
    suspend fun bindPhone(@Body request: BindPhoneRequest): MessageResponse

    @POST("/api/user/change-phone")
    suspend fun changePhone(@Body request: ChangePhoneRequest): MessageResponse

    @POST("/api/user/real-name-verify")
    suspend fun realNameVerify(@Body request: RealNameVerifyRequest): MessageResponse

    @POST("/api/user/verify-phone-code")
    suspend fun verifyPhoneCode(@Body request: VerifyPhoneCodeRequest): MessageResponse

    @GET("/api/user/devices")
    suspend fun getLoginDevices(): LoginDevicesResponse

    /**
     * offlineAllDevices below takes no body, while this call names the single device in its
     * OfflineDeviceRequest.
     */
    @POST("/api/user/devices/offline")
    suspend fun offlineDevice(@Body request: OfflineDeviceRequest): MessageResponse

    @POST("/api/user/devices/offline-all")
    suspend fun offlineAllDevices(): MessageResponse

    @POST("/api/user/cancel-account")
    suspend fun cancelAccount(@Body request: CancelAccountRequest): MessageResponse

    @POST("/api/user/watch-history")
    suspend fun addWatchHistory(@Body request: AddWatchHistoryRequest): ApiResponse<Map<String, String>>

    /**
     * With no arguments this asks for the "live" type, page 1, 100 entries.
     */
    @GET("/api/user/watch-history")
    suspend fun getWatchHistory(
        @Query("type") type: String = "live",
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 100
    ): ApiResponse<WatchHistoryListResponse>

    /**
     * The type goes in the query string of a POST with an empty body. A call with no argument
     * clears only the "live" history.
     */
    @POST("/api/user/watch-history/clear")
    suspend fun clearWatchHistory(
        @Query("type") type: String = "live"
    ): ApiResponse<Map<String, String>>

    /**
     * Type and isRead are left out of the URL when null, so the default call lists every message.
     * isRead is an Int, and the caller passes the numeric value as it is.
     */
    @GET("/api/user/messages")
    suspend fun getUserMessages(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 50,
        @Query("type") type: String? = null,
        @Query("is_read") isRead: Int? = null
    ): UserMessageListResponse

    @GET("/api/user/messages/unread-count")
    suspend fun getUnreadMessageCount(): ApiResponse<UnreadMessageCountResponse>

    @PUT("/api/user/messages/{messageId}/read")
    suspend fun markMessageRead(@Path("messageId") messageId: Int): ApiResponse<Map<String, String>>

    @PUT("/api/user/messages/read-all")
    suspend fun markAllMessagesRead(): ApiResponse<Map<String, String>>

    @DELETE("/api/user/messages/{messageId}")
    suspend fun deleteMessage(@Path("messageId") messageId: Int): ApiResponse<Map<String, String>>

    @GET("/api/user/settings")
    suspend fun getUserPrivacySettings(): UserPrivacySettingsResponse

    /**
     * Unlike most calls here, this returns Response<Unit>, so a non-2xx status does not throw. The
     * caller must check isSuccessful(), and any body is discarded.
     */
    @PUT("/api/user/settings")
    suspend fun updateUserPrivacySettings(@Body request: UserPrivacySettingsRequest): Response<Unit>

    @GET("/api/user/live-streams/{liveStreamId}/activities")
    suspend fun getLiveStreamActivities(@Path("liveStreamId") liveStreamId: Int): ActivityListResponse

    /**
     * Wrapped in StandardResponse rather than ApiResponse, with config values as a
     * string-to-string map.
     */
    @GET("/api/app-config")
    suspend fun getAppConfig(): StandardResponse<Map<String, String>>

    @Multipart
    @POST("/api/user/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part): UploadResponse

    // ==================== 商城相关 ====================

    @GET("/api/mall/categories")
    suspend fun getProductCategories(): JsonObject

    /**
     * All filters and paging are nullable and omitted when null, so the server applies its own
     * defaults.
     */
    @GET("/api/mall/products")
    suspend fun getProducts(
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
        @Query("category_id") categoryId: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("sort") sort: String? = null
    ): ProductListResponse

    @GET("/api/mall/products/hot")
    suspend fun getHotProducts(): HotProductsResponse

    @GET("/api/mall/products/{id}")
    suspend fun getProductDetail(@Path("id") id: Int): ProductDetail

    /**
     * Bodiless POST keyed by product id; togglePostFavorite returns the same FavoriteResponse type
     * for posts.
     */
    @POST("/api/mall/products/{productId}/favorite")
    suspend fun toggleProductFavorite(@Path("productId") productId: Int): FavoriteResponse

    /**
     * Takes the product and quantity in an AddToCartRequest body; getCartCount gives the badge
     * total separately from the paged getCart list.
     */
    @POST("/api/mall/cart")
    suspend fun addToCart(@Body request: AddToCartRequest): AddToCartResponse

    @GET("/api/mall/cart")
    suspend fun getCart(
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): CartListResponse

    @GET("/api/mall/cart/count")
    suspend fun getCartCount(): CartCountResponse

    /**
     * ApiResponse<Unit> means only the envelope matters; the payload type carries no data.
     */
    @DELETE("/api/mall/cart/{cartId}")
    suspend fun deleteCartItem(@Path("cartId") cartId: Int): ApiResponse<Unit>

    /**
     * The cart row id goes in the path and the changes in an UpdateCartRequest body; the reply
     * holds the resulting CartItem.
     */
    @PUT("/api/mall/cart/{cartId}")
    suspend fun updateCartItem(
        @Path("cartId") cartId: Int,
        @Body request: UpdateCartRequest
    ): ApiResponse<CartItem>

    // ==================== 订单相关 ====================

    @POST("/api/mall/orders")
    suspend fun createOrder(@Body request: CreateOrderRequest): CreateOrderResponse

    @GET("/api/mall/orders/{orderId}")
    suspend fun getOrderDetail(@Path("orderId") orderId: Int): Order

    /**
     * A null status leaves the filter out, so all orders come back. Paging defaults to page 1 with
     * 20 items.
     */
    @GET("/api/mall/orders")
    suspend fun getMyOrders(
        @Query("status") status: Int? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): MallOrderListResponse

    /**
     * payOrder, verifyOrderPayment, cancelOrder and confirmOrder are all bodiless POSTs that
     * differ only in the last path segment; the last three share OrderActionResponse.
     */
    @POST("/api/mall/orders/{orderId}/pay")
    suspend fun payOrder(@Path("orderId") orderId: Int): PayOrderResponse

    @POST("/api/mall/orders/{orderId}/verify-payment")
    suspend fun verifyOrderPayment(@Path("orderId") orderId: Int): OrderActionResponse

    @POST("/api/mall/orders/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId") orderId: Int): OrderActionResponse

    @POST("/api/mall/orders/{orderId}/confirm")
    suspend fun confirmOrder(@Path("orderId") orderId: Int): OrderActionResponse

    /**
     * Returns OrderCounts directly, without an envelope.
     */
    @GET("/api/mall/orders/counts")
    suspend fun getOrderCounts(): OrderCounts

    // ==================== 收货地址相关 ====================

    @GET("/api/user/addresses")
    suspend fun getAddresses(): AddressListResponse

    @POST("/api/user/addresses")
    suspend fun createAddress(@Body request: CreateAddressRequest): CreateAddressResponse

    /**
     * Returns CreateAddressResponse, the same type as createAddress, so both replies can be parsed
     * the same way.
     */
    @PUT("/api/user/addresses/{id}")
    suspend fun updateAddress(
        @Path("id") id: Int,
        @Body request: UpdateAddressRequest
    ): CreateAddressResponse

    /**
     * Deletion replies with an ApiResponse map rather than the address type.
     */
    @DELETE("/api/user/addresses/{id}")
    suspend fun deleteAddress(@Path("id") id: Int): ApiResponse<Map<String, String>>

    @PUT("/api/user/addresses/{id}/default")
    suspend fun setDefaultAddress(@Path("id") id: Int): ApiResponse<Map<String, String>>

    // ==================== 轮播 ====================

    @GET("/api/carousels")
    suspend fun getCarousels(
        @Query("is_product_carousel") isProductCarousel: Int? = null
    ): CarouselListEnvelope

    // ==================== 热词 ====================

    @GET("/api/hot-searches")
    suspend fun getHotSearches(): HotSearchResponse

    // ==================== 综合搜索 ====================

    @GET("/api/search")
    suspend fun search(
        @Query("keyword") keyword: String,
        @Query("type") type: String = "all"
    ): SearchResponse

    // ==================== 用户收藏相关 ====================

    @GET("/api/users/{userId}/favorites")
    suspend fun getUserFavorites(
        @Path("userId") userId: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): PostListResponse

    /**
     * Asks about a single post by id. getFavoritesCount gives the current user's total instead.
     */
    @GET("/api/posts/{postId}/favorite-status")
    suspend fun getPostFavoriteStatus(@Path("postId") postId: Int): FavoriteStatusResponse

    @GET("/api/user/favorites/count")
    suspend fun getFavoritesCount(): FavoritesCountResponse

    /**
     * This path has no user id and returns ProductFavoritesResponse. getUserFavorites above reads
     * /api/users/{userId}/favorites and returns a PostListResponse instead.
     */
    @GET("/api/user/favorites")
    suspend fun getUserFavoritedProducts(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): ProductFavoritesResponse

    // ==================== 用户主页 / 社区 ====================

    @GET("/api/users/{userId}/profile")
    suspend fun getUserProfilePublic(@Path("userId") userId: Int): UserProfile

    /**
     * Paging defaults to page 1 and 10 items; categoryId and tab are left out when null.
     */
    @GET("/api/posts")
    suspend fun getPosts(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 10,
        @Query("category_id") categoryId: Int? = null,
        @Query("tab") tab: String? = null
    ): PostListResponse

    @GET("/api/posts/{postId}")
    suspend fun getPostDetail(@Path("postId") postId: Int): Post

    /**
     * A bodiless POST per post id; the current state comes back in LikeResponse.
     */
    @POST("/api/posts/{postId}/like")
    suspend fun toggleLike(@Path("postId") postId: Int): LikeResponse

    /**
     * Defaults to a short first page of 5 comments sorted by "hot". Note the query key is sort_by
     * here but sort in getPlayerComments and getProducts.
     */
    @GET("/api/posts/{postId}/comments")
    suspend fun getPostComments(
        @Path("postId") postId: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 5,
        @Query("sort_by") sortBy: String = "hot"
    ): PostCommentListResponse

    @POST("/api/posts/{postId}/comments")
    suspend fun createPostComment(
        @Path("postId") postId: Int,
        @Body request: CommentRequest
    ): ApiResponse<PostComment>

    /**
     * Both ids fill path segments, so the comment is addressed under its post.
     */
    @POST("/api/posts/{postId}/comments/{commentId}/like")
    suspend fun toggleCommentLike(
        @Path("postId") postId: Int,
        @Path("commentId") commentId: Int
    ): LikeResponse

    @POST("/api/posts/{postId}/favorite")
    suspend fun togglePostFavorite(@Path("postId") postId: Int): FavoriteResponse

    /**
     * Limit defaults to 5 and caps the list of LikeUser entries returned.
     */
    @GET("/api/posts/{postId}/likes")
    suspend fun getLikes(
        @Path("postId") postId: Int,
        @Query("limit") limit: Int = 5
    ): ApiResponse<List<LikeUser>>

    /**
     * Bodiless POST under /api/user/users/{userId}. followUser and unfollowUser below use separate
     * endpoints with the id as a query parameter.
     */
    @POST("/api/user/users/{userId}/follow")
    suspend fun toggleFollow(@Path("userId") userId: Int): FollowResponse

    @GET("/api/user/users/{userId}/follow-status")
    suspend fun getFollowStatus(@Path("userId") userId: Int): FollowStatusResponse

    @GET("/api/users/{userId}/posts")
    suspend fun getUserPosts(
        @Path("userId") userId: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): PostListResponse

    @POST("/api/posts")
    suspend fun createPost(@Body request: CreatePostRequest): ApiResponse<Post>

    /**
     * Returns a raw JsonObject; the caller reads whatever result fields it needs by name.
     */
    @DELETE("/api/posts/{postId}")
    suspend fun deletePost(@Path("postId") postId: Int): JsonObject

    /**
     * reportPost and reportComment send the same ReportRequest body. Their Map<String, Any>
     * payload is parsed by Gson, which turns JSON numbers into Double, so a 1 arrives as 1.0.
     */
    @POST("/api/posts/{postId}/report")
    suspend fun reportPost(
        @Path("postId") postId: Int,
        @Body request: ReportRequest
    ): ApiResponse<Map<String, Any>>

    @POST("/api/comments/{commentId}/report")
    suspend fun reportComment(
        @Path("commentId") commentId: Int,
        @Body request: ReportRequest
    ): ApiResponse<Map<String, Any>>

    /**
     * getFollowers and getFollowing both default to page 1 with 20 items and take no user id.
     */
    @GET("/api/user/followers")
    suspend fun getFollowers(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): FollowersResponse

    @GET("/api/user/following")
    suspend fun getFollowing(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): FollowingResponse

    /**
     * The id travels as a query parameter on a POST with an empty body. The FollowResponse comes
     * wrapped in ApiResponse here, but unwrapped from toggleFollow.
     */
    @POST("/api/user/follow")
    suspend fun followUser(
        @Query("followed_user_id") followedUserId: Int
    ): ApiResponse<FollowResponse>

    @POST("/api/user/unfollow")
    suspend fun unfollowUser(
        @Query("followed_user_id") followedUserId: Int
    ): ApiResponse<Map<String, String>>

    /**
     * Block and unblock share one path and differ only in verb, POST versus DELETE.
     */
    @POST("/api/user/blocked/{userId}")
    suspend fun blockUser(@Path("userId") userId: Int): ApiResponse<Map<String, String>>

    @DELETE("/api/user/blocked/{userId}")
    suspend fun unblockUser(@Path("userId") userId: Int): ApiResponse<Map<String, String>>

    /**
     * Paged like the follower lists, defaulting to page 1 with 20 items.
     */
    @GET("/api/user/blocked")
    suspend fun getBlockedUsers(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): BlockedUsersResponse
}
