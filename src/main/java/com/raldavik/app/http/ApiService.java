/*
 * Declares the app's server calls as one Retrofit interface, sent to a host set by whatever
 * Retrofit instance builds it. Every method is an HTTP POST with one caller-built OkHttp
 * RequestBody and returns an RxJava 2 Observable of BaseResult, whose type argument is the parsed
 * payload or Object when none is read. Calls fall into account and profile, shop, service and
 * market, chat, cart, order and refund, coupon, activity, and release or feedback groups. A path
 * with a leading slash resolves from the host root. A path without one resolves relative to the
 * base URL's path, so the two forms match only when the base URL has no path.
 */
package com.raldavik.app.http;

import okhttp3.RequestBody;

import com.raldavik.app.express.Trace;
import com.raldavik.app.model.AccountCancellationBean;
import com.raldavik.app.model.ActivitiesInvolvedBean;
import com.raldavik.app.model.ActivitiesItemBean;
import com.raldavik.app.model.ActivitiesItemDetailBean;
import com.raldavik.app.model.AdInfoBean;
import com.raldavik.app.model.AddShoppingCartBean;
import com.raldavik.app.model.AdvanceBean;
import com.raldavik.app.model.AllServicesBean;
import com.raldavik.app.model.AppReleaseBean;
import com.raldavik.app.model.AppReleaseDetailBean;
import com.raldavik.app.model.AssessCenterBean;
import com.raldavik.app.model.AvatarBean;
import com.raldavik.app.model.BookToSettlementBean;
import com.raldavik.app.model.BsCommentariesBean;
import com.raldavik.app.model.CheckApplyBean;
import com.raldavik.app.model.CheckVersionBean;
import com.raldavik.app.model.CityBean;
import com.raldavik.app.model.CommentSearchBean;
import com.raldavik.app.model.CommentTypeBean;
import com.raldavik.app.model.CommunityBean;
import com.raldavik.app.model.CommunityTypeBean;
import com.raldavik.app.model.CouponFilterBean;
import com.raldavik.app.model.CouponTypeBean;
import com.raldavik.app.model.DeliveryAreaBean;
import com.raldavik.app.model.ExpressCompanyBean;
import com.raldavik.app.model.FindItemBean;
import com.raldavik.app.model.FindItemDetailBean;
import com.raldavik.app.model.FindMyCommentaryNumBean;
import com.raldavik.app.model.FindTagsBean;
import com.raldavik.app.model.FollowStoreBean;
import com.raldavik.app.model.FunctionManageBean;
import com.raldavik.app.model.HelpDetailBean;
import com.raldavik.app.model.HelpServiceListBean;
import com.raldavik.app.model.JoinListBean;
import com.raldavik.app.model.LabelsBean;
import com.raldavik.app.model.LoginBean;
import com.raldavik.app.model.MallBean;
import com.raldavik.app.model.MallDetailBean;
import com.raldavik.app.model.MallListBean;
import com.raldavik.app.model.MerchantCouponsBean;
import com.raldavik.app.model.MineInfoBean;
import com.raldavik.app.model.MobileCodeBean;
import com.raldavik.app.model.MyBookingItemBean;
import com.raldavik.app.model.MyCollectBean;
import com.raldavik.app.model.MyFootprintBean;
import com.raldavik.app.model.MyMovingBean;
import com.raldavik.app.model.MyOrderDetailBean;
import com.raldavik.app.model.MyReserveDetailBean;
import com.raldavik.app.model.NoEvaluationBean;
import com.raldavik.app.model.NotificationBean;
import com.raldavik.app.model.PaymentWayBean;
import com.raldavik.app.model.PriceRangeBean;
import com.raldavik.app.model.QrCodeShareBean;
import com.raldavik.app.model.RefundOrderBean;
import com.raldavik.app.model.RefundingOrderNumBean;
import com.raldavik.app.model.ReportTypeBean;
import com.raldavik.app.model.SelectTimeBean;
import com.raldavik.app.model.ServiceBean;
import com.raldavik.app.model.ServiceDetailBean;
import com.raldavik.app.model.ServiceListBean;
import com.raldavik.app.model.ServiceOrderBean;
import com.raldavik.app.model.ServiceTypeBean;
import com.raldavik.app.model.SettlementBean;
import com.raldavik.app.model.ShieldBean;
import com.raldavik.app.model.ShopCommentariesBean;
import com.raldavik.app.model.ShopEchoBean;
import com.raldavik.app.model.ShopInfoBean;
import com.raldavik.app.model.ShopTypeBean;
import com.raldavik.app.model.ShoppingCartTotalInfo;
import com.raldavik.app.model.ShoppingCartTotalNumBean;
import com.raldavik.app.model.SubmitOrderBean;
import com.raldavik.app.model.SysAgreementBean;
import com.raldavik.app.model.UnitBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.model.UserOrderBean;
import com.raldavik.app.news.bean.MqConfigBean;
import com.raldavik.app.news.bean.RabbitBean;
import com.raldavik.app.news.bean.RecentChatRecordsBean;
import com.raldavik.app.news.bean.ReceptionChatList;
import com.raldavik.app.news.bean.ReceptionMQ;
import com.raldavik.app.news.bean.UnMessageBean;
import com.raldavik.app.news.bean.UserInfoBean;
import com.raldavik.app.shoppingcart.ShoppingCartBean;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.Observable;

