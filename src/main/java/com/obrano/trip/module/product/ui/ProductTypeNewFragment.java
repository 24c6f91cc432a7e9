/*
 * Shows three groups of text links, fxy, fxc and fxg, each with a header and numbered item links
 * whose titles come from lists of Common items that the caller passes in. A tap on a header opens
 * CategoryFragment with a fixed marks value, url path, name and type id. A tap on an item passes
 * the matching Common to openCommonItem, which picks an activity, MustEatFragment, SortWebFragment
 * or SortListFragment from its url and static flag. The setters need the views already bound and
 * lists long enough for their fixed indexes. A group's header and items only react to taps after
 * its setter has run.
 */
package com.obrano.trip.module.product.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.HomeIndexVO.Common;
import com.obrano.trip.module.category.ui.CategoryFragment;
import com.obrano.trip.module.category.ui.MustEatFragment;
import com.obrano.trip.module.category.ui.SortWebFragment;
import com.obrano.trip.module.ease.base.level.two.ui.activity.TripDiDiWebActivity;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;

import java.util.HashMap;
import java.util.List;

import unnamed.SimpleFragment;

public class ProductTypeNewFragment extends SimpleFragment {

    @BindView(R.id.tv_fxy)
    TextView           mTvFxy;
    @BindView(R.id.tv_fxc)
    TextView           mTvFxc;
    @BindView(R.id.tv_fxg)
    TextView           mTvFxg;
    @BindView(R.id.tv_fxy_1)
    TextView           mTvFxy1;
    @BindView(R.id.tv_fxy_2)
    TextView           mTvFxy2;
    @BindView(R.id.tv_fxy_3)
    TextView           mTvFxy3;
    @BindView(R.id.tv_fxy_4)
    TextView           mTvFxy4;
    @BindView(R.id.tv_fxc_1)
    TextView           mTvFxc1;
    @BindView(R.id.tv_fxc_2)
    TextView           mTvFxc2;
    @BindView(R.id.tv_fxc_3)
    TextView           mTvFxc3;
    @BindView(R.id.tv_fxc_4)
    TextView           mTvFxc4;
    @BindView(R.id.tv_fxg_1)
    TextView           mTvFxg1;
    @BindView(R.id.tv_fxg_2)
    TextView           mTvFxg2;
    @BindView(R.id.tv_fxg_3)
    TextView           mTvFxg3;
    /**
     * Kept so that a click can fetch the item behind a link by the same fixed index that supplied
     * its title.
     */
    private List<Common> fxyItems;
    private List<Common> fxcItems;
    private List<Common> fxgItems;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_product_type_new, null);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();

    }

    /**
     * A null list is ignored and leaves this group with no titles and no click handling. The
     * method reads indexes 0 to 3, so a list shorter than four throws IndexOutOfBoundsException,
     * and any items past the fourth are never shown.
     */
    public void setFxyItems(List<Common> fxyItems) {
        if (fxyItems == null) {
            return;
        }
        this.fxyItems = fxyItems;
        mTvFxy1.setText(fxyItems.get(0).title);
        mTvFxy2.setText(fxyItems.get(1).title);
        mTvFxy3.setText(fxyItems.get(2).title);
        mTvFxy4.setText(fxyItems.get(3).title);
        mTvFxy.setOnClickListener(itemClickListener);
        mTvFxy1.setOnClickListener(itemClickListener);
        mTvFxy2.setOnClickListener(itemClickListener);
        mTvFxy3.setOnClickListener(itemClickListener);
        mTvFxy4.setOnClickListener(itemClickListener);
    }

    /**
     * The list is read at once, so a null list throws here; it needs at least four items.
     */
    public void setFxcItems(List<Common> fxcItems) {
        this.fxcItems = fxcItems;
        mTvFxc1.setText(fxcItems.get(0).title);
        mTvFxc2.setText(fxcItems.get(1).title);
        mTvFxc3.setText(fxcItems.get(2).title);
        mTvFxc4.setText(fxcItems.get(3).title);
        mTvFxc.setOnClickListener(itemClickListener);
        mTvFxc1.setOnClickListener(itemClickListener);
        mTvFxc2.setOnClickListener(itemClickListener);
        mTvFxc3.setOnClickListener(itemClickListener);
        mTvFxc4.setOnClickListener(itemClickListener);
    }

    /**
     * This group has only three item links, so it needs three items, and a fourth is never shown.
     */
    public void setFxgItems(List<Common> fxgItems) {
        this.fxgItems = fxgItems;
        mTvFxg1.setText(fxgItems.get(0).title);
        mTvFxg2.setText(fxgItems.get(1).title);
        mTvFxg3.setText(fxgItems.get(2).title);
        mTvFxg.setOnClickListener(itemClickListener);
        mTvFxg1.setOnClickListener(itemClickListener);
        mTvFxg2.setOnClickListener(itemClickListener);
        mTvFxg3.setOnClickListener(itemClickListener);
    }

    /**
     * One listener serves every link and tells them apart by view id. The headers get it too, so
     * header ids are handled here as well.
     */
    private View.OnClickListener itemClickListener   = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the three header cases fill this bundle; the item cases ignore it.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // Header taps open the category screen with the group's api path, name and type
                // id. fxy uses 100, fxc uses 200 and fxg uses 500, the same codes
                // ProductTypeFragment sends for the same names.
                case R.id.tv_fxy:
                    bundle.putInt("marks", 1);
                    bundle.putString("url", "/api/product/node/tour");
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string
                            .product_type_name_trip));
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 100);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent
                            (CategoryFragment.class, bundle, true), 500L);
                    break;
                case R.id.tv_fxy_1:
                    // Item link n opens list index n-1, the same index its title came from.
                    openCommonItem(fxyItems.get(0));
                    break;
                case R.id.tv_fxy_2:
                    openCommonItem(fxyItems.get(1));
                    break;
                case R.id.tv_fxy_3:
                    openCommonItem(fxyItems.get(2));
                    break;
                case R.id.tv_fxy_4:
                    openCommonItem(fxyItems.get(3));
                    break;
                case R.id.tv_fxc:
                    bundle.putInt("marks", 1);
                    bundle.putString("url", "/api/product/node/food");
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string
                            .product_type_name_food));
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 200);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent
                            (CategoryFragment.class, bundle, true), 500L);
                    break;
                case R.id.tv_fxc_1:
                    openCommonItem(fxcItems.get(0));
                    break;
                case R.id.tv_fxc_2:
                    openCommonItem(fxcItems.get(1));
                    break;
                case R.id.tv_fxc_3:
                    openCommonItem(fxcItems.get(2));
                    break;
                case R.id.tv_fxc_4:
                    openCommonItem(fxcItems.get(3));
                    break;
                case R.id.tv_fxg:
                    bundle.putInt("marks", 1);
                    bundle.putString("url", "/api/product/node/mall");
                    bundle.putString("PRODUCT_TYPE_NAME_DATA_KEY", getString(R.string
                            .product_type_name_mall));
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", 500);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent
                            (CategoryFragment.class, bundle, true), 500L);
                    break;
                case R.id.tv_fxg_1:
                    openCommonItem(fxgItems.get(0));
                    break;
                case R.id.tv_fxg_2:
                    openCommonItem(fxgItems.get(1));
                    break;
                case R.id.tv_fxg_3:
                    openCommonItem(fxgItems.get(2));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty; all of the content arrives through the three setters.
     */
    private void postInitialization() {

    }

    /**
     * 打开推荐项
     */
    public void openCommonItem(Common common) {
        // The checks run in order and each match returns, so the two exact url matches take
        // priority over the static flag. For example, an item whose url is the fixed list path
        // below opens MustEatFragment even when isStatic() is true.
        String url =  common.getUrl();
        if ("http://www.didiglobal.com".equals(url)) {
            Intent intent = new Intent(context, TripDiDiWebActivity.class);
            HashMap<String, String> map = new HashMap<>();
            // Each coordinate is turned into a string by concatenation with an empty string, and
            // the map is sent as the params extra.
            map.put("fromlat", TripApplication.getInstance()
                    .getLongitude() + "");
            map.put("fromlng", TripApplication.getInstance()
                    .getLatitude() + "");
            intent.putExtra("params", map);
            // Starting an activity from a context that is not a ContextThemeWrapper, such as the
            // application context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof ContextThemeWrapper)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        if ("api/fooddish/list"
                .equals(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("product_res_key_data", common.getUrl());
            bundle.putString("product_title_key_data", common.getTitle());
            fragmentNavigator.startFragment(IntentHelper.getInstance()
                    .buildIntent(MustEatFragment.class, bundle, true), 500L);
            return;
        }

        // Static items open SortWebFragment with the title and url under data_key_title and
        // data_key_url. All other items open SortListFragment with the same product_res_key_data
        // and product_title_key_data keys that MustEatFragment receives.
        if (common.isStatic()) {
            String title = common.getTitle();
            String pageUrl = common.getUrl();
            Bundle bundle = new Bundle();
            bundle.putString("data_key_title", title);
            bundle.putString("data_key_url", pageUrl);
            fragmentNavigator.startFragment(IntentHelper.getInstance()
                    .buildIntent(SortWebFragment.class, bundle, true), 500L);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("product_res_key_data", common.getUrl());
            bundle.putString("product_title_key_data", common.getTitle());

            fragmentNavigator.startFragment(IntentHelper.getInstance()
                    .buildIntent(SortListFragment.class, bundle, true), 500L);
        }
    }
}
