package com.raldavik.app.http;

import bd.a0_2;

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

import ob.d_2;

public interface ApiService {

    /**
     * 用户登录
     */
    @POST("/authentication/form")
    d_2<BaseResult<LoginBean>> login(@Body a0_2 requestParamBody);

    /**
     * 检查是否登录
     */
    @POST("/authentication/checkLoginStatus")
    d_2<BaseResult<Object>> checkLoginStatus(@Body a0_2 requestParamBody);

    /**
     * 注销登录
     */
    @POST("/authentication/logout")
    d_2<BaseResult<Object>> logout(@Body a0_2 requestParamBody);

    /**
     * 生成app token
     */
    @Headers({"Content-Type: application/json"})
    @POST("/authentication/generateToken")
    d_2<BaseResult<LoginBean>> generateToken(@Body a0_2 requestParamBody);

    /**
     * 应用推广二维码生成
     */
    @POST("/authentication/generateAppShareQrCode")
    d_2<BaseResult<QrCodeShareBean>> generateAppShareQrCode(@Body a0_2 requestParamBody);

    /**
     * 应用推广链接生成
     */
    @POST("authentication/generateAppPromoteUrl")
    d_2<BaseResult<QrCodeShareBean>> generateAppPromoteUrl(@Body a0_2 requestParamBody);

    /**
     * 地区联动-查询所有地区详细信息
     */
    @POST("/user/v1/config/getCities")
    d_2<BaseResult<CityBean>> getCities(@Body a0_2 requestParamBody);

    /**
     * 发送手机短信验证码
     */
    @POST("/user/v1/users/sendCode")
    d_2<BaseResult<MobileCodeBean>> sendCode(@Body a0_2 requestParamBody);

    /**
     * 发送邮箱验证码
     */
    @POST("user/v1/users/sendMailCode")
    d_2<BaseResult<MobileCodeBean>> sendMailCode(@Body a0_2 requestParamBody);

    /**
     * 用户注销账号
     */
    @POST("user/v1/users/logoffAccount")
    d_2<BaseResult<Object>> logoffAccount(@Body a0_2 requestParamBody);

    /**
     * 获取帮助与服务下的分类名称
     */
    @POST("/user/v1/tags/getHelpAndServiceType")
    d_2<BaseResult<List<MineInfoBean.HelpServiceTagListBean>>> getHelpAndServiceType(@Body a0_2 requestParamBody);

    /**
     * 根据分类ID获取帮助与服务详细信息
     */
    @POST("/user/v1/tags/getHelpAndService")
    d_2<BaseResult<HelpServiceListBean>> getHelpAndService(@Body a0_2 requestParamBody);

    /**
     * 根据问题ID获取问题解决方式
     */
    @POST("/user/v1/tags/getHelpAndServiceDetail")
    d_2<BaseResult<HelpDetailBean>> getHelpAndServiceDetail(@Body a0_2 requestParamBody);

    /**
     * 修改【我的】个人信息
     */
    @POST("/user/v1/users/updateMyInfo")
    d_2<BaseResult<Object>> updateMyInfo(@Body a0_2 requestParamBody);


    /**
     * 获取【我的】首页的个人信息
     */
    @POST("/user/v1/users/getMineIndex")
    d_2<BaseResult<MineInfoBean>> getMineIndex(@Body a0_2 requestParamBody);

    /**
     * 根据分类获取地址列表
     */
    @POST("/user/v1/users/findCommunityType")
    d_2<BaseResult<List<CommunityTypeBean>>> findCommunityType(@Body a0_2 requestParamBody);

    /**
     * 更新用户头像
     */
    @POST("user/v1/upload/updateAvatar")
    d_2<BaseResult<AvatarBean>> updateAvatar(@Body a0_2 requestParamBody);


    /**
     * 我的收藏的商家列表
     */
    @POST("/user/v1/users/getMyCollectListShopList")
    d_2<BaseResult<FollowStoreBean>> getMyCollectListShopList(@Body a0_2 requestParamBody);

    /**
     * 更新店铺背景
     */
    @POST("user/v1/upload/updateShopBack")
    d_2<BaseResult<AvatarBean>> updateShopBack(@Body a0_2 requestParamBody);

    /**
     * 根据ID获取系统协议
     */
    @POST("/user/v1/sysAgreement/getSysAgreementById")
    d_2<BaseResult<List<SysAgreementBean>>> getSysAgreementById(@Body a0_2 requestParamBody);


    /**
     * 批量上传附件
     */
    @POST("/user/v1/upload/updateFileByType")
    d_2<BaseResult<List<UploadImgBean>>> updateFileByType(@Body a0_2 requestParamBody);

    /**
     * 我的足迹
     */
    @POST("/user/v1/users/getMyHistoryList")
    d_2<BaseResult<MyFootprintBean>> getMyHistoryList(@Body a0_2 requestParamBody);