/**
 * Retrofit builds the implementation at runtime, which needs an RxJava 2 call adapter and a
 * converter for each result type. Each returned Observable is cold: no request is sent until it is
 * subscribed to, and every new subscription sends the request again. Some paths are shared by two
 * methods that parse the same response into different types: searchCommonList and storeCommonList,
 * updateFileByType and updateSingleFileByType, and findMyCommentaryList and findMyCommentaryList1.
 * Only generateToken declares a Content-Type header. That header replaces the media type carried
 * by the RequestBody passed in.
 */
public interface ApiService {

    /**
     * 用户登录
     */
    @POST("/authentication/form")
    Observable<BaseResult<LoginBean>> login(@Body RequestBody requestParamBody);

    /**
     * 检查是否登录
     */
    @POST("/authentication/checkLoginStatus")
    Observable<BaseResult<Object>> checkLoginStatus(@Body RequestBody requestParamBody);

    /**
     * 注销登录
     */
    @POST("/authentication/logout")
    Observable<BaseResult<Object>> logout(@Body RequestBody requestParamBody);

    /**
     * 生成app token
     */
    @Headers({"Content-Type: application/json"})
    @POST("/authentication/generateToken")
    Observable<BaseResult<LoginBean>> generateToken(@Body RequestBody requestParamBody);

    /**
     * 应用推广二维码生成
     */
    @POST("/authentication/generateAppShareQrCode")
    Observable<BaseResult<QrCodeShareBean>> generateAppShareQrCode(@Body RequestBody requestParamBody);

    /**
     * 应用推广链接生成
     */
    @POST("authentication/generateAppPromoteUrl")
    Observable<BaseResult<QrCodeShareBean>> generateAppPromoteUrl(@Body RequestBody requestParamBody);

    /**
     * 地区联动-查询所有地区详细信息
     */
    @POST("/user/v1/config/getCities")
    Observable<BaseResult<CityBean>> getCities(@Body RequestBody requestParamBody);

    /**
     * 发送手机短信验证码
     */
    @POST("/user/v1/users/sendCode")
    Observable<BaseResult<MobileCodeBean>> sendCode(@Body RequestBody requestParamBody);

    /**
     * 发送邮箱验证码
     */
    @POST("user/v1/users/sendMailCode")
    Observable<BaseResult<MobileCodeBean>> sendMailCode(@Body RequestBody requestParamBody);

    /**
     * 用户注销账号
     */
    @POST("user/v1/users/logoffAccount")
    Observable<BaseResult<Object>> logoffAccount(@Body RequestBody requestParamBody);

    /**
     * 获取帮助与服务下的分类名称
     */
    @POST("/user/v1/tags/getHelpAndServiceType")
    Observable<BaseResult<List<MineInfoBean.HelpServiceTagListBean>>> getHelpAndServiceType(@Body RequestBody requestParamBody);

    /**
     * 根据分类ID获取帮助与服务详细信息
     */
    @POST("/user/v1/tags/getHelpAndService")
    Observable<BaseResult<HelpServiceListBean>> getHelpAndService(@Body RequestBody requestParamBody);

    /**
     * 根据问题ID获取问题解决方式
     */
    @POST("/user/v1/tags/getHelpAndServiceDetail")
    Observable<BaseResult<HelpDetailBean>> getHelpAndServiceDetail(@Body RequestBody requestParamBody);

    /**
     * 修改【我的】个人信息
     */
    @POST("/user/v1/users/updateMyInfo")
    Observable<BaseResult<Object>> updateMyInfo(@Body RequestBody requestParamBody);


    /**
     * 获取【我的】首页的个人信息
     */
    @POST("/user/v1/users/getMineIndex")
    Observable<BaseResult<MineInfoBean>> getMineIndex(@Body RequestBody requestParamBody);

    /**
     * 根据分类获取地址列表
     */
    @POST("/user/v1/users/findCommunityType")
    Observable<BaseResult<List<CommunityTypeBean>>> findCommunityType(@Body RequestBody requestParamBody);

    /**
     * 更新用户头像
     */
    @POST("user/v1/upload/updateAvatar")
    Observable<BaseResult<AvatarBean>> updateAvatar(@Body RequestBody requestParamBody);


    /**
     * 我的收藏的商家列表
     */
    @POST("/user/v1/users/getMyCollectListShopList")
    Observable<BaseResult<FollowStoreBean>> getMyCollectListShopList(@Body RequestBody requestParamBody);

    /**
     * 更新店铺背景
     */
    @POST("user/v1/upload/updateShopBack")
    Observable<BaseResult<AvatarBean>> updateShopBack(@Body RequestBody requestParamBody);

    /**
     * 根据ID获取系统协议
     */
    @POST("/user/v1/sysAgreement/getSysAgreementById")
    Observable<BaseResult<List<SysAgreementBean>>> getSysAgreementById(@Body RequestBody requestParamBody);


    /**
     * 批量上传附件
     */
    @POST("/user/v1/upload/updateFileByType")
    Observable<BaseResult<List<UploadImgBean>>> updateFileByType(@Body RequestBody requestParamBody);

    /**
     * 我的足迹
     */
    @POST("/user/v1/users/getMyHistoryList")
    Observable<BaseResult<MyFootprintBean>> getMyHistoryList(@Body RequestBody requestParamBody);

    /**
     * 店铺设置(保存)
     */
    @POST("user/v1/users/updateShopSettingConfig")
    Observable<BaseResult<Object>> updateShopSettingConfig(@Body RequestBody requestParamBody);

