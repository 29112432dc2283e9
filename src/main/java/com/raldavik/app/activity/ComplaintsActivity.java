/*
 * Shows a complaint form for the business id passed in the launch intent. The form has a two-level
 * report-type picker, phone and description fields, and an image grid. Each batch of picked images
 * is uploaded straight away as a multipart request, and the returned image records are added to a
 * shared list. That list caps further picks, feeds the grid and is sent with the report.
 * Submitting checks the type, phone and content, posts everything, then shows a popup whose
 * confirm callback closes the screen.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldavik.app.R;
import com.raldavik.app.adapter.GridImageAdapter;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.listener.CallBackListener;
import com.raldavik.app.model.ReportTypeBean;
import com.raldavik.app.model.UploadImgBean;
import com.raldavik.app.popup.SubmitCenterHintPopup;
import com.raldavik.app.util.KeyBoardUtil;
import com.raldavik.app.util.LoginInfoUtil;
import com.raldavik.app.view.FullyGridLayoutManager;
import com.raldavik.app.view.GlideEngine;
import com.raldavik.app.view.ImageFileCompressEngine;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.core.PopupInfo;
import io.reactivex.Observable;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * @Describe 投诉页面
 **/
public class ComplaintsActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_report;
    private EditText mEt_phone, mEt_content;

    /**
     * Set only by a picker selection, from the chosen child's pId; submitReport refuses to send
     * while it is empty.
     */
    private String mReportPId; //投诉类型
    /**
     * Set together with mReportPId, from the chosen child's id.
     */
    private String mReportId; //举报类型
    /**
     * Read once from the "bsId" extra in initView and sent unchanged with the report.
     */
    private String mBsId;
    /**
     * Grows with every successful upload and is never cleared here, so it both limits how many
     * more images can be picked and holds the image set submitted with the report.
     */
    private List<UploadImgBean> mImgBeanList = new ArrayList<>();

    // 图片适配器
    private GridImageAdapter mAdapter;

    /**
     * Starts this screen from whatever activity is currently on top, carrying the id under the
     * "bsId" key that initView reads back.
     */
    public static void invoke(String BSId) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(new android.content.Intent(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), ComplaintsActivity.class).putExtra("bsId", BSId));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial touch-down is checked, so the keyboard is hidden at most once per
        // gesture, and the event is always passed on to the normal dispatch afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, event)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_complaints;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mBsId = getIntent().getStringExtra("bsId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rv_report).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        mTv_report = (TextView) findViewById(R.id.tv_report);
        mEt_phone = (EditText) findViewById(R.id.et_phone);
        mEt_content = (EditText) findViewById(R.id.et_content);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Items whose view type is 3 fill a whole row of three columns; every other item takes one
        // cell.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (recyclerView.getAdapter().getItemViewType(position) == 3) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DensityUtil.dip2px(this, 9), false));
        // The adapter is built with the add-picture listener below, so tapping its add cell opens
        // the gallery; selectMax mirrors the six-image limit used there.
        mAdapter = new GridImageAdapter(mActivity, onAddPicClickListener, false, false);
        mAdapter.setSelectMax(6);
        recyclerView.setAdapter(mAdapter);
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // The soft keyboard is hidden first so it does not stay over the gallery.
            if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
            int maxImg = 6;// 还能选几张图
            // Remaining slots are six minus the images already uploaded, e.g. with 4 uploaded the
            // gallery allows at most 2 more; at 6 or more nothing opens.
            maxImg = maxImg - mImgBeanList.size();
            if (maxImg <= 0) {
                return;
            }

            // The gallery is multi-select, image-only and compressed through
            // ImageFileCompressEngine; its result comes back in onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(ComplaintsActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .isMaxSelectEnabledMask(true)
                    .setMaxSelectNum(maxImg)
                    .setMinSelectNum(1)
                    .setImageSpanCount(3)
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .setCompressEngine(new ImageFileCompressEngine())
                    .isPreviewImage(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the image picker triggers an upload; cancelled or other
        // requests are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

                List<String> list = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    // The compressed file is used when one exists; otherwise the real path is
                    // used, falling back to the plain path when the real path is empty.
                    if (media.isCompressed()) {
                        list.add(media.getCompressPath());
                    } else {
                        list.add(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
                    }
                }


                // All chosen files go in one multipart form under the repeated field
                // "multipartFiles", along with the type, annex and user fields the upload endpoint
                // receives.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                // 打包请求正文
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));
                    MediaType mediaType = MediaType.get("image/png");
                    RequestBody fileBody = RequestBody.create(mediaType, file);
                    builder.addFormDataPart("multipartFiles", file.getName(), fileBody);
                }
                builder.addFormDataPart("bsTypeId", "3");
                builder.addFormDataPart("annexType", "img");
                builder.addFormDataPart("userId", LoginInfoUtil.getUid());
                MultipartBody requestBody = builder.build();

                // The upload starts as soon as images are picked, not at submit time, so the
                // report later carries only server-side image records.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<UploadImgBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<UploadImgBean>>> getObservable() {
                                return ApiUtils.getApiService().updateFileByType(requestBody);
                            }
                        }, new RequestUtil.OnSuccessListener<List<UploadImgBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<UploadImgBean>> data) {
                                List<UploadImgBean> customData = data.customData;
                                // The returned records are appended to any earlier ones and the
                                // full list is handed to the grid; an empty or null result leaves
                                // the list unchanged.
                                if (null != customData && customData.size() > 0) {
                                    mImgBeanList.addAll(customData);
                                    mAdapter.setList(mImgBeanList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                );
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Hides the keyboard before fetching the type tree so the picker is not covered.
            case R.id.rv_report: //选择类型
                if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                    KeyboardUtils.hideSoftInput(mActivity);
                }
                selectType();
                break;
            case R.id.tv_submit: //提交
                submitReport();
                break;
        }
    }

    /**
     * Fetches the report-type tree on each tap and, when it is non-empty, opens a two-column
     * picker of parent types and their children.
     */
    private void selectType() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<ReportTypeBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<ReportTypeBean>>> getObservable() {
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(RequestParamsUtil.logout());
                        return ApiUtils.getApiService().findComplaintReportTypeTree(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<List<ReportTypeBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<ReportTypeBean>> data) {
                        List<ReportTypeBean> reportTypeBeans = data.customData;
                        if (null != reportTypeBeans && reportTypeBeans.size() > 0) {
                            // Builds a second list aligned by index with reportTypeBeans, so
                            // position i holds the children of parent i, which is the shape
                            // setPicker needs for linked columns.
                            List<List<ReportTypeBean.ChildTypeVoListDTO>> childTypeVoList = new ArrayList<>();
                            for (int i = 0; i < reportTypeBeans.size(); i++) {
                                childTypeVoList.add(reportTypeBeans.get(i).getChildTypeVoList());
                            }
                            // 两级联动的类型选择器
                            PickerOptions options = new PickerOptions(1);
                            options.context = mActivity;
                            options.optionsSelectListener = new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是三个级别的选中位置
                                    List<ReportTypeBean.ChildTypeVoListDTO> children = childTypeVoList.get(options1);
                                    // A parent with no children, or a child position outside its
                                    // list, ends the selection without changing the chosen type.
                                    if (children == null || option2 < 0 || option2 >= children.size()) {
                                        return;
                                    }
                                    // The label shows parent and child text separated by two
                                    // spaces, e.g. parent "A" and child "B" give "A  B".
                                    String tx = reportTypeBeans.get(options1).getPickerViewText()
                                            + "  " + childTypeVoList.get(options1).get(option2).getPickerViewText();
                                    mTv_report.setText(tx);
                                    mReportPId = childTypeVoList.get(options1).get(option2).getPId();
                                    mReportId = childTypeVoList.get(options1).get(option2).getId();
                                }
                            };
                            options.textContentTitle = "选择举报类型";
                            options.textSizeContent = 18;
                            options.dividerColor = Color.LTGRAY;
                            options.bgColorWheel = Color.WHITE;
                            options.bgColorTitle = Color.WHITE;
                            options.textColorTitle = Color.BLACK;
                            options.textColorCancel = ContextCompat.getColor(mActivity, R.color.color_6);
                            options.textColorConfirm = ContextCompat.getColor(mActivity, R.color.black);
                            options.textColorCenter = Color.BLACK;
                            options.isRestoreItem = true;
                            // Setting cancelable to false keeps the picker from being dismissed by
                            // touching outside it.
                            options.cancelable = false;
                            OptionsPickerView picker = new OptionsPickerView<ReportTypeBean.ChildTypeVoListDTO>(options);

                            picker.setPicker(reportTypeBeans, childTypeVoList);
                            picker.show();
                        }
                    }
                }
        );
    }

    /**
     * Validates the fields in a fixed order, which is type, then phone, then content, and stops
     * with a toast at the first one missing; then it sends the report with every uploaded image.
     */
    private void submitReport() {

        // Both inputs are trimmed, so text that is only spaces counts as empty.
        String trimContent = mEt_content.getText().toString().trim();
        String trimPhone = mEt_phone.getText().toString().trim();

        if (TextUtils.isEmpty(mReportPId)) {
            ToastUtils.showShort("请选择举报类型");
            return;
        }
        if (TextUtils.isEmpty(trimPhone)) {
            ToastUtils.showShort("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(trimContent)) {
            ToastUtils.showShort("请描述问题反馈内容");
            return;
        }

        // The trimmed values and the current image list are captured here and read when the
        // request observable is built.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<? extends Object>> getObservable() {
                        RequestBody hashMapParam = BaseRequestParams.hashMapParam(
                                RequestParamsUtil.submitComplaintReport(
                                        mBsId,
                                        mReportPId,
                                        mReportId,
                                        trimPhone,
                                        trimContent,
                                        "img",
                                        mImgBeanList
                                )
                        );
                        return ApiUtils.getApiService().submitComplaintReport(hashMapParam);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> data) {
                        // On success a centred hint popup is shown; its confirm callback finishes
                        // the activity, so the screen stays open until the user acknowledges.
                        final BasePopupView popupView = new SubmitCenterHintPopup(mActivity,
                                "举报信息已经提交，我们会尽快核实处理，感谢您的反馈!", new CallBackListener() {
                            @Override
                            public void success() {
                                mActivity.finish();
                            }
                        });
                        final PopupInfo popupInfo = new PopupInfo();
                        // Touching outside cannot dismiss the popup, so the only way out is the
                        // callback that closes the screen.
                        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                        popupView.popupInfo = popupInfo;
                        popupView.show();

                    }
                }
        );
    }
}