    /**
     * 店铺设置(保存)
     */
    @POST("user/v1/users/updateShopSettingConfig")
    d_2<BaseResult<Object>> updateShopSettingConfig(@Body a0_2 requestParamBody);

    /**
     * 店铺设置(获取)
     */
    @POST("user/v1/users/getShopSettingConfig")
    d_2<BaseResult<FunctionManageBean>> getShopSettingConfig(@Body a0_2 requestParamBody);

    /**
     * 我的收藏增、减
     */
    @POST("/user/v1/users/collectAndCancel")
    d_2<BaseResult<Object>> collectAndCancel(@Body a0_2 requestParamBody);

    /**
     * 商家详情
     */
    @POST("/user/v1/users/getShopInfo")
    d_2<BaseResult<ShopInfoBean>> getShopInfo(@Body a0_2 requestParamBody);


    /**
     * 商家评论列表
     */
    @POST("/user/v1/users/getShopCommentaries")
    d_2<BaseResult<ShopCommentariesBean>> getShopCommentaries(@Body a0_2 requestParamBody);


    /**
     * 店铺装修下：更新店铺信息
     */
    @POST("/user/v1/users/updateShopSimpleInfo")
    d_2<BaseResult<Object>> updateShopSimpleInfo(@Body a0_2 requestParamBody);

    /**
     * 店铺装修-查询店铺类型
     */
    @POST("/user/v1/users/getShopType")
    d_2<BaseResult<List<ShopTypeBean>>> getShopType(@Body a0_2 requestParamBody);

    /**
     * 查询店铺回显信息
     */
    @POST("/user/v1/users/queryShopEcho")
    d_2<BaseResult<ShopEchoBean>> queryShopEcho(@Body a0_2 requestParamBody);


    /**
     * 商家入驻 更新所有需要更新的信息
     */
    @POST("/user/v1/users/updateShopAuthInfo")
    d_2<BaseResult<Object>> updateShopAuthInfo(@Body a0_2 requestParamBody);

    /**
     * 开店
     */
    @POST("/user/v1/users/openShop")
    d_2<BaseResult<Object>> openShop(@Body a0_2 requestParamBody);

    /**
     * 商圈-首页数据
     */
    @POST("/business/v1/bsMarket/searchMarketHome")
    d_2<BaseResult<MallBean>> searchMarketHome(@Body a0_2 requestParamBody);

    /**
     * 商圈-搜索商圈详情数据
     */
    @POST("/business/v1/bsMarket/searchMarketDetail")
    d_2<BaseResult<MallDetailBean>> searchMarketDetail(@Body a0_2 requestParamBody);


    /**
     * 根据父级ID获取子级title列表
     */
    @POST("/business/v1/bsService/getServiceChildTypes")
    d_2<BaseResult<List<ServiceTypeBean.ChildTagListDTO>>> getServiceChildTypes(@Body a0_2 requestParamBody);


    /**
     * 商圈-列表
     */
    @POST("/business/v1/bsMarket/searchMarketList")
    d_2<BaseResult<MallListBean>> searchMarketList(@Body a0_2 requestParamBody);

    /**
     * 商圈-发布
     */
    @POST("/business/v1/bsMarket/release")
    d_2<BaseResult<List<UnitBean>>> marketRelease(@Body a0_2 requestParamBody);

    /**
     * 服务-搜索服务类型
     */
    @POST("/business/v1/bsService/searchServiceHomeType")
    d_2<BaseResult<ServiceTypeBean>> searchServiceHomeType(@Body a0_2 requestParamBody);

    /**
     * 服务-服务Swiper数据
     */
    @POST("/business/v1/bsService/searchServiceHomeData")
    d_2<BaseResult<ServiceBean>> searchServiceHomeData(@Body a0_2 requestParamBody);

    /**
     * 服务详情
     */
    @POST("/business/v1/bsService/searchServiceDetail")
    d_2<BaseResult<ServiceDetailBean>> searchServiceDetail(@Body a0_2 requestParamBody);

    /**
     * 服务-搜索服务列表
     */
    @POST("/business/v1/bsService/searchServiceList")
    d_2<BaseResult<ServiceListBean>> searchServiceList(@Body a0_2 requestParamBody);

    /**
     * 发布服务
     */
    @POST("/business/v1/bsService/release")
    d_2<BaseResult<Object>> serviceRelease(@Body a0_2 requestParamBody);

    /**
     * 帖子点赞、动态点赞
     */
    @POST("business/v1/bsDiscovery/addAndReduceKudosNum")
    d_2<BaseResult<Object>> addAndReduceKudosNum(@Body a0_2 requestParamBody);