    /**
     * 店铺设置(获取)
     */
    @POST("user/v1/users/getShopSettingConfig")
    Observable<BaseResult<FunctionManageBean>> getShopSettingConfig(@Body RequestBody requestParamBody);

    /**
     * 我的收藏增、减
     */
    @POST("/user/v1/users/collectAndCancel")
    Observable<BaseResult<Object>> collectAndCancel(@Body RequestBody requestParamBody);

    /**
     * 商家详情
     */
    @POST("/user/v1/users/getShopInfo")
    Observable<BaseResult<ShopInfoBean>> getShopInfo(@Body RequestBody requestParamBody);


    /**
     * 商家评论列表
     */
    @POST("/user/v1/users/getShopCommentaries")
    Observable<BaseResult<ShopCommentariesBean>> getShopCommentaries(@Body RequestBody requestParamBody);


    /**
     * 店铺装修下：更新店铺信息
     */
    @POST("/user/v1/users/updateShopSimpleInfo")
    Observable<BaseResult<Object>> updateShopSimpleInfo(@Body RequestBody requestParamBody);

    /**
     * 店铺装修-查询店铺类型
     */
    @POST("/user/v1/users/getShopType")
    Observable<BaseResult<List<ShopTypeBean>>> getShopType(@Body RequestBody requestParamBody);

    /**
     * 查询店铺回显信息
     */
    @POST("/user/v1/users/queryShopEcho")
    Observable<BaseResult<ShopEchoBean>> queryShopEcho(@Body RequestBody requestParamBody);


    /**
     * 商家入驻 更新所有需要更新的信息
     */
    @POST("/user/v1/users/updateShopAuthInfo")
    Observable<BaseResult<Object>> updateShopAuthInfo(@Body RequestBody requestParamBody);

    /**
     * 开店
     */
    @POST("/user/v1/users/openShop")
    Observable<BaseResult<Object>> openShop(@Body RequestBody requestParamBody);

    /**
     * 商圈-首页数据
     */
    @POST("/business/v1/bsMarket/searchMarketHome")
    Observable<BaseResult<MallBean>> searchMarketHome(@Body RequestBody requestParamBody);

    /**
     * 商圈-搜索商圈详情数据
     */
    @POST("/business/v1/bsMarket/searchMarketDetail")
    Observable<BaseResult<MallDetailBean>> searchMarketDetail(@Body RequestBody requestParamBody);


    /**
     * 根据父级ID获取子级title列表
     */
    @POST("/business/v1/bsService/getServiceChildTypes")
    Observable<BaseResult<List<ServiceTypeBean.ChildTagListDTO>>> getServiceChildTypes(@Body RequestBody requestParamBody);


    /**
     * 商圈-列表
     */
    @POST("/business/v1/bsMarket/searchMarketList")
    Observable<BaseResult<MallListBean>> searchMarketList(@Body RequestBody requestParamBody);

    /**
     * 商圈-发布
     */
    @POST("/business/v1/bsMarket/release")
    Observable<BaseResult<List<UnitBean>>> marketRelease(@Body RequestBody requestParamBody);

    /**
     * 服务-搜索服务类型
     */
    @POST("/business/v1/bsService/searchServiceHomeType")
    Observable<BaseResult<ServiceTypeBean>> searchServiceHomeType(@Body RequestBody requestParamBody);

    /**
     * 服务-服务Swiper数据
     */
    @POST("/business/v1/bsService/searchServiceHomeData")
    Observable<BaseResult<ServiceBean>> searchServiceHomeData(@Body RequestBody requestParamBody);

    /**
     * 服务详情
     */
    @POST("/business/v1/bsService/searchServiceDetail")
    Observable<BaseResult<ServiceDetailBean>> searchServiceDetail(@Body RequestBody requestParamBody);

    /**
     * 服务-搜索服务列表
     */
    @POST("/business/v1/bsService/searchServiceList")
    Observable<BaseResult<ServiceListBean>> searchServiceList(@Body RequestBody requestParamBody);

    /**
     * 发布服务
     */
    @POST("/business/v1/bsService/release")
    Observable<BaseResult<Object>> serviceRelease(@Body RequestBody requestParamBody);

    /**
     * 帖子点赞、动态点赞
     */
    @POST("business/v1/bsDiscovery/addAndReduceKudosNum")
    Observable<BaseResult<Object>> addAndReduceKudosNum(@Body RequestBody requestParamBody);

    /**
     * 动态列表、需求列表
     */
    @POST("/business/v1/bsDiscovery/showMyAllDisList")
    Observable<BaseResult<MyMovingBean>> showMyAllDisList(@Body RequestBody requestParamBody);

    /**
     * 商家列表搜索
     */
    @POST("business/v1/commons/searchCommonList")
    Observable<BaseResult<MallListBean>> storeCommonList(@Body RequestBody requestParamBody);


    /**
     * 服务-获取预约时间
     */
    @POST("/business/v1/bsService/getReserveSchedule")
    Observable<BaseResult<SelectTimeBean>> getReserveSchedule(@Body RequestBody requestParamBody);

    /**
     * 查询配送方式
     */
    @POST("/business/v1/product/getDeliveryMethod")
    Observable<BaseResult<List<CommunityTypeBean>>> getDeliveryMethod(@Body RequestBody requestParamBody);

    /**
     * 我的预约
     */
    @POST("/business/v1/bsService/queryMyReserve")
    Observable<BaseResult<ServiceOrderBean>> queryMyReserve(@Body RequestBody requestParamBody);

