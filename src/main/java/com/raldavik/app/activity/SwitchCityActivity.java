/*
 * Lets the user pick a city and returns it to the caller. initView builds the list, its header
 * wrapper, the floating section titles and the letter index bar over three shared lists, and
 * initData then fetches the hot and all-city lists and fills them. Picking a city from the sorted
 * list or the hot-city grid puts its name, longitude and latitude in a result intent and finishes.
 * mSourceDatas is shared by the decoration and the index bar and holds the hot-city header bean
 * first, then the sorted cities. initView must run before initData, which uses the adapters it
 * creates.
 */
package com.raldavik.app.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavik.app.R;
import com.raldavik.app.base.BaseRequestParams;
import com.raldavik.app.http.ApiUtils;
import com.raldavik.app.http.RequestParamsUtil;
import com.raldavik.app.http.RequestUtil;
import com.raldavik.app.indexlib.indexbar.bean.BaseIndexPinyinBean;
import com.raldavik.app.indexlib.indexbar.bean.MeituanHeaderBean;
import com.raldavik.app.indexlib.indexbar.widget.CommonAdapter;
import com.raldavik.app.indexlib.indexbar.widget.CustomLinearLayoutManager;
import com.raldavik.app.indexlib.indexbar.widget.HeaderRecyclerAndFooterWrapperAdapter;
import com.raldavik.app.indexlib.indexbar.widget.IndexBar;
import com.raldavik.app.indexlib.indexbar.widget.OnItemClickListener;
import com.raldavik.app.indexlib.indexbar.widget.SortAdapter;
import com.raldavik.app.indexlib.indexbar.widget.SuspensionDecoration;
import com.raldavik.app.indexlib.indexbar.widget.ViewHolder;
import com.raldavik.app.model.AllCityListDTO;
import com.raldavik.app.model.CityBean;
import com.raldavik.app.model.HotCityListDTO;
import com.raldavik.mylibrary.app.BaseActivity;
import com.raldavik.mylibrary.model.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class SwitchCityActivity extends BaseActivity implements View.OnClickListener {

    private IndexBar mIndexBar;//右边的字母栏

    private SuspensionDecoration mDecoration;//Recyclerview 悬浮的title

    private SortAdapter mSortAdapter;//城市列表

    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;//热门城市

    private List<BaseIndexPinyinBean> mSourceDatas;//所有的数据源

    private List<AllCityListDTO> mData;//所有数据（原始数据）

    private List<MeituanHeaderBean> mHeaderDatas;//热门城市数据

    @Override
    public void initData() {
        // Passes null as the city name, so no name goes into the request parameters; the lists
        // fill later in the success callback.
        getCities(null);

        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int pos) {
                // The item can be cast to AllCityListDTO because the sort adapter is built over
                // mData, a list of that type.
                AllCityListDTO cityListDTO = (AllCityListDTO) o;
                Intent intent = new Intent();
                intent.putExtra("name", cityListDTO.getName());
                intent.putExtra("longitude", cityListDTO.getLongitude());
                intent.putExtra("latitude", cityListDTO.getLatitude());
                // -1 is Activity.RESULT_OK, so the caller sees a successful pick carrying name,
                // longitude and latitude extras.
                setResult(-1, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    /**
     * The provider builds the request body from cityName only when the request runs, and the
     * success listener fills every list the screen shows.
     */
    private void getCities(String cityName) {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<CityBean>() {
            @Override
            public io.reactivex.Observable<? extends BaseResult<? extends CityBean>> getObservable() {
                okhttp3.RequestBody param = BaseRequestParams.hashMapParam(RequestParamsUtil.getCities(cityName));
                return ApiUtils.getApiService().getCities(param);
            }
        }, new RequestUtil.OnSuccessListener<CityBean>() {
            @Override
            public void onSuccess(BaseResult<? extends CityBean> response) {
                CityBean data = response.customData;
                // A null payload leaves all lists and views untouched. Otherwise the header bean
                // is added first, so it sits at index 0 of mSourceDatas ahead of the cities;
                // mHeaderDatas and mSourceDatas are appended to rather than cleared, while mData
                // is cleared before the refill.
                if (null != data) {
                    List<HotCityListDTO> dtos = data.getHotCities();
                    List<AllCityListDTO> allCities = data.getAllCities();
                    //设置头部热门数据
                    mHeaderDatas.add(new MeituanHeaderBean(dtos, "热门城市", "热门"));

                    //把头部热门数据添加到数据源里
                    mSourceDatas.addAll(mHeaderDatas);

                    //把头部View添加到Recycleview里
                    mHeaderAdapter.setHeaderView(0, R.layout.bus_header, mHeaderDatas.get(0));

                    //添加原始数据
                    mData.clear();
                    // mData is the list the sort adapter was built over, so it is refilled in
                    // place and then sorted before being handed to the adapter.
                    mData.addAll(allCities);

                    //给原始数据排序
                    mIndexBar.getDataHelper().sortSourceDatas(mData);

                    //更新列表数据
                    mSortAdapter.setDatas(mData);

                    // The wrapper is notified, not the sort adapter, because the wrapper is what
                    // the RecyclerView shows and it now has a header row.
                    mHeaderAdapter.notifyDataSetChanged();

                    //把原始数据添加到数据源里
                    mSourceDatas.addAll(mData);

                    // The index bar gets the header bean followed by the sorted cities, e.g. the
                    // hot-city bean at index 0 and the first sorted city at index 1, and is then
                    // redrawn.
                    mIndexBar.setSourceDatas(mSourceDatas).invalidate();

                    // The decoration reads the same list, so its floating titles line up with the
                    // rows.
                    mDecoration.setDatas(mSourceDatas);

                }
            }
        });
    }

    @Override
    public void initView() {
        // The current city comes from the caller's mSelectCity extra and is shown at the top.
        String mSelectCity = getIntent().getStringExtra("mSelectCity");
        ((TextView) findViewById(R.id.tv_city)).setText(mSelectCity);

        findViewById(R.id.iv_back).setOnClickListener(this);

        mIndexBar = (IndexBar) findViewById(R.id.contact_indexBar);
        RecyclerView mRvContact = (RecyclerView) findViewById(R.id.recyclerView);
        TextView mTvSideBarHint = (TextView) findViewById(R.id.contact_tvSideBarHint);//HintTextView
        // The three lists are created before the adapters and decoration that keep references to
        // them.
        mSourceDatas = new ArrayList<>();
        mData = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();


        // The same manager is also given to the index bar below.
        CustomLinearLayoutManager mManager = new CustomLinearLayoutManager(mActivity);
        //设置RecyclerView管理器
        mRvContact.setLayoutManager(mManager);

        // Rows use itemview_sort and are bound over mData, which getCities fills later.
        mSortAdapter = new SortAdapter(mActivity, R.layout.itemview_sort, mData);
        // The wrapper puts header views before the sorted rows and binds them in
        // onBindHeaderHolder.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mSortAdapter) {
            @Override
            public void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Only the bus_header layout is bound; its bean's hot cities feed a nested grid.
                if (layoutId == R.layout.bus_header) {
                    final MeituanHeaderBean h = (MeituanHeaderBean) o;
                    RecyclerView rv = (RecyclerView) holder.getView(R.id.busHeader_recyclerview);
                    rv.setAdapter(new CommonAdapter<HotCityListDTO>(SwitchCityActivity.this.mActivity, R.layout.item_bus_header, h.getCityList()) {
                        @Override
                        public void convert(ViewHolder holder, HotCityListDTO contactItemBean) {
                            holder.setText(R.id.bus_name, contactItemBean.getName());

                            // Each hot-city cell returns the same name, longitude and latitude
                            // extras as a list row, with result code -1.
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.putExtra("name", contactItemBean.getName());
                                    intent.putExtra("longitude", contactItemBean.getLongitude());
                                    intent.putExtra("latitude", contactItemBean.getLatitude());
                                    SwitchCityActivity.this.setResult(-1, intent);
                                    SwitchCityActivity.this.finish();
                                }
                            });
                        }
                    });
                    // Hot cities are laid out four per row, so ten cities take three rows.
                    rv.setLayoutManager(new GridLayoutManager(SwitchCityActivity.this.mActivity, 4));
                }
            }
        };
        mRvContact.setAdapter(mHeaderAdapter);
        //给recyclerview添加悬浮title
        mRvContact.addItemDecoration(mDecoration = new SuspensionDecoration(mActivity, mSourceDatas));

        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(0);//设置索引之前添加的Header数量

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it finishes without setting a result, so the caller gets
        // RESULT_CANCELED.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_switch_city;
    }
}