    /**
     * 动态列表、需求列表
     */
    @POST("/business/v1/bsDiscovery/showMyAllDisList")
    d_2<BaseResult<MyMovingBean>> showMyAllDisList(@Body a0_2 requestParamBody);

    /**
     * 商家列表搜索
     */
    @POST("business/v1/commons/searchCommonList")
    d_2<BaseResult<MallListBean>> storeCommonList(@Body a0_2 requestParamBody);


    /**
     * 服务-获取预约时间
     */
    @POST("/business/v1/bsService/getReserveSchedule")
    d_2<BaseResult<SelectTimeBean>> getReserveSchedule(@Body a0_2 requestParamBody);

    /**
     * 查询配送方式
     */
    @POST("/business/v1/product/getDeliveryMethod")
    d_2<BaseResult<List<CommunityTypeBean>>> getDeliveryMethod(@Body a0_2 requestParamBody);

    /**
     * 我的预约
     */
    @POST("/business/v1/bsService/queryMyReserve")
    d_2<BaseResult<ServiceOrderBean>> queryMyReserve(@Body a0_2 requestParamBody);

    /**
     * 查询服务区域列表
     */
    @POST("/user/v1/users/getServiceAreaList")
    d_2<BaseResult<List<DeliveryAreaBean.PageBreakListDTO>>> getServiceAreaList(@Body a0_2 requestParamBody);

    /**
     * 操作我的服务
     */
    @POST("/business/v1/bsService/operateMyService")
    d_2<BaseResult<Object>> operateMyService(@Body a0_2 requestParamBody);

    /**
     * 我的预约详情
     */
    @POST("business/v1/bsService/queryMyReserveDetail")
    d_2<BaseResult<MyReserveDetailBean>> queryMyReserveDetail(@Body a0_2 requestParamBody);

    /**
     * 搜索我的服务
     */
    @POST("/business/v1/bsService/searchMineService")
    d_2<BaseResult<AllServicesBean>> searchMineService(@Body a0_2 requestParamBody);

    /**
     * 我的服务详情(区别于搜索服务)
     */
    @POST("business/v1/bsService/searchMineServiceDetail")
    d_2<BaseResult<ServiceDetailBean>> searchMineServiceDetail(@Body a0_2 requestParamBody);


    /**
     * 服务预约
     */
    @POST("/business/v1/bsService/serviceReserve")
    d_2<BaseResult<Object>> serviceReserve(@Body a0_2 requestParamBody);


    /**
     * 价格区间条件查询
     */
    @POST("/business/v1/bsService/getPriceRange")
    d_2<BaseResult<List<PriceRangeBean>>> getPriceRange(@Body a0_2 requestParamBody);

    /**
     * 查询用户最近的地址
     */
    @POST("/user/v1/commons/getUserNearestLocation")
    d_2<BaseResult<CommunityBean>> getUserNearestLocation(@Body a0_2 requestParamBody);


    /**
     * 距离区间条件查询
     */
    @POST("/business/v1/bsService/getDistanceRange")
    d_2<BaseResult<List<PriceRangeBean>>> getDistanceRange(@Body a0_2 requestParamBody);

    /**
     * 查询我的默认地址
     */
    @POST("/user/v1/users/queryMyDefaultCommunity")
    d_2<BaseResult<CommunityBean>> queryMyDefaultCommunity(@Body a0_2 requestParamBody);

    /**
     * 个人中心--查看个人所有地址列表(查询我的地址)
     */
    @POST("/user/v1/users/queryMyCommunity")
    d_2<BaseResult<List<CommunityBean>>> queryMyCommunity(@Body a0_2 requestParamBody);

    /**
     * 个人中心--操作个人地址
     */
    @POST("/user/v1/users/operationMyCommunity")
    d_2<BaseResult<CommunityBean>> operationMyCommunity(@Body a0_2 requestParamBody);

    /**
     * 服务评论标签列表查询
     */
    @POST("/business/v1/bsService/getCommentaryLabels")
    d_2<BaseResult<List<LabelsBean>>> getCommentaryLabels(@Body a0_2 requestParamBody);

    /**
     * 查询服务类型
     */
    @POST("/business/v1/bsService/getServiceTypes")
    d_2<BaseResult<List<CommentTypeBean>>> getServiceTypes(@Body a0_2 requestParamBody);

    /**
     * 查询商圈类型
     */
    @POST("/business/v1/bsMarket/getMarketTypes")
    d_2<BaseResult<List<CommentTypeBean>>> getMarketTypes(@Body a0_2 requestParamBody);

    /**
     * 查询服务单位
     */
    @POST("/business/v1/bsService/getServiceUnit")
    d_2<BaseResult<List<UnitBean>>> getServiceUnit(@Body a0_2 requestParamBody);