    /**
     * 查询服务区域列表
     */
    @POST("/user/v1/users/getServiceAreaList")
    Observable<BaseResult<List<DeliveryAreaBean.PageBreakListDTO>>> getServiceAreaList(@Body RequestBody requestParamBody);

    /**
     * 操作我的服务
     */
    @POST("/business/v1/bsService/operateMyService")
    Observable<BaseResult<Object>> operateMyService(@Body RequestBody requestParamBody);

    /**
     * 我的预约详情
     */
    @POST("business/v1/bsService/queryMyReserveDetail")
    Observable<BaseResult<MyReserveDetailBean>> queryMyReserveDetail(@Body RequestBody requestParamBody);

    /**
     * 搜索我的服务
     */
    @POST("/business/v1/bsService/searchMineService")
    Observable<BaseResult<AllServicesBean>> searchMineService(@Body RequestBody requestParamBody);

    /**
     * 我的服务详情(区别于搜索服务)
     */
    @POST("business/v1/bsService/searchMineServiceDetail")
    Observable<BaseResult<ServiceDetailBean>> searchMineServiceDetail(@Body RequestBody requestParamBody);


    /**
     * 服务预约
     */
    @POST("/business/v1/bsService/serviceReserve")
    Observable<BaseResult<Object>> serviceReserve(@Body RequestBody requestParamBody);


    /**
     * 价格区间条件查询
     */
    @POST("/business/v1/bsService/getPriceRange")
    Observable<BaseResult<List<PriceRangeBean>>> getPriceRange(@Body RequestBody requestParamBody);

    /**
     * 查询用户最近的地址
     */
    @POST("/user/v1/commons/getUserNearestLocation")
    Observable<BaseResult<CommunityBean>> getUserNearestLocation(@Body RequestBody requestParamBody);


    /**
     * 距离区间条件查询
     */
    @POST("/business/v1/bsService/getDistanceRange")
    Observable<BaseResult<List<PriceRangeBean>>> getDistanceRange(@Body RequestBody requestParamBody);

    /**
     * 查询我的默认地址
     */
    @POST("/user/v1/users/queryMyDefaultCommunity")
    Observable<BaseResult<CommunityBean>> queryMyDefaultCommunity(@Body RequestBody requestParamBody);

    /**
     * 个人中心--查看个人所有地址列表(查询我的地址)
     */
    @POST("/user/v1/users/queryMyCommunity")
    Observable<BaseResult<List<CommunityBean>>> queryMyCommunity(@Body RequestBody requestParamBody);

    /**
     * 个人中心--操作个人地址
     */
    @POST("/user/v1/users/operationMyCommunity")
    Observable<BaseResult<CommunityBean>> operationMyCommunity(@Body RequestBody requestParamBody);

    /**
     * 服务评论标签列表查询
     */
    @POST("/business/v1/bsService/getCommentaryLabels")
    Observable<BaseResult<List<LabelsBean>>> getCommentaryLabels(@Body RequestBody requestParamBody);

    /**
     * 查询服务类型
     */
    @POST("/business/v1/bsService/getServiceTypes")
    Observable<BaseResult<List<CommentTypeBean>>> getServiceTypes(@Body RequestBody requestParamBody);

    /**
     * 查询商圈类型
     */
    @POST("/business/v1/bsMarket/getMarketTypes")
    Observable<BaseResult<List<CommentTypeBean>>> getMarketTypes(@Body RequestBody requestParamBody);

    /**
     * 查询服务单位
     */
    @POST("/business/v1/bsService/getServiceUnit")
    Observable<BaseResult<List<UnitBean>>> getServiceUnit(@Body RequestBody requestParamBody);

    /**
     * 搜索商家评论信息
     */
    @POST("business/v1/commons/searchCommonList")
    Observable<BaseResult<CommentSearchBean>> searchCommonList(@Body RequestBody requestParamBody);

    /**
     * 我的收藏
     */
    @POST("/user/v1/users/getMyCollectList")
    Observable<BaseResult<MyCollectBean>> getMyCollectList(@Body RequestBody requestParamBody);

    /**
     * 修改营业/休息中
     */
    @POST("/user/v1/users/closeDownAndOpening")
    Observable<BaseResult<Object>> closeDownAndOpening(@Body RequestBody requestParamBody);

    /**
     * 获取广告信息
     */
    @POST("user/v1/ad/getAdInfo")
    Observable<BaseResult<AdInfoBean>> getAdInfo(@Body RequestBody requestParamBody);


//==============================================================================聊天接口============================================================

    /**
     * 初始化聊天窗口
     */
    @POST("/chat/v2/initChatWindow")
    Observable<BaseResult<ReceptionChatList.ChatSessionListDTO>> initChatWindow(@Body RequestBody requestParamBody);


    /**
     * 获取最近聊天记录
     */
    @POST("/chat/v2/getRecentChatRecords")
    Observable<BaseResult<RecentChatRecordsBean>> getRecentChatRecords(@Body RequestBody requestParamBody);

    /**
     * 获取mq配置信息
     */
    @POST("/chat/v2/getMqConfig")
    Observable<BaseResult<MqConfigBean>> getMqConfig(@Body RequestBody requestParamBody);


    /**
     * 获取聊天会话列表
     */
    @POST("/chat/v2/getChatSessionList")
    Observable<BaseResult<ReceptionChatList>> getChatSessionList(@Body RequestBody requestParamBody);

    /**
     * 聊天页面清空已读，将未读设置为0
     */
    @POST("/chat/v2/cleanChatUnread")
    Observable<BaseResult<ReceptionChatList>> cleanChatUnread(@Body RequestBody requestParamBody);

