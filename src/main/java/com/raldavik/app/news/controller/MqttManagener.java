package com.raldavik.app.news.controller;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.news.bean.FetchMessage;
import com.raldavik.app.news.bean.MqConfigBean;
import com.raldavik.app.news.bean.RabbitBean;
import com.raldavik.app.news.bean.RecentChatRecordsBean;
import com.raldavik.app.news.bean.ReceptionChatList;
import com.raldavik.app.news.bean.ReceptionMQ;
import com.raldavik.app.news.bean.UnMessageBean;
import com.raldavik.app.news.bean.UserInfoBean;
import com.raldavik.app.news.bean.UserParamsBean;
import com.raldavik.app.news.listener.DataListener;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class MqttManagener {

    private static volatile MqttManagener singleton;

    private BaseActivity mActivity;
    private MqConfigBean mqConfigBean;
    private FetchMessage fetchMessage;

    /**
     * Double-checked locking on the volatile field builds one instance. Later calls ignore the
     * activity argument, and the instance keeps the first activity until onDestroy clears the
     * field.
     */
    public static MqttManagener getSingleton(BaseActivity activity) {
        if (singleton == null) {
            synchronized (MqttManagener.class) {
                if (singleton == null) {
                    singleton = new MqttManagener(activity);
                }
            }
        }
        return singleton;
    }

    public MqttManagener(BaseActivity activity) {
        this.mActivity = activity;
        // Only sends a request when the user is logged in. Otherwise fetchMessage stays null until
        // getMqConfig is called again, for example after login.
        getMqConfig();
    }

    /**
     * 获取用户聊天框未读消息数接口
     */
    public void getUnMessage(String mqTo, DataListener listener) {
        // In every request here the listener is passed only as a success callback, so the caller
        // hears nothing when a request fails.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UnMessageBean>() {
            @Override
            public Observable<? extends BaseResult<? extends UnMessageBean>> getObservable() {
                String map = RequestParamsUtil.getUnreadTotalNumber(mqTo);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().getUnreadTotalNumber(body);
            }
        }, new RequestUtil.OnSuccessListener<UnMessageBean>() {
            @Override
            public void onSuccess(BaseResult<? extends UnMessageBean> result) {
                // customData is passed on even when null, so the listener must accept null.
                listener.resultData(result.customData);
            }
        });

    }


    /**
     * 获取用户MQ配置接口
     */
    public void getMqConfig() {
        // Once a config response has built fetchMessage, further calls send no request.
        if (fetchMessage == null) {
            if (LoginInfoUtil.isLogin()) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MqConfigBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MqConfigBean>> getObservable() {
                        String map = RequestParamsUtil.getMqConfig();
                        RequestBody body = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().getMqConfig(body);
                    }
                }, new RequestUtil.OnSuccessListener<MqConfigBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MqConfigBean> result) {
                        mqConfigBean = result.customData;
                        // FetchMessage is built from the received config and the stored activity,
                        // and onDestroy destroys it.
                        fetchMessage = new FetchMessage(mqConfigBean,mActivity);

                    }
                });
            }

        }

    }


    /**
     * 获取用户信息接口
     */
    public void getUserInfo(String userId, DataListener listener) {
        List<UserParamsBean> userParamsBeanList = new ArrayList<>();
        userParamsBeanList.add(new UserParamsBean(userId));
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UserInfoBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<UserInfoBean>>> getObservable() {
                String map = RequestParamsUtil.getChatUserAvatar(userParamsBeanList);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().getChatUserAvatar(body);
            }
        }, new RequestUtil.OnSuccessListener<List<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<UserInfoBean>> result) {
                if (result.customData == null)
                    return;
                // The request carries a single user id, so only the first returned entry is
                // forwarded.
                UserInfoBean userInfoBean = result.customData.get(0);
                listener.resultData(userInfoBean);
            }
        });

    }


    /**
     * 初始化聊天框接口
     */
    public void initChatWindow(String mqTo, String userMq, Number sessionType, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionChatList.ChatSessionListDTO>() {
            @Override
            public Observable<? extends BaseResult<? extends ReceptionChatList.ChatSessionListDTO>> getObservable() {
                String map = RequestParamsUtil.initChatWindow(mqTo);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().initChatWindow(body);
            }
        }, new RequestUtil.OnSuccessListener<ReceptionChatList.ChatSessionListDTO>() {
            @Override
            public void onSuccess(BaseResult<? extends ReceptionChatList.ChatSessionListDTO> result) {
                if(result.customData==null)
                    return;
                listener.resultData(result.customData);
            }
        });

    }

    /**
     * 获取用户聊天会话列表接口
     */
    public void getMessageList(String sessionSource, String userId, String userName, String page, DataListener listener) {
        // The prefix is added only when the id does not already contain it anywhere. For example,
        // "42" becomes "LINLI-Users-42", while "LINLI-Users-42" is left unchanged.
        if(!userId.contains("LINLI-Users-")){
            userId = "LINLI-Users-"+userId;
        }
        // The anonymous provider needs an effectively final copy, because userId may be reassigned
        // above.
        String finalUserId = userId;
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionChatList>() {
            @Override
            public Observable<? extends BaseResult<? extends ReceptionChatList>> getObservable() {
                String map = RequestParamsUtil.getChatSessionList(sessionSource, finalUserId, userName, page);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().getChatSessionList(body);
            }
        }, new RequestUtil.OnSuccessListener<ReceptionChatList>() {
            @Override
            public void onSuccess(BaseResult<? extends ReceptionChatList> result) {
                listener.resultData(result.customData);
            }
        });

    }


    /**
     * 获取聊天最近记录
     */
    public void getRecentChatRecords(String userMq, String mqFrom, String mqTo, Integer behaviorType, String ignored, String sendTime, String time, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<RecentChatRecordsBean>() {
            @Override
            public Observable<? extends BaseResult<? extends RecentChatRecordsBean>> getObservable() {
                // Only these six values go into the request.
                String map = RequestParamsUtil.getRecentChatRecords(userMq, mqFrom, mqTo, behaviorType, sendTime, time);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().getRecentChatRecords(body);
            }
        }, new RequestUtil.OnSuccessListener<RecentChatRecordsBean>() {
            @Override
            public void onSuccess(BaseResult<? extends RecentChatRecordsBean> result) {
                if(result.customData==null)
                    return;
                listener.resultData(result.customData);
            }
        });

    }


    /**
     * 上传聊天发送音频
     */
    public void uploadChatFile(String userMq, DataListener listener) {
        // Here userMq is a local file path, not a queue name.
        File file = new File(userMq);
        // A missing file ends the call silently, and the listener is never invoked.
        if (!file.exists()) return;
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The body is built once, before the request, from the file as it is at this moment.
        builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.get("audio/*"), file));
        // The audio and image uploads share the endpoint and bsTypeId and differ only in media
        // type and annexType.
        builder.addFormDataPart("bsTypeId", "21");
        builder.addFormDataPart("annexType", "file");
        builder.addFormDataPart("userId", LoginInfoUtil.getUid());
        MultipartBody requestBody = builder.build();

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadImgBean>() {
            @Override
            public Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                return ApiUtils.getApiService().updateSingleFileByType(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<UploadImgBean>() {
            @Override
            public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                if(result.customData==null)
                    return;
                // The listener receives only the stored path string, not the whole result.
                String url = result.customData.getAnnexPath();
                listener.resultData(url);
            }
        });

    }
    /**
     * 上传聊天图片
     */
    public void uploadChatImg(String userMq, DataListener listener) {
        File file = new File(userMq);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The part is always labelled image/png, with annexType "img".
        builder.addFormDataPart("multipartFile", file.getName(), RequestBody.create(MediaType.get("image/png"), file));
        builder.addFormDataPart("bsTypeId", "21");
        builder.addFormDataPart("annexType", "img");
        builder.addFormDataPart("userId", LoginInfoUtil.getUid());
        MultipartBody requestBody = builder.build();

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<UploadImgBean>() {
            @Override
            public Observable<? extends BaseResult<? extends UploadImgBean>> getObservable() {
                return ApiUtils.getApiService().updateSingleFileByType(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<UploadImgBean>() {
            @Override
            public void onSuccess(BaseResult<? extends UploadImgBean> result) {
                if(result.customData==null)
                    return;
                String url = result.customData.getAnnexPath();
                Log.e("上传图片", "onSuccess:>>" + url);
                listener.resultData(url);
            }
        });


    }


    /**
     * 发送消息
     */
    public void sendMsg(ReceptionMQ bean, Number behaviorType, DataListener listener) {
        // Only the presence of behaviorType is used: null selects sendMsg, and any value selects
        // sendMsg2. The value itself is never sent.
        if (behaviorType == null) {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionMQ>() {
                @Override
                public Observable<? extends BaseResult<? extends ReceptionMQ>> getObservable() {
                    String map = RequestParamsUtil.sendMsg(bean);
                    RequestBody body = BaseRequestParams.hashMapParam(map);
                    return ApiUtils.getApiService().sendMsg(body);
                }
            }, new RequestUtil.OnSuccessListener<ReceptionMQ>() {
                @Override
                public void onSuccess(BaseResult<? extends ReceptionMQ> result) {
                    // In this branch a null customData still reaches the listener.
                    listener.resultData(result.customData);
                }
            });

        } else {
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionMQ>() {
                @Override
                public Observable<? extends BaseResult<? extends ReceptionMQ>> getObservable() {
                    String map = RequestParamsUtil.sendMsg(bean);
                    RequestBody body = BaseRequestParams.hashMapParam(map);
                    return ApiUtils.getApiService().sendMsg2(body);
                }
            }, new RequestUtil.OnSuccessListener<ReceptionMQ>() {
                @Override
                public void onSuccess(BaseResult<? extends ReceptionMQ> result) {
                    // In the sendMsg2 branch a null customData is dropped instead.
                    if (result.customData==null){
                        return;
                    }
                    listener.resultData(result.customData);
                }
            });

        }

    }


    /**
     * 删除聊天列表
     */
    public void deleteChatList(String chatSessionId,String behaviorType, DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<? extends Object>> getObservable() {
                String map = RequestParamsUtil.deleteChatList(chatSessionId,behaviorType);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().deleteChatList(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<? extends Object> result) {

                // The whole BaseResult is forwarded, because customData is untyped here and the
                // caller may need the code or message.
                listener.resultData(result);
            }
        });
    }


    /**
     * 清空聊天消息未读数
     */
    public void cleanChatUnread(String userMq, String behaviorType ,String mqFrom,  DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ReceptionChatList>() {
            @Override
            public Observable<? extends BaseResult<? extends ReceptionChatList>> getObservable() {
                // Only userMq goes into the request.
                String map = RequestParamsUtil.cleanChatUnread(userMq);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().cleanChatUnread(body);
            }
        }, new RequestUtil.OnSuccessListener<ReceptionChatList>() {
            @Override
            public void onSuccess(BaseResult<? extends ReceptionChatList> result) {
                // The listener fires only when there is data, a listener exists, and the code is
                // exactly the string "200".
                if (result.customData!=null){
                    if(listener!=null){
                        if (result.code.equals("200")){
                            listener.resultData(result.customData);
                        }
                    }
                }

            }
        });

    }


    /**
     * 获取会话助手详情
     */
    public void getChatRobotInfo(int sessionId,DataListener listener) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<RabbitBean>() {
            @Override
            public Observable<? extends BaseResult<? extends RabbitBean>> getObservable() {
                String map = RequestParamsUtil.getChatRobotInfo(sessionId);
                RequestBody body = BaseRequestParams.hashMapParam(map);
                return ApiUtils.getApiService().getChatRobotInfo(body);
            }
        }, new RequestUtil.OnSuccessListener<RabbitBean>() {
            @Override
            public void onSuccess(BaseResult<? extends RabbitBean> result) {
                listener.resultData(result.customData);
            }
        });

    }


    /**
     * Destroys the message fetcher and drops the singleton. The next getSingleton call then
     * creates a fresh instance with the new activity and fetches the config again.
     */
    public void onDestroy() {
        if (fetchMessage != null) {
            fetchMessage.destroy();
        }
        singleton = null;
    }
}