    /**
     * 搜索商家评论信息
     */
    @POST("business/v1/commons/searchCommonList")
    d_2<BaseResult<CommentSearchBean>> searchCommonList(@Body a0_2 requestParamBody);

    /**
     * 我的收藏
     */
    @POST("/user/v1/users/getMyCollectList")
    d_2<BaseResult<MyCollectBean>> getMyCollectList(@Body a0_2 requestParamBody);

    /**
     * 修改营业/休息中
     */
    @POST("/user/v1/users/closeDownAndOpening")
    d_2<BaseResult<Object>> closeDownAndOpening(@Body a0_2 requestParamBody);

    /**
     * 获取广告信息
     */
    @POST("user/v1/ad/getAdInfo")
    d_2<BaseResult<AdInfoBean>> getAdInfo(@Body a0_2 requestParamBody);


//==============================================================================聊天接口============================================================

    /**
     * 初始化聊天窗口
     */
    @POST("/chat/v2/initChatWindow")
    d_2<BaseResult<ReceptionChatList.ChatSessionListDTO>> initChatWindow(@Body a0_2 requestParamBody);


    /**
     * 获取最近聊天记录
     */
    @POST("/chat/v2/getRecentChatRecords")
    d_2<BaseResult<RecentChatRecordsBean>> getRecentChatRecords(@Body a0_2 requestParamBody);

    /**
     * 获取mq配置信息
     */
    @POST("/chat/v2/getMqConfig")
    d_2<BaseResult<MqConfigBean>> getMqConfig(@Body a0_2 requestParamBody);


    /**
     * 获取聊天会话列表
     */
    @POST("/chat/v2/getChatSessionList")
    d_2<BaseResult<ReceptionChatList>> getChatSessionList(@Body a0_2 requestParamBody);

    /**
     * 聊天页面清空已读，将未读设置为0
     */
    @POST("/chat/v2/cleanChatUnread")
    d_2<BaseResult<ReceptionChatList>> cleanChatUnread(@Body a0_2 requestParamBody);

    /**
     * 发送接收聊天信息
     */
    @POST("/chat/v2/sendMsg")
    d_2<BaseResult<ReceptionMQ>> sendMsg(@Body a0_2 requestParamBody);

    /**
     * 发送接收聊天信息(客服)
     */
    @POST("customer/v2/chat/sendMsg")
    d_2<BaseResult<ReceptionMQ>> sendMsg2(@Body a0_2 requestParamBody);

    /**
     * 聊天信息彻底删除
     */
    @POST("/chat/v2/deleteChatList")
    d_2<BaseResult<Object>> deleteChatList(@Body a0_2 requestParamBody);

    /**
     * 获取所有头像
     */
    @POST("/chat/v2/getChatUserAvatar")
    d_2<BaseResult<List<UserInfoBean>>> getChatUserAvatar(@Body a0_2 requestParamBody);

    /**
     * 获取机器人信息
     */
    @POST("/chat/v2/getChatRobotInfo")
    d_2<BaseResult<RabbitBean>> getChatRobotInfo(@Body a0_2 requestParamBody);

    /**
     * 没读信息数量
     */
    @POST("/chat/v2/getUnreadTotalNumber")
    d_2<BaseResult<UnMessageBean>> getUnreadTotalNumber(@Body a0_2 requestParamBody);

//==============================================================================商城类接口============================================================

    /**
     * 查询支付方式列表
     */
    @POST("/business/v1/product/findPaymentWayList")
    d_2<BaseResult<List<PaymentWayBean>>> findPaymentWayList(@Body a0_2 requestParamBody);

    /**
     * 购买商品去支付
     */
    @POST("/business/v1/order/buyCommoditiesToPay")
    d_2<BaseResult<SubmitOrderBean>> buyCommoditiesToPay(@Body a0_2 requestParamBody);


    /**
     * 预定结算页
     */
    @POST("business/v1/product/reserveBookToSettlement")
    d_2<BaseResult<BookToSettlementBean>> reserveBookToSettlement(@Body a0_2 requestParamBody);

    /**
     * 商圈预定
     */
    @POST("/business/v1/bsMarket/marketBook")
    d_2<BaseResult<Object>> marketBook(@Body a0_2 requestParamBody);


    /**
     * 我的预定(商圈)
     */
    @POST("/business/v1/bsMarket/queryMyBook")
    d_2<BaseResult<MyBookingItemBean>> queryMyBook(@Body a0_2 requestParamBody);


    /**
     * 查询我的购物车
     */
    @POST("business/v1/product/findMyAllShoppingCartList")
    d_2<BaseResult<AdvanceBean>> findMyAllShoppingCartList(@Body a0_2 requestParamBody);

    /**
     * 删除我的购物车
     */
    @POST("business/v1/product/deleteMyAllShoppingCartList")
    d_2<BaseResult<Object>> deleteMyAllShoppingCartList(@Body a0_2 requestParamBody);