    /**
     * 发送接收聊天信息
     */
    @POST("/chat/v2/sendMsg")
    Observable<BaseResult<ReceptionMQ>> sendMsg(@Body RequestBody requestParamBody);

    /**
     * 发送接收聊天信息(客服)
     */
    @POST("customer/v2/chat/sendMsg")
    Observable<BaseResult<ReceptionMQ>> sendMsg2(@Body RequestBody requestParamBody);

    /**
     * 聊天信息彻底删除
     */
    @POST("/chat/v2/deleteChatList")
    Observable<BaseResult<Object>> deleteChatList(@Body RequestBody requestParamBody);

    /**
     * 获取所有头像
     */
    @POST("/chat/v2/getChatUserAvatar")
    Observable<BaseResult<List<UserInfoBean>>> getChatUserAvatar(@Body RequestBody requestParamBody);

    /**
     * 获取机器人信息
     */
    @POST("/chat/v2/getChatRobotInfo")
    Observable<BaseResult<RabbitBean>> getChatRobotInfo(@Body RequestBody requestParamBody);

    /**
     * 没读信息数量
     */
    @POST("/chat/v2/getUnreadTotalNumber")
    Observable<BaseResult<UnMessageBean>> getUnreadTotalNumber(@Body RequestBody requestParamBody);

//==============================================================================商城类接口============================================================

    /**
     * 查询支付方式列表
     */
    @POST("/business/v1/product/findPaymentWayList")
    Observable<BaseResult<List<PaymentWayBean>>> findPaymentWayList(@Body RequestBody requestParamBody);

    /**
     * 购买商品去支付
     */
    @POST("/business/v1/order/buyCommoditiesToPay")
    Observable<BaseResult<SubmitOrderBean>> buyCommoditiesToPay(@Body RequestBody requestParamBody);


    /**
     * 预定结算页
     */
    @POST("business/v1/product/reserveBookToSettlement")
    Observable<BaseResult<BookToSettlementBean>> reserveBookToSettlement(@Body RequestBody requestParamBody);

    /**
     * 商圈预定
     */
    @POST("/business/v1/bsMarket/marketBook")
    Observable<BaseResult<Object>> marketBook(@Body RequestBody requestParamBody);


    /**
     * 我的预定(商圈)
     */
    @POST("/business/v1/bsMarket/queryMyBook")
    Observable<BaseResult<MyBookingItemBean>> queryMyBook(@Body RequestBody requestParamBody);


    /**
     * 查询我的购物车
     */
    @POST("business/v1/product/findMyAllShoppingCartList")
    Observable<BaseResult<AdvanceBean>> findMyAllShoppingCartList(@Body RequestBody requestParamBody);

    /**
     * 删除我的购物车
     */
    @POST("business/v1/product/deleteMyAllShoppingCartList")
    Observable<BaseResult<Object>> deleteMyAllShoppingCartList(@Body RequestBody requestParamBody);


    /**
     * 我的订单--延长收货
     */
    @POST("business/v1/order/extendOrderReceiveTime")
    Observable<BaseResult<Object>> extendOrderReceiveTime(@Body RequestBody requestParamBody);

    /**
     * 我的订单物流详情
     */
    @POST("business/v1/order/findMyOrderExpressDetail")
    Observable<BaseResult<Trace>> findMyOrderExpressDetail(@Body RequestBody requestParamBody);

    /**
     * 取消订单
     */
    @POST("/business/v1/order/cancelOrderInfo")
    Observable<BaseResult<Object>> cancelOrderInfo(@Body RequestBody requestParamBody);

    /**
     * 删除订单
     */
    @POST("/business/v1/order/deleteOrderInfo")
    Observable<BaseResult<Object>> deleteOrderInfo(@Body RequestBody requestParamBody);

    /**
     * 确认收货
     */
    @POST("/business/v1/order/confirmReceiptGoods")
    Observable<BaseResult<Object>> confirmReceiptGoods(@Body RequestBody requestParamBody);


    /**
     * 优惠券筛选项
     */
    @POST("business/v1/product/queryCouponFilterItem")
    Observable<BaseResult<List<CouponFilterBean>>> queryCouponFilterItem(@Body RequestBody requestParamBody);

    /**
     * 查询优惠券包
     */
    @POST("business/v1/product/queryCouponPackage")
    Observable<BaseResult<MerchantCouponsBean>> queryCouponPackage(@Body RequestBody requestParamBody);

    /**
     * 我的已领优惠券和过期优惠券
     */
    @POST("business/v1/product/queryMyReceivedCoupon")
    Observable<BaseResult<MerchantCouponsBean>> queryMyReceivedCoupon(@Body RequestBody requestParamBody);

    /**
     * 查询附近优惠券
     */
    @POST("business/v1/product/queryNearbyCoupon")
    Observable<BaseResult<MerchantCouponsBean>> queryNearbyCoupon(@Body RequestBody requestParamBody);

    /**
     * 查询优惠券类型列表
     */
    @POST("business/v1/product/queryCouponTypeList")
    Observable<BaseResult<List<CouponTypeBean>>> queryCouponTypeList(@Body RequestBody requestParamBody);

    /**
     * 领取优惠卷
     */
    @POST("business/v1/product/receiveCoupon")
    Observable<BaseResult<Object>> receiveCoupon(@Body RequestBody requestParamBody);

