/*
 * Shows hot-selling products in a RecyclerView whose layout manager has scrolling turned off in
 * both directions. createContentView inflates the layout, and onViewCreated then builds the layout
 * manager and adapter and attaches both click listeners. showProducts hands over data afterwards;
 * called before onViewCreated, the adapter is still null, so the exception is only printed and the
 * products are lost. Tapping a row opens TravelWebFragment with the product's link and title, and
 * tapping the buy icon opens it with the ticket link only.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProductInfoVO;
import com.obrano.trip.module.home.ui.adapter.HotSellAdapter;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.TravelWebFragment;

public class HotSellFragment extends BaseFragment {

    @BindView(R.id.hot_sell_rv)
    RecyclerView hotSellRv;

    private HotSellAdapter adapter;

    private HotSellAdapter.OnItemClickListener itemClickListener
            = new HotSellAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ProductInfoVO vo) {
            try {
                String url = vo.getLinkUrl();
                String title = vo.getTitle();
                Bundle extras = new Bundle();
                extras.putString("data_key_title", title);
                extras.putString("data_key_url", url);
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                        .buildIntent(TravelWebFragment.class, extras, true), 500L);
            } catch (Exception e) {
                // Any exception, for example from a null product, is only printed, so the tap has
                // no effect.
                e.printStackTrace();
            }
        }
    };

    private HotSellAdapter.OnBuyClickListener ticketClickListener
            = new HotSellAdapter.OnBuyClickListener() {
        @Override
        public void onBuyClick(View v) {
            // The buy view carries its product in its tag, and only the view with id buy_iv leads
            // anywhere; unlike a row tap, no title goes into the extras.
            ProductInfoVO vo = (ProductInfoVO) v.getTag();
            switch (v.getId()) {
                case R.id.buy_iv:
                    String url = vo.getTicketLinkUrl();
                    Bundle extras = new Bundle();
                    extras.putString("data_key_url", url);
                    fragmentNavigator.startFragment(IntentHelper.getInstance()
                            .buildIntent(TravelWebFragment.class, extras, true), 500L);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // With a null parent, the layout attributes on the root of fragment_hot_sell are not
        // applied from the container.
        return inflater.inflate(R.layout.fragment_hot_sell, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        LinearLayoutManager layout = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        hotSellRv.setLayoutManager(layout);
        // The adapter starts with a null list until showProducts supplies products.
        adapter = new HotSellAdapter(getContext(), null);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnBuyClickListener(ticketClickListener);
        hotSellRv.setAdapter(adapter);
    }

    /**
     * 显示热卖产品
     *
     * @param products 产品信息
     */
    public void showProducts(List<ProductInfoVO> products) {
        try {
            adapter.setProducts(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