    /**
     * 我的订单--延长收货
     */
    @POST("business/v1/order/extendOrderReceiveTime")
    d_2<BaseResult<Object>> extendOrderReceiveTime(@Body a0_2 requestParamBody);

    /**
     * 我的订单物流详情
     */
    @POST("business/v1/order/findMyOrderExpressDetail")
    d_2<BaseResult<Trace>> findMyOrderExpressDetail(@Body a0_2 requestParamBody);

    /**
     * 取消订单
     */
    @POST("/business/v1/order/cancelOrderInfo")
    d_2<BaseResult<Object>> cancelOrderInfo(@Body a0_2 requestParamBody);

    /**
     * 删除订单
     */
    @POST("/business/v1/order/deleteOrderInfo")
    d_2<BaseResult<Object>> deleteOrderInfo(@Body a0_2 requestParamBody);

    /**
     * 确认收货
     */
    @POST("/business/v1/order/confirmReceiptGoods")
    d_2<BaseResult<Object>> confirmReceiptGoods(@Body a0_2 requestParamBody);


    /**
     * 优惠券筛选项
     */
    @POST("business/v1/product/queryCouponFilterItem")
    d_2<BaseResult<List<CouponFilterBean>>> queryCouponFilterItem(@Body a0_2 requestParamBody);

    /**
     * 查询优惠券包
     */
    @POST("business/v1/product/queryCouponPackage")
    d_2<BaseResult<MerchantCouponsBean>> queryCouponPackage(@Body a0_2 requestParamBody);

    /**
     * 我的已领优惠券和过期优惠券
     */
    @POST("business/v1/product/queryMyReceivedCoupon")
    d_2<BaseResult<MerchantCouponsBean>> queryMyReceivedCoupon(@Body a0_2 requestParamBody);

    /**
     * 查询附近优惠券
     */
    @POST("business/v1/product/queryNearbyCoupon")
    d_2<BaseResult<MerchantCouponsBean>> queryNearbyCoupon(@Body a0_2 requestParamBody);

    /**
     * 查询优惠券类型列表
     */
    @POST("business/v1/product/queryCouponTypeList")
    d_2<BaseResult<List<CouponTypeBean>>> queryCouponTypeList(@Body a0_2 requestParamBody);

    /**
     * 领取优惠卷
     */
    @POST("business/v1/product/receiveCoupon")
    d_2<BaseResult<Object>> receiveCoupon(@Body a0_2 requestParamBody);

    /**
     * 商城-优惠券包操作
     */
    @POST("business/v1/product/operCouponPackage")
    d_2<BaseResult<Object>> operCouponPackage(@Body a0_2 requestParamBody);

    /**
     * 点评/分享/举报/屏蔽操作
     */
    @POST("/business/v1/bsDiscovery/shield")
    d_2<BaseResult<ShieldBean>> shield(@Body a0_2 requestParamBody);


    /**
     * 加入购物车
     */
    @POST("/business/v1/product/addShoppingCart")
    d_2<BaseResult<AddShoppingCartBean>> addShoppingCart(@Body a0_2 requestParamBody);


    /**
     * 我的订单-评论
     */
    @POST("/business/v1/order/commentary")
    d_2<BaseResult<Object>> commentary(@Body a0_2 requestParamBody);


    /**
     * 我的订单-确认发货
     */
    @POST("/business/v1/order/confirmDeliverGoods")
    d_2<BaseResult<Object>> confirmDeliverGoods(@Body a0_2 requestParamBody);


    /**
     * 我的订单-取消退款
     */
    @POST("business/v1/order/cancelOrderRefund")
    d_2<BaseResult<Object>> cancelOrderRefund(@Body a0_2 requestParamBody);

    /**
     * 获取快递公司列表
     */
    @POST("business/v1/order/findExpressCompanyList")
    d_2<BaseResult<List<ExpressCompanyBean>>> findExpressCompanyList(@Body a0_2 requestParamBody);

    /**
     * 我的订单-申请退款退货
     */
    @POST("business/v1/order/orderRefund")
    d_2<BaseResult<Object>> orderRefund(@Body a0_2 requestParamBody);


    /**
     * 获取退款退货理由枚举
     */
    @POST("business/v1/order/getRefundReasonList")
    d_2<BaseResult<List<CommunityTypeBean>>> getRefundReasonList(@Body a0_2 requestParamBody);

    /**
     * 获取申请退款类型枚举
     */
    @POST("business/v1/order/getRefundApplyTypeList")
    d_2<BaseResult<List<CommunityTypeBean>>> getRefundApplyTypeList(@Body a0_2 requestParamBody);