    /**
     * 商城-优惠券包操作
     */
    @POST("business/v1/product/operCouponPackage")
    Observable<BaseResult<Object>> operCouponPackage(@Body RequestBody requestParamBody);

    /**
     * 点评/分享/举报/屏蔽操作
     */
    @POST("/business/v1/bsDiscovery/shield")
    Observable<BaseResult<ShieldBean>> shield(@Body RequestBody requestParamBody);


    /**
     * 加入购物车
     */
    @POST("/business/v1/product/addShoppingCart")
    Observable<BaseResult<AddShoppingCartBean>> addShoppingCart(@Body RequestBody requestParamBody);


    /**
     * 我的订单-评论
     */
    @POST("/business/v1/order/commentary")
    Observable<BaseResult<Object>> commentary(@Body RequestBody requestParamBody);


    /**
     * 我的订单-确认发货
     */
    @POST("/business/v1/order/confirmDeliverGoods")
    Observable<BaseResult<Object>> confirmDeliverGoods(@Body RequestBody requestParamBody);


    /**
     * 我的订单-取消退款
     */
    @POST("business/v1/order/cancelOrderRefund")
    Observable<BaseResult<Object>> cancelOrderRefund(@Body RequestBody requestParamBody);

    /**
     * 获取快递公司列表
     */
    @POST("business/v1/order/findExpressCompanyList")
    Observable<BaseResult<List<ExpressCompanyBean>>> findExpressCompanyList(@Body RequestBody requestParamBody);

    /**
     * 我的订单-申请退款退货
     */
    @POST("business/v1/order/orderRefund")
    Observable<BaseResult<Object>> orderRefund(@Body RequestBody requestParamBody);


    /**
     * 获取退款退货理由枚举
     */
    @POST("business/v1/order/getRefundReasonList")
    Observable<BaseResult<List<CommunityTypeBean>>> getRefundReasonList(@Body RequestBody requestParamBody);

    /**
     * 获取申请退款类型枚举
     */
    @POST("business/v1/order/getRefundApplyTypeList")
    Observable<BaseResult<List<CommunityTypeBean>>> getRefundApplyTypeList(@Body RequestBody requestParamBody);


    /**
     * 获取是否收到货枚举
     */
    @POST("business/v1/order/getRefundReceivedStatusList")
    Observable<BaseResult<List<CommunityTypeBean>>> getRefundReceivedStatusList(@Body RequestBody requestParamBody);

    /**
     * 申请退款验证
     */
    @POST("business/v1/order/orderRefundVerify")
    Observable<BaseResult<Object>> orderRefundVerify(@Body RequestBody requestParamBody);


    /**
     * 查询我的购物车
     */
    @POST("/business/v1/product/findShoppingCart")
    Observable<BaseResult<ShoppingCartBean>> findShoppingCart(@Body RequestBody requestParamBody);

    /**
     * 删除购物车产品
     */
    @POST("/business/v1/product/deleteShoppingCart")
    Observable<BaseResult<ShoppingCartTotalNumBean>> deleteShoppingCart(@Body RequestBody requestParamBody);

    /**
     * 更新购物车产品数量
     */
    @POST("/business/v1/product/updateShoppingCart")
    Observable<BaseResult<ShoppingCartTotalNumBean>> updateShoppingCart(@Body RequestBody requestParamBody);

    /**
     * 更新订单确认收货人信息
     */
    @POST("/business/v1/order/confirmPayerInfo")
    Observable<BaseResult<Object>> confirmPayerInfo(@Body RequestBody requestParamBody);

    /**
     * 我的订单
     */
    @POST("/business/v1/order/findMyOrderList")
    Observable<BaseResult<UserOrderBean>> findMyOrderList(@Body RequestBody requestParamBody);

    /**
     * 全选购物车
     */
    @POST("/business/v1/product/updateShoppingCartSelectAll")
    Observable<BaseResult<ShoppingCartTotalNumBean>> updateShoppingCartSelectAll(@Body RequestBody requestParamBody);

    /**
     * 我的订单详情
     */
    @POST("/business/v1/order/findMyOrderDetail")
    Observable<BaseResult<MyOrderDetailBean>> findMyOrderDetail(@Body RequestBody requestParamBody);

    /**
     * 根据订单ID查询退款订单列表
     */
    @POST("business/v1/order/findRefundOrderList")
    Observable<BaseResult<RefundOrderBean>> findRefundOrderList(@Body RequestBody requestParamBody);

    /**
     * 根据退款订单ID查询退款订单详情
     */
    @POST("business/v1/order/findRefundOrderDetail")
    Observable<BaseResult<MyOrderDetailBean>> findRefundOrderDetail(@Body RequestBody requestParamBody);

    /**
     * 获取正在退款的订单数量
     */
    @POST("business/v1/order/findRefundingOrderNum")
    Observable<BaseResult<RefundingOrderNumBean>> findRefundingOrderNum(@Body RequestBody requestParamBody);

    /**
     * 修改发货信息
     */
    @POST("business/v1/order/modifyDeliverInfo")
    Observable<BaseResult<Object>> modifyDeliverInfo(@Body RequestBody requestParamBody);

    /**
     * 订单附加权益
     */
    @POST("/business/v1/order/orderAdditionalBenefits")
    Observable<BaseResult<Object>> orderAdditionalBenefits(@Body RequestBody requestParamBody);

    /**
     * 获取所有购物车和商品数量总计
     */
    @POST("/business/v1/product/findShoppingCartTotalInfo")
    Observable<BaseResult<ShoppingCartTotalInfo>> findShoppingCartTotalInfo(@Body RequestBody requestParamBody);

