package com.raldavik.app.http;

import com.raldavik.app.model.DeleteShoppingCartBean;
import com.raldavik.app.model.SpecificationsBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.model.WorkTimeBean;
import com.raldavik.app.news.bean.ReceptionMQ;
import com.raldavik.app.news.bean.UserParamsBean;
import com.raldavik.app.util.LoginInfoUtil;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Each method builds the request body for one endpoint and returns it as a string.
 * Each body is a fastjson JSONObject, put key first and value second. The key
 * string is what goes on the wire, and it often differs from the Java parameter name. Every method
 * catches JSONException only to print it, so callers never see the exception. Each method
 * creates fresh builders on every call, so nothing is shared between calls.
 */
public class RequestParamsUtil {

    /**
     * 活动报名
     *
     * @param activityId 活动id
     * @param name       报名人姓名
     * @param tel        联系电话
     * @param remark     备注
     * @return the string
     */
    public static String activityApply(String activityId, String name, String tel, String remark) {
        final JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
            params.put("name", name);
            params.put("tel", tel);
            params.put("remark", remark);
        } catch (JSONException e) {
            // A failing put is only printed. Keys put before it stay and keys after it are
            // skipped, yet toJSONString() below still runs and returns the partial body.
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 验证活动报名
     *
     * @param activityId 活动id
     * @param status     验证状态：0-审核中、1-正常、2-审核失败
     * @return the string
     */
    public static String activityApplyVerify(String userId, String activityId, int status) {
        final JSONObject params = new JSONObject();
        try {
            // userId comes from the caller here, not from LoginInfoUtil, so it can name a user
            // other than the one logged in. status uses the doc's 0/1/2 scale.
            params.put("userId", userId);
            params.put("activityId", activityId);
            params.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }


    /**
     * 生活圈-点赞和取消接口
     *
     * @param discoveryId 生活圈动态id
     * @param flag        1.点赞 2.取消赞 3.添加评论 4.举报 5.删除评论
     * @return the string
     */
    public static String addAndReduceKudosNum(String discoveryId, int flag) {
        final JSONObject params = new JSONObject();
        try {
            params.put("discoveryId", discoveryId);
            params.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 添加至购物车/立即购买的信息
     *
     * @param shopId        店铺id
     * @param bsId          业务id
     * @param specification 规格
     * @return the string
     */
    public static String addShoppingCart(String shopId, String bsId, String specification) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("bsId", bsId);
            params.put("specification", specification);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 去支付
     *
     * @param outTradeNo      订单号
     * @param paymentMethodId 支付方式id 1-支付宝 2-微信支付 3-会员钱包支付 4-银行卡支付
     */
    public static String buyCommoditiesToPay(String outTradeNo, String paymentMethodId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("outTradeNo", outTradeNo);
            // paymentMethodId is a String, although the doc lists numeric values 1 to 4 (Alipay,
            // WeChat Pay, member wallet, bank card).
            params.put("paymentMethodId", paymentMethodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 取消活动、只有活动发起人才可以取消活动
     *
     * @param activityId 活动id
     * @return the string
     */
    public static String cancelActivity(String activityId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 撤销申请退款
     *
     * @param orderId  订单id
     * @param refundNo 退款申请单号
     * @return the string
     */
    public static String cancelOrderRefund(String orderId, String refundNo) {
        final JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("refundNo", refundNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }



    /**
     * 获取最新版本发布信息接口
     *
     * @param versionCode 发布版本号
     * @return the string
     */
    public static String checkLatestRelease(int appType, long versionCode) {
        final JSONObject params = new JSONObject();
        try {
            params.put("appType", appType);
            // versionCode is a long while appType is an int; both are passed through unchanged.
            params.put("versionCode", versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 验证用户登录状态
     *
     * @param userId    the user id
     * @param authToken the auth token
     * @return the string
     */
    public static String checkLoginStatus(String userId, String authToken) {
        JSONObject params = new JSONObject();
        try {
            params.put("username", userId);
            params.put("validCode", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The credentials are not sent at the top level. They are wrapped in a second builder
        // under the key "loginData". Inside it, the user id travels under "username" and the auth
        // token under "validCode".
        JSONObject newParams = new JSONObject();
        try {
            newParams.put("loginData", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newParams.toJSONString();
    }

    /**
     * 查询微信支付结果
     *
     * @param outTradeNo 订单号
     * @return the string
     */
    public static String checkWxPay(String outTradeNo) {
        final JSONObject params = new JSONObject();
        try {
            // userId is not a parameter here; it comes from LoginInfoUtil when the method runs, so
            // the result depends on the login state at that moment.
            params.put("userId", LoginInfoUtil.getUid());
            params.put("outTradeNo", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 清除指定聊天会话未读数
     *
     * @param mqTo 用户id
     */
    public static String cleanChatUnread(String mqTo) {
        final JSONObject params = new JSONObject();
        try {
            // A bare user id becomes an mq address by prefixing "LINLI-Users-". For example, id
            // 1001 gives "LINLI-Users-1001". The id is not checked, so a null id turns into
            // "LINLI-Users-null" through string concatenation.
            params.put("userMq", "LINLI-Users-" + mqTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 闭店/开店
     *
     * @param shopId     the shop id
     * @param shopStatus the shop status
     * @return the string
     */
    public static String closeDownAndOpening(String shopId, int shopStatus) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // shopStatus goes out under the plain key "status".
            params.put("status", shopStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * @param bsId      业务id
     * @param flag：2-收藏，
     *                3-取消收藏
     * @return the string
     */
    public static String collectAndCancel(String bsId, int flag) {
        final JSONObject params = new JSONObject();
        try {
            params.put("bsId", bsId);
            // flag goes out as "invokeFlag": 2 adds to favourites and 3 removes.
            params.put("invokeFlag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 确认发货
     *
     * @param orderId                 订单id
     * @param merchantDeliveryMethods 0-邮寄 1-自送 2-线上-待服务
     * @param expressCompanyId        物流公司id
     * @param expressNumber           物流单号
     * @return the string
     */
    public static String confirmDeliverGoods(String orderId, int merchantDeliveryMethods, int expressCompanyId, String expressNumber) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            // The key is the singular "merchantDeliveryMethod", although the parameter is plural.
            // Values: 0 mail, 1 self-delivery, 2 online pending service. expressCompanyId and
            // expressNumber are sent for every method.
            params.put("merchantDeliveryMethod", merchantDeliveryMethods);
            params.put("expressCompanyId", expressCompanyId);
            params.put("expressNumber", expressNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 确认收货
     *
     * @param orderId 订单id
     * @return the string
     */
    public static String confirmReceiptGoods(String orderId, String pickUpCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("pickUpCode", pickUpCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 删除当前Mq用户对应的聊天列表记录
     *
     * @param mqFrom 用户id
     * @return the string
     */
    public static String deleteChatList(String mqFrom, String sessionId) {
        JSONObject params = new JSONObject();
        try {
            // The bare user id is turned into an mq address by the "LINLI-Users-" prefix, while
            // sessionId is sent under "chatSessionId" as given. A null mqFrom becomes
            // "LINLI-Users-null".
            params.put("userMq", "LINLI-Users-" + mqFrom);
            params.put("chatSessionId", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 清空当前登录用户的购物车
     *
     * @param shopId 店铺id
     * @return the string
     */
    public static String deleteMyAllShoppingCartList(String shopId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 删除订单
     *
     * @param orderId 订单id
     * @return the string
     */
    public static String deleteOrderInfo(String orderId) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 移除购物车中商品
     *
     * @param shopId     店铺id
     * @param ShopCartId 购物车信息id
     * @return the string
     */
    public static String deleteShoppingCart(String shopId, List<DeleteShoppingCartBean> ShopCartId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // The bean list goes under "bsIdsInfo"; how each DeleteShoppingCartBean is serialized
            // is up to fastjson. Despite its name, ShopCartId is a list, not a single id.
            params.put("bsIdsInfo", ShopCartId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 延长收货时间
     *
     * @param orderId                orderId
     * @param extendOrderReceiveTime 延长时间（天）
     * @return the string
     */
    public static String extendOrderReceiveTime(String orderId, String extendOrderReceiveTime) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            // The key is plural, "extendOrderReceiveTimes", and carries the number of days as a
            // String.
            params.put("extendOrderReceiveTimes", extendOrderReceiveTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取商铺购物车信息列表
     *
     * @param index 页码
     * @param size  条数
     * @return the string
     */
    public static String findMyAllShoppingCartList(int index, int size) {
        // Paging follows one pattern throughout this class. index and size go into their own
        // builder, and that builder is nested under the key "page" of the outer body. The values
        // are passed through unchanged; zero or negative numbers are not checked here.
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取状态为待评论的订单列表
     *
     * @param bsTypeId     业务类型 2：商品
     * @param isCommentary 是否已评论 0：未评论
     * @param index        页码
     * @param size         条数
     * @return the string
     */
    public static String findMyCommentaryList(Integer bsTypeId, String isCommentary, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("bsTypeId", bsTypeId);
            params.put("isCommentary", isCommentary);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取商品待评论数量
     *
     * @return the string
     */
    public static String findMyCommentaryNum(Integer bsTypeId) {
        JSONObject params = new JSONObject();
        try {
            params.put("bsTypeId", bsTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询订单详情
     *
     * @param orderId 订单id
     * @return the string
     */
    public static String findMyOrderDetail(String orderId) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 物流信息
     *
     * @param orderId 订单id
     * @return the string
     */
    public static String findMyOrderExpressDetail(String orderId) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 我的订单列表查询接口
     *
     * @param isBook     0-购买 1-点餐预定
     * @param shopId     店铺id
     * @param index      页码
     * @param size       条数
     * @return the string
     */
    public static String findMyOrderList(int selectType, Integer isBook, String shopId, String orderStatus, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("selectType", selectType);
            params.put("isBook", isBook);
            params.put("shopId", shopId);
            params.put("status", orderStatus);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询店铺支付方式列表
     *
     * @param shopId 店铺ID
     * @return the string
     */
    public static String findPaymentWayList(String shopId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询退款订单申请详情
     *
     * @param refundNo 退款单编号
     * @return the string
     */
    public static String findRefundOrderDetail(String refundNo) {
        JSONObject params = new JSONObject();
        try {
            params.put("refundNo", refundNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 用户/ 商家 退款申请列表查询（已处理）
     *
     * @param selectType 1, 用户查询
     * @param index      页码
     * @param size       条数
     * @return the string
     */
    public static String findRefundOrderList(int selectType, String shopId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("selectType", selectType);
            params.put("shopId", shopId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 用户/ 商家 查询退款订单待处理数量
     *
     * @param selectType 2, 用户查询
     * @return the string
     */
    public static String findRefundingOrderNum(int selectType, String shopId) {
        JSONObject params = new JSONObject();
        try {
            params.put("selectType", selectType);
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询购物车信息
     *
     * @param shopId 店铺id
     * @return the string
     */
    public static String findShoppingCart(String shopId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询购物车中勾选商品总数
     *
     * @param shopId 店铺id
     * @return the string
     */
    public static String findShoppingCartTotalNum(String shopId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询购物车中勾选商品总价
     *
     * @param shopId 店铺id
     * @return the string
     */
    public static String findShoppingCartTotalPrice(String shopId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * @param bsTypeId 业务类型：1-商铺,2-商品,3-服务,4-工人, 请勿使用10用户，11-"我的"中广告
     * @param bsId     业务id
     * @return the string
     */
    public static String generateAppShareQrCode(int bsTypeId, String bsId) {
        JSONObject params = new JSONObject();
        try {
            // Per the doc, bsTypeId 10 (user) should not be used; 11 is the ad type under "我的",
            // which getAdInfo also sends.
            params.put("bsTypeId", bsTypeId);
            params.put("bsId", bsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 生成凭证请求接口
     *
     * @return the string
     */
    public static String generateToken(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询活动报名列表 发起人才允许访问
     *
     * @param activityId 活动id
     * @param index      页码
     * @param size       条数
     * @return the string
     */
    public static String getActivityApplyList(String activityId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取广告信息
     *
     * @return the string
     */
    public static String getAdInfo() {
        JSONObject params = new JSONObject();
        try {
            // The ad slot is fixed to "shopMine", with bsTypeId 11. generateAppShareQrCode's doc
            // lists 11 as the ad type under "我的". The trailing note names "shopHome" as the home
            // page slot.
            params.put("adDisplayLocation", "shopMine");//shopHome:首页
            params.put("bsTypeId", 11);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取指定版本发布详情
     *
     * @return the string
     */
    public static String getAppReleaseDetail(int id) {
        JSONObject params = new JSONObject();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }


    /**
     * 获取历史版本列表
     *
     * @return the string
     */
    public static String getAppReleaseList(int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            // appType is fixed to 2 here, while checkLatestRelease takes appType from the caller.
            // The history list and the latest-release check must agree on this value.
            params.put("appType", 2);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取商品/服务的评论
     *
     * @param bsId  业务id
     * @param index 页码
     * @param size  条数
     * @return the string
     */
    public static String getBsCommentaries(String bsId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("bsId", bsId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据聊天类型获取聊天机器人的所有信息集合
     *
     * @param sessionType 0、平台发来的消息 1、用户的自己添加
     * @return THe string
     */
    public static String getChatRobotInfo(int sessionType) {
        JSONObject params = new JSONObject();
        try {
            params.put("sessionType", sessionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 聊天获取会话列表
     *
     * @param readStatus      会话是否已读（0-未读，1-已读，2-全部）
     * @param userMq          自身mq值
     * @param searchParam     选填 查询条件 根据昵称\手机号模糊查询
     * @param chatSessionId   选填 最后一次获取到信息的会话Id (用id进行下一页查询)
     * @return the string
     */
    public static String getChatSessionList(String readStatus, String userMq, String searchParam, String chatSessionId) {
        JSONObject params = new JSONObject();
        try {
            params.put("readStatus", readStatus);
            // userMq goes out exactly as given, with no "LINLI-Users-" prefix added here. This
            // differs from cleanChatUnread and getUnreadTotalNumber, so callers must pass the full
            // mq address.
            params.put("userMq", userMq);
            // chatSessionId is the paging cursor: the id of the last session already received.
            // When it is null or empty the key is not sent at all, which asks for the first page.
            // searchParam is treated the same way, so an empty search box sends no filter.
            if (chatSessionId != null && !chatSessionId.isEmpty()) {
                params.put("chatSessionId", chatSessionId);
            }
            if (searchParam != null && !searchParam.isEmpty()) {
                params.put("searchParam", searchParam);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据用户mq列表获取这些用户的头像图
     *
     * @param list mq列表
     * @return the string
     */
    public static String getChatUserAvatar(List<UserParamsBean> list) {
        JSONObject params = new JSONObject();
        try {
            // The whole UserParamsBean list goes under one key, "searchUserParams".
            params.put("searchUserParams", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取城市数据
     *
     * @param code selFlag-选择类型，0-根据等级，1-根据上级,2-根据编码 level-等级，
     *             providerCode-上级编码，code-编码，
     *             例 selFlag=0&level=1 参数该JSON对象即可 searchParam：如：{"selFlag":"0","level":"1"}；
     * @return the string
     */
    public static String getCities(String code) {
        JSONObject params = new JSONObject();
        try {
            // code is a complete JSON string, for example {"selFlag":"0","level":"1"}. It is sent
            // as the single string value of "searchParam", not as a nested builder, so callers
            // must assemble it themselves.
            params.put("searchParam", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取公共列表
     *
     * @param index 页码
     * @param size  条数
     * @return the common page
     */
    public static String getCommonPage(int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取帮助与服务分类列表
     *
     * @return the string
     */
    public static String getHelpAndService(String helpServiceId) {
        JSONObject params = new JSONObject();
        try {
            params.put("helpServiceId", helpServiceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取帮助与服务内容列表
     *
     * @param searchId
     * @return the help and service detail
     */
    public static String getHelpAndServiceDetail(String searchId) {
        JSONObject params = new JSONObject();
        try {
            params.put("searchId", searchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取MQ配置
     *
     * @return the mq config
     */
    public static String getMqConfig() {
        // The endpoint takes no arguments, so an empty builder is built. The body still goes
        // through JSONObject.toJSONString() rather than being an empty string.
        final JSONObject params = new JSONObject();
        return params.toJSONString();
    }

    /**
     * 获取是否有活动报名记录
     *
     * @param activityId
     * @param status     0：申请中 1：正常 2：失败 3：自己发布 4：有数据的申请 5：所有的申请
     * @return the my activity apply list
     */
    public static String getMyActivityApplyList(String activityId, int status, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
            params.put("status", status);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 我的活动列表查询
     *
     * @param findType 查询类型：0-我发起的，1-我参与的
     * @param index    页码
     * @param size     条数
     * @return the my activity list
     */
    public static String getMyActivityList(int findType, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("findType", findType);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询当前聊天片段
     *
     * @param chatSessionId 如果为空，则必须（用于确定最后一条聊天片段）
     * @param mqFrom        发送者用户id
     * @param mqTo          接收者mq地址
     * @param moduleId      业务Id
     * @param sentTime      开始时间
     * @param endTime       结束时间
     * @return the string
     */
    public static String getRecentChatRecords(String chatSessionId, String mqFrom, String mqTo, Integer moduleId, String sentTime, String endTime) {
        final JSONObject params = new JSONObject();
        try {
            // Only mqFrom gets the "LINLI-Users-" prefix here; mqTo must already be a full mq
            // address. The four optional keys below are left out only when null. An empty string
            // is still sent, whereas getChatSessionList also drops empty values.
            params.put("mqFrom", "LINLI-Users-" + mqFrom);
            params.put("mqTo", mqTo);
            if (chatSessionId != null) {
                params.put("chatSessionId", chatSessionId);
            }
            if (moduleId != null) {
                params.put("moduleId", moduleId);
            }
            if (sentTime != null) {
                params.put("sentTime", sentTime);
            }
            if (endTime != null) {
                params.put("endTime", endTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params.toJSONString();
    }

    /**
     * 获取退款原因
     *
     * @param type 1,退款；2，退货退款
     * @return the string
     */
    public static String getRefundReasonList(int type) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }


    /**
     * 提交预定 获取服务日程
     *
     * @param shopId
     * @param reserveDate
     * @return the reserve schedule
     */
    public static String getReserveSchedule(String shopId, String reserveDate) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("reserveDate", reserveDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据业务类型和经纬度查询热搜词条
     *
     * @param bsType
     * @param longitude
     * @param latitude
     * @return the search keyword
     */
    public static String getSearchKeyword(int bsType, String longitude, String latitude) {
        JSONObject params = new JSONObject();
        try {
            // bsType goes out as "businessType", not "bsTypeId" as in most other methods.
            params.put("businessType", bsType);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取店铺服务范围列表
     *
     * @param shopId 店铺id
     * @return the service area list
     */
    public static String getServiceAreaList(String shopId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取父、子服务类型选项
     *
     * @param fatherTagId
     * @param childTagId
     * @return the service child types
     */
    public static String getServiceChildTypes(String fatherTagId, String childTagId) {
        JSONObject params = new JSONObject();
        try {
            params.put("fatherTagId", fatherTagId);
            params.put("childTagId", childTagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }



    /**
     * 获取店铺的评论
     *
     * @param shopId
     * @param index  页码
     * @param size   条数
     * @return the shop commentaries
     */
    public static String getShopCommentaries(String shopId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取店铺的详细信息 0-默认，1-查询商铺的认证信息，2-查询商铺的填写信息
     *
     * @param userId    用户编号（userId、userMq，二选一）
     * @param queryType
     * @return the string
     */
    public static String getShopInfo(String userId, int queryType) {
        JSONObject params = new JSONObject();
        try {
            // The doc allows userId or userMq, one of the two. This method sends userId, while
            // getShopInfoByMq sends userMq, so only one of them is ever present in a given body.
            params.put("userId", userId);
            params.put("queryType", queryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取店铺的ID（自己的信息）
     *
     * @param userMq
     * @return the shop info by mq
     */
    public static String getShopInfoByMq(String userMq) {
        JSONObject params = new JSONObject();
        try {
            params.put("userMq", userMq); //用户编号（userId、userMq，二选一）
            // This overload looks the shop up by userMq instead of userId or shopId, and pins
            // queryType to the default. getShopInfo and getShopInfoByShopId let the caller choose
            // queryType.
            params.put("queryType", 0);//queryType：0-默认，1-查询商铺的认证信息，2-查询商铺的填写信息
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据shopId获取店铺信息 店铺信息查询 0-默认，1-查询商铺的认证信息，2-查询商铺的填写信息
     *
     * @param shopId    店铺Id
     * @param queryType
     * @return the string
     */
    public static String getShopInfoByShopId(String shopId, int queryType) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("queryType", queryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 店铺服务范围列表查询接口
     *
     * @param shopId
     * @param index  页码
     * @param size   条数
     * @return the shop service area
     */
    public static String getShopServiceArea(String shopId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据商铺id获取该商铺的所有设置
     *
     * @param shopId
     * @return the shop setting config
     */
    public static String getShopSettingConfig(String shopId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据系统协议id获取协议
     *
     * @param agreementId
     * @return the sys agreement by id
     */
    public static String getSysAgreementById(String agreementId) {
        final JSONObject params = new JSONObject();
        try {
            // accessSysCode is a fixed constant sent with every agreement lookup. Only agreementId
            // varies between calls.
            params.put("accessSysCode", "LINLI_EASYLIFE_ANDROID");
            params.put("agreementId", agreementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取用户聊天列表总未读条数
     *
     * @param mqFrom 自身用户id
     */
    public static String getUnreadTotalNumber(String mqFrom) {
        final JSONObject params = new JSONObject();
        try {
            // Same prefixing as cleanChatUnread: the caller passes the bare id and the full mq
            // address is built here. A null id yields "LINLI-Users-null".
            params.put("userMq", "LINLI-Users-" + mqFrom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 初始化聊天窗口
     *
     * @param mqTo 接收方微聊号
     * @return the string
     */
    public static String initChatWindow(String mqTo) {
        final JSONObject params = new JSONObject();
        try {
            // The sender address is built from the uid that LoginInfoUtil holds when this runs,
            // with the "LINLI-Users-" prefix. So the body carries whoever is logged in at call
            // time. mqTo is passed on as given, so callers supply the receiver's full mq address,
            // not a bare id.
            params.put("mqFrom", "LINLI-Users-" + LoginInfoUtil.getUid());
            params.put("mqTo", mqTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 注销账号
     *
     * @param reason 注销原因
     */
    public static String logoffAccount(String reason) {
        final JSONObject params = new JSONObject();
        try {
            params.put("logoffReason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 退出登录
     *
     * @return the string
     */
    public static String logout() {
        // No keys are needed for logout. As with getMqConfig, the body is an empty builder's
        // output.
        final JSONObject params = new JSONObject();
        return params.toJSONString();
    }

    /**
     * 场馆预订接口
     *
     * @param orderId          预定的订单id
     * @param applicantId      申请人id
     * @param communityId      信息id
     * @param merchantId       商家id
     * @param marketId         场馆id
     * @param specification    规格名称
     * @param remark           备注
     * @param applyNum         申请人数
     * @param evalFlag         1-评论 2-追加评论
     * @param score            评分
     * @param commentary       追评内容
     * @param commentaryAnnexes 图片集
     * @return the string
     */
    public static String marketBook(String orderId, String applicantId, String communityId, String merchantId,
                                    String marketId, String specification, String applyNum, String remark, int evalFlag, String score, String commentary, List<UploadImgBean> commentaryAnnexes , List<Integer> labelIds) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("applicantId", applicantId);
            params.put("communityId", communityId);
            params.put("merchantId", merchantId);
            params.put("marketId", marketId);
            params.put("specification", specification);
            // applyNum goes out as "amount" and evalFlag as "invokeFlag" (1 comment, 2 follow-up
            // comment). The signature takes applyNum before remark, the reverse of the doc's
            // order.
            params.put("amount", applyNum);
            params.put("remark", remark);
            params.put("invokeFlag", evalFlag);
            params.put("score", score);
            params.put("commentary", commentary);
            params.put("commentaryAnnexList", commentaryAnnexes);
            params.put("labelIds", labelIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 商铺个人中心-我的场馆发布
     *
     * @param isDraft     是否为草稿，0-发布，1-草稿
     * @param marketId
     * @param userId      用户 ID
     * @param shopId      店铺 ID
     * @param tagId       标签
     * @param title       标题
     * @param content     内容
     * @param isBook      是否需要预定，0-即买即用，1-预定
     * @param saleTime    预售日期
     * @param salePlace   服务地点
     * @param location    地理位置
     * @param longitude   经度
     * @param latitude    纬度
     * @param unitId      单位类型 元 每小时
     * @param specifications
     * @param annexes
     * @return the string
     */
    public static String marketRelease(int isDraft, String marketId, String userId, String shopId, int tagId, String title, String content, int isBook, String saleTime, String salePlace, String location, String longitude, String latitude, String unitId, List<SpecificationsBean> specifications, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            // isDraft 0 publishes and 1 saves a draft; the same method serves both. marketId is
            // put in both cases.
            params.put("isDraft", isDraft);
            params.put("marketId", marketId);
            params.put("userId", userId);
            params.put("shopId", shopId);
            params.put("tagId", tagId);
            params.put("title", title);
            params.put("content", content);
            params.put("isBook", isBook);
            params.put("saleTime", saleTime);
            params.put("salePlace", salePlace);
            params.put("location", location);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("unitId", unitId);//不能为空
            params.put("specifications", specifications);//不能为null
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 修改商家发货信息
     *
     * @param orderId                 订单id
     * @param merchantDeliveryMethods
     * @param expressCompanyId        物流公司id
     * @param expressNumber           物流单号
     * @return the string
     */
    public static String modifyDeliverInfo(String orderId, int merchantDeliveryMethods, int expressCompanyId, String expressNumber) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            // Uses the same keys as confirmDeliverGoods, so the two bodies differ only in which
            // endpoint receives them.
            params.put("merchantDeliveryMethod", merchantDeliveryMethods);
            params.put("expressCompanyId", expressCompanyId);
            params.put("expressNumber", expressNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 商铺开启接口
     *
     * @param shopName        店铺名称
     * @param shopTypeId      店铺类型
     * @param authName        authName
     * @param code            执照编码
     * @param idCardCode      证件编码
     * @param contact         联系方式
     * @param entName         营业执照名称
     * @param phone           电话
     * @param address         地址
     * @param location        位置
     * @param codeImgPath     执照地址图
     * @param shopImgPath     证件照地址图
     * @param entImgPath      个人证件照地址图
     * @param latitude        经度
     * @param longitude       纬度
     * @param userId          用户Id
     * @return the string
     */
    public static String openShop(String shopName, String shopTypeId, String authName, String code, String idCardCode,
                                  String contact, String entName, String phone, String address, String location,
                                  String codeImgPath, String shopImgPath, String entImgPath, String latitude, String longitude, String userId) {
        final JSONObject params = new JSONObject();
        try {
            // All sixteen fields are Strings, put in the order of the signature.
            params.put("shopName", shopName);
            params.put("shopTypeId", shopTypeId);
            params.put("authName", authName);
            params.put("code", code);
            params.put("idCardCode", idCardCode);
            params.put("contact", contact);
            params.put("entName", entName);
            params.put("phone", phone);
            params.put("address", address);
            params.put("location", location);
            params.put("codeImgPath", codeImgPath);
            params.put("shopImgPath", shopImgPath);
            params.put("entImgPath", entImgPath);
            params.put("longitude", latitude);
            params.put("latitude", longitude);
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 商铺优惠券-新建/修改
     *
     * @param invokeFlag       调用类型 1：新建 2：修改
     * @return the string
     */
    public static String operCouponPackage(int invokeFlag, String couponMainId, int couponType, String shopId,
                                           String discount, String deductionCount, String amountMin, String grantNumber,
                                           String receiveNumber, String validTime, String validDays, String invalidTime,
                                           String receiveValidTime, String receiveInvalidTime, String remark) {
        JSONObject params = new JSONObject();
        try {
            params.put("invokeFlag", invokeFlag);
            // couponMainId is put for every invokeFlag, including 1 (create), where no coupon
            // exists yet. All amounts and times are Strings and are passed through unformatted.
            params.put("couponMainId", couponMainId);
            params.put("couponType", couponType); //优惠券类型	0：折扣券 1：抵扣券 2：满减券
            params.put("shopId", shopId);
            params.put("discount", discount);
            params.put("deductionCount", deductionCount);
            params.put("amountMin", amountMin);
            params.put("grantNumber", grantNumber);
            params.put("receiveNumber", receiveNumber);
            params.put("validTime", validTime);
            params.put("validDays", validDays);
            params.put("invalidTime", invalidTime);
            params.put("receiveValidTime", receiveValidTime);
            params.put("receiveInvalidTime", receiveInvalidTime);
            params.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 生活圈-个人中心-新增/修改-我的场馆
     *
     * @param shopId
     * @param invokeFlag   0：全部 1：新增 2：编辑
     * @param bsId         业务 ID
     * @param tagId        标签
     * @param title        标题
     * @param content      内容
     * @param isBook       是否需要预定，0-即买即用，1-预定
     * @param saleTime     预售日期
     * @param salePlace    服务地点
     * @param location     地理位置
     * @param latitude     经纬度
     * @param longitude    经纬度
     * @param specification 规格字段
     * @param annexes      附件集
     * @param unitId       单位：元/小时
     * @return the string
     */
    public static String operateMyMarket(String shopId, int invokeFlag, String bsId,
                                         int tagId, String title, String content, int isBook, String saleTime,
                                         String salePlace, String location, String latitude, String longitude,
                                         List<SpecificationsBean> specification, List<UploadImgBean> annexes, String unitId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("invokeFlag", invokeFlag);//0：全部 1：新增 2：编辑
            // bsId goes out under the key "marketId". invokeFlag selects create (1) or edit (2),
            // with 0 listed as "all".
            params.put("marketId", bsId);
            params.put("tagId", tagId);
            params.put("title", title);
            params.put("content", content);
            params.put("isBook", isBook);
            params.put("saleTime", saleTime);
            params.put("salePlace", salePlace);
            params.put("location", location);
            params.put("longitude", latitude);
            params.put("latitude", longitude);
            params.put("specifications", specification);//不能为null
            params.put("annexList", annexes);
            params.put("unitId", unitId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 操作我的服务
     *
     * @param invokeFlag
     * @param serviceId    业务id
     * @param tagId        标签
     * @param title        标题
     * @param content      内容
     * @param specification 业务规格
     * @param annexes      附件集合
     * @param unitId       单位：元/小时
     * @return the string
     */
    public static String operateMyService(int invokeFlag, String serviceId, int tagId, String title, String content, List<SpecificationsBean> specification,
                                          List<UploadImgBean> annexes, String unitId) {
        JSONObject params = new JSONObject();
        try {
            // invokeFlag is sent unchanged. Unlike serviceRelease, this body carries no userId or
            // shopId.
            params.put("invokeFlag", invokeFlag);
            params.put("serviceId", serviceId);
            params.put("tagId", tagId);
            params.put("title", title);
            params.put("content", content);
            params.put("unitId", unitId);//不能为空
            params.put("specifications", specification);//不能为null
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 更新用户个人社区
     *
     * @param typeId        楼控平台类型
     * @param buildingNumber 房号/门牌号
     * @param contactName   联系人姓名
     * @param contactPhone 联系电话
     * @param address       地址
     * @param location      地理位置名称
     * @param isDefault    是否为默认社区(0-否，1-是)
     * @param longitude     经度
     * @param latitude      纬度
     * @param userId        用户编号
     * @param invokeFlag    调用类型 1：新增社区 2：更新社区 3：删除社区
     * @param communityId    社区id invokeFlag ---当调用类型是2，3时，必传；
     * @return the string
     */
    public static String operationMyCommunity(String typeId, String buildingNumber, String contactName, String contactPhone, String address, String location, int isDefault, String longitude, String latitude, String userId, int invokeFlag, String communityId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("typeId", typeId);
            params.put("buildingNumber", buildingNumber);
            params.put("contactName", contactName);
            params.put("contactPhone", contactPhone);
            params.put("address", address);
            params.put("location", location);
            params.put("isDefault", isDefault);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("userId", userId);
            params.put("invokeFlag", invokeFlag);
            // Per the doc, communityId is required when invokeFlag is 2 or 3, but it is put for
            // every flag, including 1 (add). isDefault is 0 or 1.
            params.put("communityId", communityId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 订单-订单添加额外权益
     *
     * @param orderId                 订单id
     * @param invokeFlag               调用类型 1：新增 2：删除
     * @param additionalBenefitsType 券类型
     * @param additionalBenefitsPrice 优惠券可用
     * @param additionalBenefitsId   券id
     * @return the string
     */
    public static String orderAdditionalBenefits(String orderId, int invokeFlag, int additionalBenefitsType, String additionalBenefitsPrice, String additionalBenefitsId) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            // invokeFlag 1 adds the benefit and 2 removes it. The other benefit fields are still
            // sent for removal.
            params.put("invokeFlag", invokeFlag);
            params.put("additionalBenefitsType", additionalBenefitsType);
            params.put("additionalBenefitsPrice", additionalBenefitsPrice);
            params.put("additionalBenefitsId", additionalBenefitsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 给订单评论
     *
     * @param orderId           订单id
     * @param bsId              业务ID
     * @param specification    规格字段
     * @param score             评分
     * @param commentary        评价内容
     * @param isAnonymous       是否匿名 0-否 1-是
     * @param commentaryAnnexes 评论图片集
     * @return the string
     */
    public static String orderCommentary(String orderId, String bsId, String specification, float score, String commentary, int isAnonymous, List<UploadImgBean> commentaryAnnexes , List<Integer> labelIds) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("bsId", bsId);
            params.put("specification", specification);
            // score is a float here, while marketBook sends score as a String. Anyone unifying the
            // two paths must keep each endpoint's type.
            params.put("score", score);
            params.put("commentary", commentary);
            params.put("isAnonymous", isAnonymous);
            params.put("commentaryAnnexList", commentaryAnnexes);
            params.put("labelIds", labelIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 申请退款
     *
     * @param orderId                  订单id
     * @param refundApplyType         退款类型, 1:退款 2:退货退款
     * @param refundStatus            退款原因
     * @param refundReason            退款原因备注
     * @param refundPrice             退款金额
     * @param refundRemark            退款备注
     * @param annexes                 上传图片列表
     * @param contactPhone               联系电话
     * @return the string
     */
    public static String orderRefund(String orderId, String refundApplyType, String refundStatus, String refundReason,
                                     String refundPrice, String refundRemark, String contactPhone, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("refundApplyType", refundApplyType);
            // refundStatus goes out as "refundStatusStr" and, per the doc, holds the refund
            // reason. refundReason holds the reason remark. The signature takes contactPhone
            // before annexes, the reverse of the doc's order.
            params.put("refundStatusStr", refundStatus);
            params.put("refundReason", refundReason);
            params.put("refundPrice", refundPrice);
            params.put("refundRemark", refundRemark);
            params.put("contactPhone", contactPhone);
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 审核退款申请
     *
     * @param orderId     订单id
     * @param verifyStatus 申请状态 0：申请中 1：正常 2：失败 80：商家待收货 85：商家拒绝收货 4：已退款
     * @param refundPrice 退款金额
     * @param verifyRemark 验证备注
     * @return the string
     */
    public static String orderRefundVerify(String orderId, int verifyStatus, String refundPrice, String verifyRemark) {
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            // Per the doc, verifyStatus is not a contiguous range. The values are 0, 1, 2, 4, 80
            // and 85, so a bounds check on it would reject valid states.
            params.put("verifyStatus", verifyStatus);
            params.put("refundPrice", refundPrice);
            params.put("verifyRemark", verifyRemark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询优惠券可选项
     *
     * @param queryType
     * @param shopId
     * @return the string
     */
    public static String queryCouponFilterItem(int queryType, String shopId) {
        JSONObject params = new JSONObject();
        try {
            params.put("queryType", queryType);//查询项类型 0：优惠券类型 1：规则类型 2：领取状态 3：过期选项 4：是否领取
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 商铺优惠券——列表查询
     *
     * @param shopId
     * @param queryFlag 查询类型（商家0-全部，1-过期，2-正常，用户0-待领取，1-已失效，2-待使用，3-已使用）
     * @param index     页码
     * @param size      条数
     * @return the coupon package
     */
    public static String queryCouponPackage(String shopId, int queryFlag, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // Per the doc, queryFlag's meaning depends on who asks. Merchants use 0 all, 1
            // expired, 2 valid; users use 0 to claim, 1 invalid, 2 to use, 3 used.
            params.put("queryFlag", queryFlag);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询我的社区列表
     *
     * @param userId 用户编号
     * @return the string
     */
    public static String queryMyCommunity(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询我的默认社区
     *
     * @param userId 用户编号
     * @return the string
     */
    public static String queryMyDefaultCommunity(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 优惠券-我的优惠券
     *
     * @param shopId
     * @param queryFlag 查询类型（商家0-全部，1-过期，2-正常，用户0-待领取，1-已失效，2-待使用，3-已使用）
     * @param index     页码
     * @param size      条数
     * @return the my coupon
     */
    public static String queryMyReceivedCoupon(String shopId, int queryFlag, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("queryFlag", queryFlag);//查询标识 (0: 待领取 1: 已失效 2: 待使用 3: 已使用)
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 优惠券-我的优惠券（按订单金额）
     *
     * @param shopId     店铺id
     * @param orderPrice 订单金额
     * @param index      页码
     * @param size       条数
     * @return the string
     */
    public static String queryMyReceivedCoupon1(String shopId,int queryFlag,String orderPrice,int index,int size) {
        final JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // orderPrice is a String and sits at the top level beside queryFlag, not inside
            // "page".
            params.put("queryFlag", queryFlag);//查询标识(0:待领取 1:已失效 2:待使用 3:已使用  4: 去使用  5:不可选择)
            params.put("orderPrice", orderPrice);//订单金额
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 我的预定列表
     *
     * @param userId    用户Id
     * @param queryFlag 查询标识（商家0，用户1）
     * @param status    订单状态 0-待开始 -2-已完成
     * @param index     页码
     * @param size      条数
     * @return the my reserve
     */
    public static String queryMyReserve(String userId, int queryFlag, int status, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("queryFlag", queryFlag);
            params.put("status", status);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 我的预定列表详情
     *
     * @param reserveId 预定id
     * @return the my reserve detail
     */
    public static String queryMyReserveDetail(String reserveId) {
        JSONObject params = new JSONObject();
        try {
            params.put("reserveId", reserveId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询当前用户是否有绑定店铺
     *
     * @param userId 用户编号
     * @return the string
     */
    public static String queryShopEcho(String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取优惠券
     *
     * @param couponMainId 优惠券主体ID
     * @return the string
     */
    public static String receiveCoupon(String couponMainId) {
        JSONObject params = new JSONObject();
        try {
            params.put("couponMainId", couponMainId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 发布活动
     *
     * @param tagId         标签
     * @param title         标题
     * @param content       内容
     * @param timeLimitStart 开始时间
     * @param timeLimitEnd   结束时间
     * @param address       地址
     * @param location      地理位置名称
     * @param longitude     经度
     * @param latitude      纬度
     * @param peopleNum     人数
     * @param isFree       是否免费，0-免费，1-收费
     * @param annexes    图片集
     * @return the string
     */
    public static String releaseActivity(String tagId,
                                         String title, String content, String timeLimitStart, String timeLimitEnd,
                                         String address, String location, String latitude, String longitude,
                                         String peopleNum, int isFree, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            params.put("tagId", tagId);
            params.put("title", title);
            params.put("content", content);
            params.put("timeLimitStart", timeLimitStart);
            params.put("timeLimitEnd", timeLimitEnd);
            params.put("address", address);
            params.put("location", location);
            params.put("longitude", latitude);
            params.put("latitude", longitude);
            params.put("peopleNum", peopleNum);
            params.put("isFree", isFree);
            // annexType is always "img" here, so the list is always labelled as images.
            // releaseDiscovery and the complaint and feedback methods take the type ("img" or
            // "vide") from the caller.
            params.put("annexType", "img");
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 新增评论/回复
     *
     * @param discoverId 生活圈动态ID
     * @param content    评论/回复内容
     */
    public static String releaseComment(String discoverId, String content) {
        JSONObject params = new JSONObject();
        try {
            params.put("discoverId", discoverId);
            params.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 生活圈-发布功能
     *
     * @param tagId       标签
     * @param communityId 发布人社区ID
     * @param location    地理位置名称
     * @param longitude   经度
     * @param latitude    纬度
     * @param content     内容
     * @param annexType     附件类型img:图片 vide:视频
     * @param annexes 附件集合
     * @return the string
     */
    public static String releaseDiscovery(String tagId, String communityId, String location,
                                          String longitude, String latitude, String content,
                                          String annexType, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            params.put("tagId", tagId);
            params.put("communityId", communityId);
            params.put("location", location);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("content", content);
            // annexType comes from the caller ("img" or "vide") and should match what annexes
            // holds.
            params.put("annexType", annexType);
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 预定去结算
     *
     * @param shopId
     * @param bsTypeId         业务类型
     * @param bsId             业务 ID
     * @param specification     场馆预订规格 (及生活圈-预定填写后返回值)
     * @param num              预定数量
     * @param serviceAreaId    服务范围Id
     * @param couponReceiveId  优惠券Id
     * @param deliveryMethodId 消费方式
     * @param communityId      关联社区
     * @return the string
     */
    public static String reserveBookToSettlement(String shopId, int bsTypeId, String bsId, String specification
            , int num, String serviceAreaId, String couponReceiveId, String communityId, String deliveryMethodId) {
        JSONObject params = new JSONObject();
        try {
            // The signature takes communityId before deliveryMethodId, the reverse of the doc's
            // order. Both are Strings, so swapped arguments still compile; callers must follow the
            // signature order.
            params.put("shopId", shopId);
            params.put("bsTypeId", bsTypeId);
            params.put("bsId", bsId);
            params.put("specification", specification);
            params.put("num", num);
            params.put("serviceAreaId", serviceAreaId);
            params.put("couponReceiveId", couponReceiveId);
            params.put("communityId", communityId);
            params.put("deliveryMethodId", deliveryMethodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据关键词和标签查询活动(列表)
     *
     * @param keyWords
     * @param tagId    标签
     * @param index    页码
     * @param size     条数
     * @param total     查询类型：0-全部，1-我参与的，2-我发布的
     * @return the activity list
     */
    public static String searchActivityByTerms(String keyWords, String tagId, int index, int size, int total) {
        final JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
            // Here "total" travels inside the "page" object next to index and size, not at the top
            // level of the body. Per the doc, 0 means all, 1 joined, 2 published.
            parMin.put("total", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject params = new JSONObject();
        try {
            params.put("keyWords", keyWords);
            params.put("tagId", tagId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取活动详情
     *
     * @param activityId 活动id
     * @return the activity detail
     */
    public static String searchActivityDetailById(String activityId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 查询所有服务列表(预定页面)
     *
     * @param shopId 如果选填shopId，代表查询的是指定商铺下的服务业务
     * @param scoreSortFlag null 综合排序 2 好评多
     * @param index  页码
     * @param size   条数
     * @return the list
     */
    public static String searchAllServiceList(String shopId, Integer bsTypeId, String distanceRange, String priceMin,
                                              String priceMax, String scoreSortFlag, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // bsTypeId is an Integer, so callers may pass null. The filter strings go out as
            // given.
            params.put("bsTypeId", bsTypeId);
            params.put("distanceRange", distanceRange);
            params.put("priceMin", priceMin);
            params.put("priceMax", priceMax);
            params.put("scoreSortFlag", scoreSortFlag);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 通用列表查询
     *
     * @param shopId   如果选填shopId，代表查询的是指定商铺下的服务业务
     * @param keywords 关键字
     * @param index    页码
     * @param size     条数
     * @return the string
     */
    public static String searchCommonList(String shopId, String keywords, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("keywords", keywords);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据关键词和标签查询生活圈（列表）
     *
     * @param keyWords 关键词
     * @param tagId    标签
     * @param index    页码
     * @param size     条数
     * @return the discovery list by terms
     */
    public static String searchDiscoveryByTerms(String keyWords, String tagId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("keyWords", keyWords);
            params.put("tagId", tagId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 根据ID获取指定动态详情
     *
     * @param discoveryId 动态ID
     * @return the discovery detail by id
     */
    public static String searchDiscoveryDetailById(String discoveryId) {
        JSONObject params = new JSONObject();
        try {
            params.put("discoveryId", discoveryId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 搜索帮助与服务内容
     *
     * @param searchParam
     * @return the help and service
     */
    public static String searchHelpAndService(String searchParam) {
        JSONObject params = new JSONObject();
        try {
            params.put("searchParam", searchParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 场馆详情
     *
     * @param marketId 场馆id
     * @return the string
     */
    public static String searchMarketDetail(String marketId) {
        JSONObject params = new JSONObject();
        try {
            params.put("marketId", marketId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 场馆报名页面标签获取
     *
     * @param fatherTagId 父标签ID
     * @return the string
     */
    public static String searchMarketHome(int fatherTagId) {
        JSONObject params = new JSONObject();
        try {
            params.put("fatherTagId", fatherTagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }


    /**
     * Every filter is put unconditionally, unlike getChatSessionList, so a filter the user left
     * empty is still handed to put, null or not. Paging is nested under "page" as elsewhere.
     */
    public static String searchMarketList(String keywords, String distanceRange,
                                          String priceMin, String priceMax, String tagId, String shopId,
                                          String scoreSortFlag, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("keywords", keywords);
            params.put("distanceRange", distanceRange);
            params.put("priceMin", priceMin);
            params.put("priceMax", priceMax);
            params.put("tagId", tagId);
            params.put("shopId", shopId);
            params.put("scoreSortFlag", scoreSortFlag);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取我的场馆-列表
     *
     * @param shopId 店铺id
     * @param index  页码
     * @param size   条数
     * @return the string
     */
    public static String searchMineMarket(String shopId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 服务详情-我的场馆-根据id查询该场馆
     * 该接口同时应用于修改服务数据前自动回显
     *
     * @param marketId 场馆id
     * @return the string
     */
    public static String searchMineMarketDetail(String marketId) {
        JSONObject params = new JSONObject();
        try {
            params.put("marketId", marketId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 获取我的服务-列表
     *
     * @param shopId 店铺id
     * @param index  页码
     * @param size   条数
     * @return the string
     */
    public static String searchMineService(String shopId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 服务详情-我的服务-根据id查询该服务
     * 该接口同时应用于修改服务数据前自动回显
     *
     * @param serviceId 服务id
     * @return the string
     */
    public static String searchMineServiceDetail(String serviceId) {
        JSONObject params = new JSONObject();
        try {
            params.put("serviceId", serviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 服务详情-服务列表-根据id查询该服务
     *
     * @param serviceId 服务id
     * @return the string
     */
    public static String searchServiceDetail(String serviceId) {
        JSONObject params = new JSONObject();
        try {
            params.put("serviceId", serviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 服务列表搜索
     *
     * @param keywords     关键字
     * @param distanceRange 参考距离(0-5km, 5km-50km, 50km-500km, 500km-10000km)
     * @param priceMin      最低预算
     * @param priceMax      最高预算
     * @param tagId        搜索标签
     * @param shopId       选填查询指定商铺的服务（在商铺详情里的商铺服务界面调用）
     * @param priceSortFlag 选填（价格由高到低：1，价格由低到高：2，默认一样，建议默认）
     * @param scoreSortFlag 选填（5-0）（1 - 5 无效）
     * @param distanceSortFlag 选填（距离由近到远：1，距离由远到近：2）
     * @param index         页码
     * @param size          条数
     */
    public static String searchServiceList(String keywords, String distanceRange,
                                           String priceMin, String priceMax, String tagId, String shopId,
                                           String priceSortFlag, String scoreSortFlag, String distanceSortFlag, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("keywords", keywords);
            params.put("distanceRange", distanceRange);
            params.put("priceMin", priceMin);
            params.put("priceMax", priceMax);
            params.put("tagId", tagId);
            params.put("shopId", shopId);
            // The three sort flags are optional Strings. priceSortFlag 1 means high to low and 2
            // means low to high; distanceSortFlag 1 means near to far and 2 means far to near.
            // They are put unconditionally, like the other filters.
            params.put("priceSortFlag", priceSortFlag);
            params.put("scoreSortFlag", scoreSortFlag);
            params.put("distanceSortFlag", distanceSortFlag);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 发送邮箱验证码
     *
     * @param invokeFlag 调用类型 1：账号注册 2：绑定邮箱 3：重置密码
     * @param mail     邮箱
     * @return the string
     */
    public static String sendMailCode(int invokeFlag, String mail) {
        final JSONObject params = new JSONObject();
        try {
            // The mail endpoint numbers its flags differently from sendMobileCode: here 2 binds a
            // mailbox and 3 resets the password. In sendMobileCode, 2 resets the password and 3
            // binds. Check which table applies before reusing a flag value.
            params.put("invokeFlag", invokeFlag);
            params.put("mail", mail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 发送手机验证码
     *
     * @param invokeFlag 调用类型：1，账号注册 2，密码重置 3，绑定手机 4，修改手机，5：注销
     * @param phone     手机号
     * @return the string
     */
    public static String sendMobileCode(int invokeFlag, String phone) {
        final JSONObject params = new JSONObject();
        try {
            // Flag values per the doc: 1 register, 2 reset password, 3 bind phone, 4 change phone,
            // 5 close account. Note that 2 and 3 are swapped compared with sendMailCode.
            params.put("invokeFlag", invokeFlag);
            params.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 发送MQ消息
     *
     * @param mq
     * @return the string
     */
    public static String sendMsg(ReceptionMQ mq) {
        // This is the only method that does not use a JSONObject. The body is whatever
        // fastjson produces for the ReceptionMQ, and there is no JSONException handling
        // around it.
        return JSON.toJSONString(mq);
    }

    /**
     * 服务发布功能
     *
     * @param isDraft 是否是草稿，0-发布，1-草稿
     * @param serviceId
     * @param userId     用户 ID
     * @param shopId     店铺 ID
     * @param tagId      标签
     * @param title      标题
     * @param content    内容
     * @param unitId     计价单位
     * @param specifications
     * @param annexes  附件集合
     * @return the string
     */

    public static String serviceRelease(int isDraft, String serviceId, String userId, String shopId,
                                        int tagId, String title, String content, String unitId, List<SpecificationsBean> specifications, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            // Like marketRelease: isDraft 0 publishes and 1 saves a draft, and serviceId is always
            // put.
            params.put("isDraft", isDraft);
            params.put("serviceId", serviceId);
            params.put("userId", userId);
            params.put("shopId", shopId);
            params.put("tagId", tagId);
            params.put("title", title);
            params.put("content", content);
            params.put("unitId", unitId);//不能为空
            params.put("specifications", specifications);//不能为null
            params.put("annexList", annexes);//不能为null
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 新增/删除我的预定
     *
     * @param reserveId 预定id
     * @param invokeFlag 调用类型 1：查看 2：申请 3：确认 4：完成 5：取消 6：拒绝
     * @return the string
     */
    public static String serviceReserve(String reserveId, int invokeFlag) {
        JSONObject params = new JSONObject();
        try {
            params.put("reserveId", reserveId);
            // Per the doc, invokeFlag runs 1 to 6: view, apply, confirm, complete, cancel, reject.
            params.put("invokeFlag", invokeFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 确认预定-修改预定时间
     *
     * @param reserveId 预定id
     * @param invokeFlag 调用类型 1：确认 2：拒绝
     * @param reserveTime 预定日程
     * @return the string
     */
    public static String serviceReserveTime(String reserveId, String reserveTime, int invokeFlag) {
        JSONObject params = new JSONObject();
        try {
            params.put("reserveId", reserveId);
            // invokeFlag here means 1 confirm, 2 reject. That is a different scale from
            // serviceReserve's 1 to 6. The signature takes reserveTime before invokeFlag, even
            // though the keys are put in the other order.
            params.put("invokeFlag", invokeFlag);
            params.put("reserveTime", reserveTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 屏蔽不感兴趣
     *
     * @param discoveryId 屏蔽生活圈ID
     * @param userId      用户ID
     * @return the string
     */
    public static String shield(String discoveryId, String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("discoveryId", discoveryId);
            params.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 显示己发动态列表
     *
     * @param index 页码
     * @param size  条数
     * @return the string
     */
    public static String showMyAllDisList(String userId, int index, int size) {
        JSONObject parMin = new JSONObject();
        try {
            parMin.put("index", index);
            parMin.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("userId", userId);
            params.put("page", parMin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 一键投诉接口
     *
     * @param mBsId 业务Id
     * @param typePId 投诉类型父Id
     * @param typeId 投诉类型Id
     * @param contactTel 联系电话
     * @param content 反馈内容
     * @param annexType 附件类型img:图片 vide:视频
     * @param annexes 附件集合
     * @return the view complaint
     */
    public static String submitComplaintReport(String mBsId, String typePId, String typeId,
                                               String contactTel, String content, String annexType,
                                               List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            params.put("mBsId", mBsId);
            params.put("typePId", typePId);
            params.put("typeId", typeId);
            params.put("contactTel", contactTel);
            params.put("content", content);
            // mBsId and typePId are sent under keys with the same spelling as the parameters.
            params.put("annexType", annexType);
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 意见反馈接口
     *
     * @param typeId 投诉类型 0-投诉 1-反馈
     * @param contactName 联系人姓名
     * @param contactTel 联系电话
     * @param content 反馈内容
     * @param annexType 附件类型img:图片 vide:视频
     * @param annexes 附件集合
     * @return the view complaint
     */
    public static String submitFeedback(String typeId, String contactName, String contactTel,
                                        String content, String annexType, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            // typeId is a String here, although the doc lists 0 complaint and 1 feedback.
            params.put("typeId", typeId);
            params.put("contactName", contactName);
            params.put("contactTel", contactTel);
            params.put("content", content);
            params.put("annexType", annexType);
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 服务业务不同消费方式下提交订单
     *
     * @param shopId 店铺id
     * @param paymentWayId 支付方式id
     * @param consumerId 关联社区id
     * @param consumeWayId 消费方式id
     * @param scopeId 服务范围id
     * @param remark 订单备注
     * @param couponId 优惠券id
     * @return the string
     */
    public static String submitOrder(
            String shopId, String paymentWayId, String consumerId, String consumeWayId, String scopeId,
            String remark, String couponId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // Several parameters are renamed on the wire: paymentWayId becomes paymentMethodId,
            // consumerId becomes communityId, consumeWayId becomes deliveryMethodId, scopeId
            // becomes serviceAreaId, remark becomes orderRemark, and couponId becomes
            // couponReceiveId. These are the same keys toSettlement and reserveBookToSettlement
            // use.
            params.put("paymentMethodId", paymentWayId);
            params.put("communityId", consumerId);
            params.put("deliveryMethodId", consumeWayId);
            params.put("serviceAreaId", scopeId);
            params.put("orderRemark", remark);
            params.put("couponReceiveId", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 创建订单-新增接口
     *
     * @param shopId         店铺Id
     * @param bsTypeId        业务类型 1：生活 2：二手 3：家政
     * @param saleTime        预定时间
     * @param bsId              商品／服务业务id
     * @param specification 场馆预订规格 (及生活圈-预定填写后返回值)
     * @param paymentWayId   支付方式id
     * @param consumerId    关联社区id
     * @param remark         订单备注
     * @param couponId       优惠券id
     * @return the string
     */
    public static String submitOrder1(String shopId, int bsTypeId, int isBook,
                                      String saleTime, String bsId, String specification,
                                      String paymentWayId, String consumerId, String remark, String couponId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("bsTypeId", bsTypeId);
            // isBook is sent under the key "isAddressVisible", while submitOrder4 sends the same
            // kind of flag under "isBook". saleTime also goes out as "reserveTime" here, whereas
            // submitOrder4 uses "saleTime".
            params.put("isAddressVisible", isBook);
            params.put("reserveTime", saleTime);
            params.put("bsId", bsId);
            params.put("specification", specification);
            params.put("paymentMethodId", paymentWayId);
            params.put("communityId", consumerId);
            params.put("orderRemark", remark);
            params.put("couponReceiveId", couponId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 通用订单下-进行提交订单(可提交商品,场馆)
     *
     * @param shopId       店铺id
     * @param bsTypeId     业务类型
     * @param isBook       类型:0-非预约,1-预约
     * @param paymentWayId 支付方式id
     * @param consumerId   关联社区id
     * @param consumeWayId 消费方式id
     * @param scopeId      服务范围id
     * @param remark       订单备注
     * @param couponId     优惠券id
     * @param serviceTime  预约服务时间
     * @param marketId     业务id
     * @param marketNorm   规格
     * @param marketNum    数量
     * @return the string
     */
    public static String submitOrder4(String shopId, int bsTypeId, int isBook,
                                      String paymentWayId, String consumerId,
                                      String consumeWayId, String scopeId,
                                      String remark, String couponId,
                                      String serviceTime, String marketId,
                                      String marketNorm, Integer marketNum) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("bsTypeId", bsTypeId);
            params.put("isBook", isBook);
            // Same renames as submitOrder. In addition, serviceTime goes as "saleTime", marketId
            // as "bsId", marketNorm as "specification" and marketNum as "num".
            params.put("paymentMethodId", paymentWayId);
            params.put("communityId", consumerId);
            params.put("deliveryMethodId", consumeWayId);
            params.put("serviceAreaId", scopeId);
            params.put("orderRemark", remark);
            params.put("couponReceiveId", couponId);
            params.put("saleTime", serviceTime);
            params.put("bsId", marketId);
            params.put("specification", marketNorm);
            params.put("num", marketNum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 生活圈-结算
     *
     * @param shopId        店铺 ID
     * @param serviceAreaId 选中服务范围Id
     * @param couponReceiveId 优惠券Id
     * @param consumerId    消费者关联社区
     * @param deliveryMethodId 消费方式Id
     * @return the string
     */
    public static String toSettlement(String shopId, String serviceAreaId,
                                      String couponReceiveId, String consumerId, String deliveryMethodId) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("serviceAreaId", serviceAreaId);
            params.put("couponReceiveId", couponReceiveId);
            params.put("communityId", consumerId);
            params.put("deliveryMethodId", deliveryMethodId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 修改活动接口
     *
     * @param activityId    活动id
     * @param tagId 标签id
     * @param title         活动名称
     * @param content       活动内容
     * @param timeLimitStart 活动时间
     * @param timeLimitEnd   活动时间
     * @param address       活动地址
     * @param location      地址位置
     * @param latitude      经纬度
     * @param longitude     经纬度
     * @param peopleNum     活动人数
     * @param isFree       是否免费
     * @param annexes     图片集
     * @return the string
     */
    public static String updateActivity(String activityId,
                                        String tagId, String title, String content, String timeLimitStart, String timeLimitEnd,
                                        String address, String location, String latitude, String longitude,
                                        String peopleNum, int isFree, List<UploadImgBean> annexes) {
        JSONObject params = new JSONObject();
        try {
            params.put("activityId", activityId);
            params.put("tagId", tagId);
            params.put("title", title);
            params.put("content", content);
            params.put("timeLimitStart", timeLimitStart);
            params.put("timeLimitEnd", timeLimitEnd);
            params.put("address", address);
            params.put("location", location);
            params.put("longitude", latitude);
            params.put("latitude", longitude);
            params.put("peopleNum", peopleNum);
            params.put("isFree", isFree);
            // As in releaseActivity, annexType is fixed to "img" regardless of the contents of
            // annexes.
            params.put("annexType", "img");
            params.put("annexList", annexes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }


    /**
     * 绑定邮箱
     *
     * @param mail      邮箱
     * @param validCode 验证码
     * @return the binding mail
     */
    public static String updateBindingMail(String mail, String validCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("mail", mail);
            params.put("validCode", validCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 绑定手机号
     *
     * @param phone     手机号
     * @param validCode 验证码
     * @return the binding phone
     */
    public static String updateBindingPhone(String phone, String validCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("phone", phone);
            params.put("validCode", validCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 更新我的 昵称、头像、性别
     *
     * @param petName    昵称
     * @param avatarPath 头像地址
     * @param gender     性别
     * @return the string
     */
    public static String updateMyInfo(String petName, String avatarPath, String gender) {
        JSONObject params = new JSONObject();
        try {
            // All three fields are always put, so a caller changing only one must still supply the
            // current values of the others.
            params.put("petName", petName);
            params.put("avatarPath", avatarPath);
            params.put("gender", gender);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 更新店铺服务范围
     *
     * @param shopId         店铺id
     * @param serviceAreaId 服务范围模板id
     * @param address        地址
     * @param location       地理位置
     * @param longitude      经纬度
     * @param latitude       经纬度
     * @param deliveryPrice     配送价格
     * @param freePrice      免费价格
     * @param serviceAreaFlag 1-新增服务范围2-修改服务范围
     * @param deliveryMethod    0-自提1-到店2-上门
     * @return the string
     */
    public static String updateServiceArea(String shopId, String serviceAreaId,
                                           String address, String location, String longitude, String latitude,
                                           String deliveryPrice, String freePrice, int serviceAreaFlag, int deliveryMethod) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("serviceAreaId", serviceAreaId);
            params.put("address", address);
            params.put("location", location);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            params.put("deliveryPrice", deliveryPrice);
            params.put("freePrice", freePrice);
            // serviceAreaFlag 1 adds a service area and 2 modifies one. serviceAreaId is put for
            // both. deliveryMethod: 0 pickup, 1 in store, 2 at the door.
            params.put("serviceAreaFlag", serviceAreaFlag);
            params.put("deliveryMethod", deliveryMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 修改的数据 同开店接口
     *
     * @param shopName       店铺名称
     * @param shopTypeId     认证类型
     * @param authName       AuthName
     * @param code           执照编码
     * @param idCardCode     证件编码
     * @param contact        联系方式
     * @param entName        营业执照名称
     * @param phone          电话
     * @param address        地址
     * @param location       位置
     * @param codeImgPath    执照地址图
     * @param shopImgPath    证件照地址图
     * @param entImgPath     个人证件照地址图
     * @param latitude       经度
     * @param longitude      纬度
     * @param userId         用户Id
     * @param shopId         店铺Id
     * @return the string
     */
    public static String updateShopAuthInfo(String shopName, String shopTypeId, String authName, String code,
                                            String idCardCode, String contact, String entName, String phone,
                                            String address, String location, String codeImgPath, String shopImgPath, String entImgPath, String latitude,
                                            String longitude, String userId, String shopId) {
        final JSONObject params = new JSONObject();
        try {
            // Same keys as openShop, plus shopId at the end to name the shop being edited.
            params.put("shopName", shopName);
            params.put("shopTypeId", shopTypeId);
            params.put("authName", authName);
            params.put("code", code);
            params.put("idCardCode", idCardCode);
            params.put("contact", contact);
            params.put("entName", entName);
            params.put("phone", phone);
            params.put("address", address);
            params.put("location", location);
            params.put("codeImgPath", codeImgPath);
            params.put("shopImgPath", shopImgPath);
            params.put("entImgPath", entImgPath);
            params.put("longitude", latitude);
            params.put("latitude", longitude);
            params.put("userId", userId);
            params.put("shopId", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 修改商铺和订单 配套设置项
     *
     * @param shopId 店铺id
     * @param shopSettingKey  SHOP-STATUS-CONFIG——店铺状态 ORDER-SEND-AUTO-CONFIG——自动发货 ORDER-RECEIVE-AUTO-CONFIG——自动收货
     * @param shopSettingValue 设置项的值 0,1
     * @return the string
     */
    public static String updateShopSettingConfig(String shopId, String shopSettingKey, int shopSettingValue) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("shopSettingKey", shopSettingKey);
            // shopSettingKey is one of the three keys in the doc, and the value is 0 or 1.
            params.put("shopSettingValue", shopSettingValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 更新店铺装修
     *
     * @param address      地址
     * @param location     地理位置名称
     * @param shopIcon    店铺图标 地址
     * @param longitude   经度
     * @param latitude    纬度
     * @param introduction 店铺简介
     * @param workTimeList 工作时间 list 集合
     * @param shopId    店铺id
     * @param shopBigIcon  个人店铺背景图地址
     * @return the string
     */
    public static String updateShopSimpleInfo(String address, String location, String shopIcon, String latitude, String longitude, String introduction, List<WorkTimeBean> workTimeList, String shopId, String shopBigIcon) {
        JSONObject params = new JSONObject();
        try {
            params.put("address", address);
            params.put("location", location);
            // shopIcon goes out as "shopIconPath", and shopBigIcon, put further down, as
            // "shopBackImgPath". workTimeList is passed as a list of WorkTimeBean.
            params.put("shopIconPath", shopIcon);
            params.put("longitude", latitude);
            params.put("latitude", longitude);
            params.put("introduction", introduction);
            params.put("workTimeList", workTimeList);
            params.put("shopId", shopId);
            params.put("shopBackImgPath", shopBigIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 编辑购物车
     *
     * @param shopId        店铺id
     * @param bsType        业务id
     * @param specification 规格
     * @param num            数量
     * @param isChecked      是否选中
     * @return the string
     */
    public static String updateShoppingCart(String shopId, String bsType, String specification, int num, Integer isChecked) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // The value named bsType goes out as "bsId"; the doc calls it the business id.
            // isChecked is an Integer, so a caller may pass null when the check state is
            // unchanged.
            params.put("bsId", bsType);
            params.put("specification", specification);
            params.put("num", num);
            params.put("isChecked", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 购物车全选/全不选
     *
     * @param shopId   店铺id
     * @param selectType 全选 0/全不选1
     * @return the string
     */
    public static String updateShoppingCartSelectAll(String shopId, int selectType) {
        final JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            // selectType goes out as "isChecked". Per the doc, 0 selects all and 1 clears all.
            params.put("isChecked", selectType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 修改消息推送勾选项
     *
     * @param msgConfigType 配置项类型：
     *                      ORDER-MSG-PUSH-CONFIG——订单信息提醒
     *                      ACTIVITY-MSG-PUSH-CONFIG——活动边界消息提醒
     *                      CHAT-MSG-PUSH-CONFIG——聊天消息提醒
     *                      SERVICE-MSG-PUSH-CONFIG——服务信息提醒
     * @param msgConfigValue 配置项的勾选值，0-关闭，1-开启
     * @return the string
     */
    public static String updateUserMsgPushConfig(String msgConfigType, int msgConfigValue) {
        JSONObject params = new JSONObject();
        try {
            // The keys differ from the parameter names: msgConfigType becomes "msgPushType" and
            // msgConfigValue becomes "configFlag" (0 off, 1 on).
            params.put("msgPushType", msgConfigType);
            params.put("configFlag", msgConfigValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

    /**
     * 更新店铺日程
     *
     * @param shopId      店铺Id
     * @param vacationFlag 1-新增日程 2-删除日程
     * @param vacations 休假日期组合
     * @param vacation    解析传递参数之一
     * @return the string
     */
    public static String updateVacations(String shopId, int vacationFlag, List<String> vacations, String vacation) {
        JSONObject params = new JSONObject();
        try {
            params.put("shopId", shopId);
            params.put("vacationFlag", vacationFlag);
            // Both the date list and the single date are sent, each under its own key, and neither
            // is dropped when null or empty. vacationFlag 1 adds dates and 2 removes them.
            params.put("vacations", vacations);
            params.put("vacation", vacation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toJSONString();
    }

}