    /**
     * 获取是否收到货枚举
     */
    @POST("business/v1/order/getRefundReceivedStatusList")
    d_2<BaseResult<List<CommunityTypeBean>>> getRefundReceivedStatusList(@Body a0_2 requestParamBody);

    /**
     * 申请退款验证
     */
    @POST("business/v1/order/orderRefundVerify")
    d_2<BaseResult<Object>> orderRefundVerify(@Body a0_2 requestParamBody);


    /**
     * 查询我的购物车
     */
    @POST("/business/v1/product/findShoppingCart")
    d_2<BaseResult<ShoppingCartBean>> findShoppingCart(@Body a0_2 requestParamBody);

    /**
     * 删除购物车产品
     */
    @POST("/business/v1/product/deleteShoppingCart")
    d_2<BaseResult<ShoppingCartTotalNumBean>> deleteShoppingCart(@Body a0_2 requestParamBody);

    /**
     * 更新购物车产品数量
     */
    @POST("/business/v1/product/updateShoppingCart")
    d_2<BaseResult<ShoppingCartTotalNumBean>> updateShoppingCart(@Body a0_2 requestParamBody);

    /**
     * 更新订单确认收货人信息
     */
    @POST("/business/v1/order/confirmPayerInfo")
    d_2<BaseResult<Object>> confirmPayerInfo(@Body a0_2 requestParamBody);

    /**
     * 我的订单
     */
    @POST("/business/v1/order/findMyOrderList")
    d_2<BaseResult<UserOrderBean>> findMyOrderList(@Body a0_2 requestParamBody);

    /**
     * 全选购物车
     */
    @POST("/business/v1/product/updateShoppingCartSelectAll")
    d_2<BaseResult<ShoppingCartTotalNumBean>> updateShoppingCartSelectAll(@Body a0_2 requestParamBody);

    /**
     * 我的订单详情
     */
    @POST("/business/v1/order/findMyOrderDetail")
    d_2<BaseResult<MyOrderDetailBean>> findMyOrderDetail(@Body a0_2 requestParamBody);

    /**
     * 根据订单ID查询退款订单列表
     */
    @POST("business/v1/order/findRefundOrderList")
    d_2<BaseResult<RefundOrderBean>> findRefundOrderList(@Body a0_2 requestParamBody);

    /**
     * 根据退款订单ID查询退款订单详情
     */
    @POST("business/v1/order/findRefundOrderDetail")
    d_2<BaseResult<MyOrderDetailBean>> findRefundOrderDetail(@Body a0_2 requestParamBody);

    /**
     * 获取正在退款的订单数量
     */
    @POST("business/v1/order/findRefundingOrderNum")
    d_2<BaseResult<RefundingOrderNumBean>> findRefundingOrderNum(@Body a0_2 requestParamBody);

    /**
     * 修改发货信息
     */
    @POST("business/v1/order/modifyDeliverInfo")
    d_2<BaseResult<Object>> modifyDeliverInfo(@Body a0_2 requestParamBody);

    /**
     * 订单附加权益
     */
    @POST("/business/v1/order/orderAdditionalBenefits")
    d_2<BaseResult<Object>> orderAdditionalBenefits(@Body a0_2 requestParamBody);

    /**
     * 获取所有购物车和商品数量总计
     */
    @POST("/business/v1/product/findShoppingCartTotalInfo")
    d_2<BaseResult<ShoppingCartTotalInfo>> findShoppingCartTotalInfo(@Body a0_2 requestParamBody);

    /**
     * 结算页信息
     */
    @POST("/business/v1/product/toSettlement")
    d_2<BaseResult<SettlementBean>> toSettlement(@Body a0_2 requestParamBody);

    /**
     * 提交订单
     */
    @POST("/business/v1/order/submitOrder")
    d_2<BaseResult<SubmitOrderBean>> submitOrder(@Body a0_2 requestParamBody);


//==================================================================商圈类接口===========================================================================
    /**
     * 评论搜索分类
     */
    @POST("business/v1/commons/getBsCommentaries")
    d_2<BaseResult<BsCommentariesBean>> getBsCommentaries(@Body a0_2 requestParamBody);

    /**
     * 发布评论
     */
    @POST("/business/v1/bsDiscovery/releaseComment")
    d_2<BaseResult<Object>> releaseComment(@Body a0_2 requestParamBody);

    /**
     * 动态搜索
     */
    @POST("/business/v1/search/searchDiscoveryByTerms")
    d_2<BaseResult<FindItemBean>> searchDiscoveryByTerms(@Body a0_2 requestParamBody);

    /**
     * 商圈-发动态
     */
    @POST("/business/v1/bsDiscovery/releaseDiscovery")
    d_2<BaseResult<Object>> releaseDiscovery(@Body a0_2 requestParamBody);