    /**
     * 结算页信息
     */
    @POST("/business/v1/product/toSettlement")
    Observable<BaseResult<SettlementBean>> toSettlement(@Body RequestBody requestParamBody);

    /**
     * 提交订单
     */
    @POST("/business/v1/order/submitOrder")
    Observable<BaseResult<SubmitOrderBean>> submitOrder(@Body RequestBody requestParamBody);


//==================================================================商圈类接口===========================================================================
    /**
     * 评论搜索分类
     */
    @POST("business/v1/commons/getBsCommentaries")
    Observable<BaseResult<BsCommentariesBean>> getBsCommentaries(@Body RequestBody requestParamBody);

    /**
     * 发布评论
     */
    @POST("/business/v1/bsDiscovery/releaseComment")
    Observable<BaseResult<Object>> releaseComment(@Body RequestBody requestParamBody);

    /**
     * 动态搜索
     */
    @POST("/business/v1/search/searchDiscoveryByTerms")
    Observable<BaseResult<FindItemBean>> searchDiscoveryByTerms(@Body RequestBody requestParamBody);

    /**
     * 商圈-发动态
     */
    @POST("/business/v1/bsDiscovery/releaseDiscovery")
    Observable<BaseResult<Object>> releaseDiscovery(@Body RequestBody requestParamBody);

    /**
     * 商圈-搜索动态标签
     */
    @POST("/business/v1/bsDiscovery/findDiscoveryTags")
    Observable<BaseResult<List<FindTagsBean>>> findDiscoveryTags(@Body RequestBody requestParamBody);

    /**
     * 商圈-动态详情
     */
    @POST("/business/v1/search/searchDiscoveryDetailById")
    Observable<BaseResult<FindItemDetailBean>> searchDiscoveryDetailById(@Body RequestBody requestParamBody);

    /**
     * 商圈-搜索我的商圈
     */
    @POST("/business/v1/bsMarket/searchMineMarket")
    Observable<BaseResult<AllServicesBean>> searchMineMarket(@Body RequestBody requestParamBody);

    /**
     * 商圈-我的商圈详情
     */
    @POST("business/v1/bsMarket/searchMineMarketDetail")
    Observable<BaseResult<MallDetailBean>> searchMineMarketDetail(@Body RequestBody requestParamBody);

    /**
     * 操作我的商圈
     */
    @POST("/business/v1/bsMarket/operateMyMarket")
    Observable<BaseResult<Object>> operateMyMarket(@Body RequestBody requestParamBody);

    /**
     * 查询商圈单位
     */
    @POST("/business/v1/bsMarket/getMarketUnit")
    Observable<BaseResult<List<UnitBean>>> getMarketUnit(@Body RequestBody requestParamBody);

    /**
     * 删除动态
     */
    @POST("/business/v1/search/deleteDiscovery")
    Observable<BaseResult<Object>> deleteDiscovery(@Body RequestBody requestParamBody);


    /**
     * 活动开启列表搜索
     */
    @POST("/business/v1/search/searchActivityByTerms")
    Observable<BaseResult<ActivitiesItemBean>> searchActivityByTerms(@Body RequestBody requestParamBody);

    /**
     * 我参与的活动
     */
    @POST("/business/v1/bsActivity/getMyActivityList")
    Observable<BaseResult<ActivitiesInvolvedBean>> getMyActivityList(@Body RequestBody requestParamBody);

    /**
     * 活动开启搜索活动详情
     */
    @POST("/business/v1/search/searchActivityDetailById")
    Observable<BaseResult<ActivitiesItemDetailBean>> searchActivityDetailById(@Body RequestBody requestParamBody);


    /**
     * 我发起的活动详情
     */
    @POST("/business/v1/bsActivity/getMyActivityDetail")
    Observable<BaseResult<ActivitiesItemDetailBean>> getMyActivityDetail(@Body RequestBody requestParamBody);

    /**
     * 查看审核
     */
    @POST("/business/v1/bsActivity/getMyActivityApplyList")
    Observable<BaseResult<CheckApplyBean>> getMyActivityApplyList(@Body RequestBody requestParamBody);

    /**
     * 审核申请
     */
    @POST("/business/v1/bsActivity/activityApplyVerify")
    Observable<BaseResult<Object>> activityApplyVerify(@Body RequestBody requestParamBody);

    /**
     * 根据活动ID查看参与的活动人员
     */
    @POST("/business/v1/bsActivity/getActivityApplyList")
    Observable<BaseResult<JoinListBean>> getActivityApplyList(@Body RequestBody requestParamBody);

    /**
     * 取消活动
     */
    @POST("/business/v1/search/cancelActivity")
    Observable<BaseResult<Object>> cancelActivity(@Body RequestBody requestParamBody);

    /**
     * 删除活动
     */
    @POST("/business/v1/search/deleteActivity")
    Observable<BaseResult<Object>> deleteActivity(@Body RequestBody requestParamBody);

    /**
     * 活动更新
     */
    @POST("business/v1/bsActivity/updateActivity")
    Observable<BaseResult<Object>> updateActivity(@Body RequestBody requestParamBody);

    /**
     * 发布活动
     */
    @POST("/business/v1/bsActivity/releaseActivity")
    Observable<BaseResult<Object>> releaseActivity(@Body RequestBody requestParamBody);