    /**
     * 商圈-搜索动态标签
     */
    @POST("/business/v1/bsDiscovery/findDiscoveryTags")
    d_2<BaseResult<List<FindTagsBean>>> findDiscoveryTags(@Body a0_2 requestParamBody);

    /**
     * 商圈-动态详情
     */
    @POST("/business/v1/search/searchDiscoveryDetailById")
    d_2<BaseResult<FindItemDetailBean>> searchDiscoveryDetailById(@Body a0_2 requestParamBody);

    /**
     * 商圈-搜索我的商圈
     */
    @POST("/business/v1/bsMarket/searchMineMarket")
    d_2<BaseResult<AllServicesBean>> searchMineMarket(@Body a0_2 requestParamBody);

    /**
     * 商圈-我的商圈详情
     */
    @POST("business/v1/bsMarket/searchMineMarketDetail")
    d_2<BaseResult<MallDetailBean>> searchMineMarketDetail(@Body a0_2 requestParamBody);

    /**
     * 操作我的商圈
     */
    @POST("/business/v1/bsMarket/operateMyMarket")
    d_2<BaseResult<Object>> operateMyMarket(@Body a0_2 requestParamBody);

    /**
     * 查询商圈单位
     */
    @POST("/business/v1/bsMarket/getMarketUnit")
    d_2<BaseResult<List<UnitBean>>> getMarketUnit(@Body a0_2 requestParamBody);

    /**
     * 删除动态
     */
    @POST("/business/v1/search/deleteDiscovery")
    d_2<BaseResult<Object>> deleteDiscovery(@Body a0_2 requestParamBody);


    /**
     * 活动开启列表搜索
     */
    @POST("/business/v1/search/searchActivityByTerms")
    d_2<BaseResult<ActivitiesItemBean>> searchActivityByTerms(@Body a0_2 requestParamBody);

    /**
     * 我参与的活动
     */
    @POST("/business/v1/bsActivity/getMyActivityList")
    d_2<BaseResult<ActivitiesInvolvedBean>> getMyActivityList(@Body a0_2 requestParamBody);

    /**
     * 活动开启搜索活动详情
     */
    @POST("/business/v1/search/searchActivityDetailById")
    d_2<BaseResult<ActivitiesItemDetailBean>> searchActivityDetailById(@Body a0_2 requestParamBody);


    /**
     * 我发起的活动详情
     */
    @POST("/business/v1/bsActivity/getMyActivityDetail")
    d_2<BaseResult<ActivitiesItemDetailBean>> getMyActivityDetail(@Body a0_2 requestParamBody);

    /**
     * 查看审核
     */
    @POST("/business/v1/bsActivity/getMyActivityApplyList")
    d_2<BaseResult<CheckApplyBean>> getMyActivityApplyList(@Body a0_2 requestParamBody);

    /**
     * 审核申请
     */
    @POST("/business/v1/bsActivity/activityApplyVerify")
    d_2<BaseResult<Object>> activityApplyVerify(@Body a0_2 requestParamBody);

    /**
     * 根据活动ID查看参与的活动人员
     */
    @POST("/business/v1/bsActivity/getActivityApplyList")
    d_2<BaseResult<JoinListBean>> getActivityApplyList(@Body a0_2 requestParamBody);

    /**
     * 取消活动
     */
    @POST("/business/v1/search/cancelActivity")
    d_2<BaseResult<Object>> cancelActivity(@Body a0_2 requestParamBody);

    /**
     * 删除活动
     */
    @POST("/business/v1/search/deleteActivity")
    d_2<BaseResult<Object>> deleteActivity(@Body a0_2 requestParamBody);

    /**
     * 活动更新
     */
    @POST("business/v1/bsActivity/updateActivity")
    d_2<BaseResult<Object>> updateActivity(@Body a0_2 requestParamBody);

    /**
     * 发布活动
     */
    @POST("/business/v1/bsActivity/releaseActivity")
    d_2<BaseResult<Object>> releaseActivity(@Body a0_2 requestParamBody);


    /**
     * 参与活动
     */
    @POST("/business/v1/bsActivity/activityApply")
    d_2<BaseResult<Object>> activityApply(@Body a0_2 requestParamBody);

    /**
     * 查看活动标签
     */
    @POST("/business/v1/bsActivity/findActivityTags")
    d_2<BaseResult<List<FindTagsBean>>> findActivityTags(@Body a0_2 requestParamBody);


    /**
     * 删除历史记录
     */
    @POST("/user/v1/users/cancelHistory")
    d_2<BaseResult<Object>> cancelHistory(@Body a0_2 requestParamBody);

    /**
     * 应用发布--获取最新版本信息
     */
    @POST("user/v1/appRelease/checkLatestRelease")
    d_2<BaseResult<CheckVersionBean>> checkLatestRelease(@Body a0_2 requestParamBody);

    /**
     * 应用发布--获取版本列表
     */
    @POST("/user/v1/appRelease/getAppReleaseList")
    d_2<BaseResult<AppReleaseBean>> getAppReleaseList(@Body a0_2 requestParamBody);

    /**
     * 应用发布--获取版本详情
     */
    @POST("/user/v1/appRelease/getAppReleaseDetail")
    d_2<BaseResult<AppReleaseDetailBean>> getAppReleaseDetail(@Body a0_2 requestParamBody);


    /**
     * 注销账号原因列表
     */
    @POST("user/v1/users/queryAccountLogoffReasonList")
    d_2<BaseResult<List<AccountCancellationBean>>> queryAccountLogoffReasonList(@Body a0_2 requestParamBody);

    /**
     * 查询反馈类型
     */
    @POST("/business/v1/feedback/findFeedbackType")
    d_2<BaseResult<List<FindTagsBean>>> findFeedbackType(@Body a0_2 requestParamBody);

    /**
     * 提交反馈
     */
    @POST("/business/v1/feedback/submitFeedback")
    d_2<BaseResult<Object>> submitFeedback(@Body a0_2 requestParamBody);

    /**
     * 检查微信支付
     */
    @POST("business/v1/product/checkWxPayByAndroid")
    d_2<BaseResult<Object>> checkWxPay(@Body a0_2 requestParamBody);

    /**
     * 获取举报分类树
     */
    @POST("/business/v1/complaintReport/findComplaintReportTypeTree")
    d_2<BaseResult<List<ReportTypeBean>>> findComplaintReportTypeTree(@Body a0_2 requestParamBody);

    /**
     * 提交举报
     */
    @POST("/business/v1/complaintReport/submitComplaintReport")
    d_2<BaseResult<Object>> submitComplaintReport(@Body a0_2 requestParamBody);

    /**
     * 搜索热词
     */
    @POST("/business/v1/commons/getSearchKeyword")
    d_2<BaseResult<List<String>>> getSearchKeyword(@Body a0_2 requestParamBody);

    /**
     * 获取系统消息开关配置
     */
    @POST("/user/v1/commons/getUserMsgPushConfig")
    d_2<BaseResult<NotificationBean>> getUserMsgPushConfig(@Body a0_2 requestParamBody);

    /**
     * 用户消息推送开关
     */
    @POST("/user/v1/commons/updateUserMsgPushConfig")
    d_2<BaseResult<Object>> updateUserMsgPushConfig(@Body a0_2 requestParamBody);

    /**
     * 修改已绑定手机号
     */
    @POST("/user/v1/users/updateBindingPhone")
    d_2<BaseResult<LoginBean>> updateBindingPhone(@Body a0_2 requestParamBody);

    /**
     * 修改绑定邮箱
     */
    @POST("user/v1/users/updateBindingMail")
    d_2<BaseResult<LoginBean>> updateBindingMail(@Body a0_2 requestParamBody);

    /**
     * 保存店铺服务信息
     */
    @POST("/user/v1/users/updateServiceArea")
    d_2<BaseResult<Object>> updateServiceArea(@Body a0_2 requestParamBody);

    /**
     * 获取店铺服务区域
     */
    @POST("/user/v1/users/getShopServiceArea")
    d_2<BaseResult<DeliveryAreaBean>> getShopServiceArea(@Body a0_2 requestParamBody);

    /**
     * 上传身份图片
     */
    @POST("/user/v1/upload/updateIdCardPic")
    d_2<BaseResult<UploadImgBean>> updateIdCardPic(@Body a0_2 requestParamBody);

    /**
     * 上传单个附件
     */
    @POST("/user/v1/upload/updateFileByType")
    d_2<BaseResult<UploadImgBean>> updateSingleFileByType(@Body a0_2 requestParamBody);

    /**
     * 查询未评价商品
     */
    @POST("/business/v1/order/findMyCommentaryList")
    d_2<BaseResult<NoEvaluationBean>> findMyCommentaryList1(@Body a0_2 requestParamBody);

    /**
     * 查询评价 (tabs)
     */
    @POST("/business/v1/order/findMyCommentaryList")
    d_2<BaseResult<AssessCenterBean>> findMyCommentaryList(@Body a0_2 requestParamBody);

    /**
     * 查询我的评价数量
     */
    @POST("business/v1/order/findMyCommentaryNum")
    d_2<BaseResult<FindMyCommentaryNumBean>> findMyCommentaryNum(@Body a0_2 requestParamBody);

    /**
     * 修改休息状态
     */
    @POST("/user/v1/users/updateVacations")
    d_2<BaseResult<List<ShopInfoBean.BreakTimeListDTO>>> updateVacations(@Body a0_2 requestParamBody);

}