    /**
     * 参与活动
     */
    @POST("/business/v1/bsActivity/activityApply")
    Observable<BaseResult<Object>> activityApply(@Body RequestBody requestParamBody);

    /**
     * 查看活动标签
     */
    @POST("/business/v1/bsActivity/findActivityTags")
    Observable<BaseResult<List<FindTagsBean>>> findActivityTags(@Body RequestBody requestParamBody);


    /**
     * 删除历史记录
     */
    @POST("/user/v1/users/cancelHistory")
    Observable<BaseResult<Object>> cancelHistory(@Body RequestBody requestParamBody);

    /**
     * 应用发布--获取最新版本信息
     */
    @POST("user/v1/appRelease/checkLatestRelease")
    Observable<BaseResult<CheckVersionBean>> checkLatestRelease(@Body RequestBody requestParamBody);

    /**
     * 应用发布--获取版本列表
     */
    @POST("/user/v1/appRelease/getAppReleaseList")
    Observable<BaseResult<AppReleaseBean>> getAppReleaseList(@Body RequestBody requestParamBody);

    /**
     * 应用发布--获取版本详情
     */
    @POST("/user/v1/appRelease/getAppReleaseDetail")
    Observable<BaseResult<AppReleaseDetailBean>> getAppReleaseDetail(@Body RequestBody requestParamBody);


    /**
     * 注销账号原因列表
     */
    @POST("user/v1/users/queryAccountLogoffReasonList")
    Observable<BaseResult<List<AccountCancellationBean>>> queryAccountLogoffReasonList(@Body RequestBody requestParamBody);

    /**
     * 查询反馈类型
     */
    @POST("/business/v1/feedback/findFeedbackType")
    Observable<BaseResult<List<FindTagsBean>>> findFeedbackType(@Body RequestBody requestParamBody);

    /**
     * 提交反馈
     */
    @POST("/business/v1/feedback/submitFeedback")
    Observable<BaseResult<Object>> submitFeedback(@Body RequestBody requestParamBody);

    /**
     * 检查微信支付
     */
    @POST("business/v1/product/checkWxPayByAndroid")
    Observable<BaseResult<Object>> checkWxPay(@Body RequestBody requestParamBody);

    /**
     * 获取举报分类树
     */
    @POST("/business/v1/complaintReport/findComplaintReportTypeTree")
    Observable<BaseResult<List<ReportTypeBean>>> findComplaintReportTypeTree(@Body RequestBody requestParamBody);

    /**
     * 提交举报
     */
    @POST("/business/v1/complaintReport/submitComplaintReport")
    Observable<BaseResult<Object>> submitComplaintReport(@Body RequestBody requestParamBody);

    /**
     * 搜索热词
     */
    @POST("/business/v1/commons/getSearchKeyword")
    Observable<BaseResult<List<String>>> getSearchKeyword(@Body RequestBody requestParamBody);

    /**
     * 获取系统消息开关配置
     */
    @POST("/user/v1/commons/getUserMsgPushConfig")
    Observable<BaseResult<NotificationBean>> getUserMsgPushConfig(@Body RequestBody requestParamBody);

    /**
     * 用户消息推送开关
     */
    @POST("/user/v1/commons/updateUserMsgPushConfig")
    Observable<BaseResult<Object>> updateUserMsgPushConfig(@Body RequestBody requestParamBody);

    /**
     * 修改已绑定手机号
     */
    @POST("/user/v1/users/updateBindingPhone")
    Observable<BaseResult<LoginBean>> updateBindingPhone(@Body RequestBody requestParamBody);

    /**
     * 修改绑定邮箱
     */
    @POST("user/v1/users/updateBindingMail")
    Observable<BaseResult<LoginBean>> updateBindingMail(@Body RequestBody requestParamBody);

    /**
     * 保存店铺服务信息
     */
    @POST("/user/v1/users/updateServiceArea")
    Observable<BaseResult<Object>> updateServiceArea(@Body RequestBody requestParamBody);

    /**
     * 获取店铺服务区域
     */
    @POST("/user/v1/users/getShopServiceArea")
    Observable<BaseResult<DeliveryAreaBean>> getShopServiceArea(@Body RequestBody requestParamBody);

    /**
     * 上传身份图片
     */
    @POST("/user/v1/upload/updateIdCardPic")
    Observable<BaseResult<UploadImgBean>> updateIdCardPic(@Body RequestBody requestParamBody);

    /**
     * 上传单个附件
     */
    @POST("/user/v1/upload/updateFileByType")
    Observable<BaseResult<UploadImgBean>> updateSingleFileByType(@Body RequestBody requestParamBody);

    /**
     * 查询未评价商品
     */
    @POST("/business/v1/order/findMyCommentaryList")
    Observable<BaseResult<NoEvaluationBean>> findMyCommentaryList1(@Body RequestBody requestParamBody);

    /**
     * 查询评价 (tabs)
     */
    @POST("/business/v1/order/findMyCommentaryList")
    Observable<BaseResult<AssessCenterBean>> findMyCommentaryList(@Body RequestBody requestParamBody);

    /**
     * 查询我的评价数量
     */
    @POST("business/v1/order/findMyCommentaryNum")
    Observable<BaseResult<FindMyCommentaryNumBean>> findMyCommentaryNum(@Body RequestBody requestParamBody);

    /**
     * 修改休息状态
     */
    @POST("/user/v1/users/updateVacations")
    Observable<BaseResult<List<ShopInfoBean.BreakTimeListDTO>>> updateVacations(@Body RequestBody requestParamBody);

}
