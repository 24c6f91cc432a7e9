/*
 * Shows the income entries of the points record as a vertical list that does not scroll itself.
 * The parent screen passes entries through showIncome, which switches between the list container
 * and the empty-state layout. The adapter starts with no items and is created in
 * postInitialization, so showIncome can only work after the view has been created.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.IntegralVo;
import com.obrano.trip.module.user.ui.adapter.IncomeIntegralAdapter;

import java.util.List;

import unnamed.BaseFragment;
import android.support.annotation.Nullable;

/**
 * 积分收入
 */
public class IncomeIntegralFragment extends BaseFragment {

    @BindView(R.id.user_info_income_rv)
    RecyclerView userInfoIncomeRv;
    @BindView(R.id.user_info_income_rl)
    RelativeLayout userInfoIncomeRl;

    @BindView(R.id.income_ll)
    LinearLayout incomeLl;

    private IncomeIntegralAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income_integral, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化
        postInitialization();
    }

    /**
     * 变量初始化
     */
    private void postInitialization() {
        // The adapter starts with a null item list; it gets items only through setItems in
        // showIncome.
        adapter = new IncomeIntegralAdapter(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false) {
            // Both scroll directions are turned off, so the RecyclerView never scrolls on its own;
            // rows past its height can be reached only if the layout around it scrolls.
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        };

        userInfoIncomeRv.setLayoutManager(layoutManager);
        userInfoIncomeRv.setAdapter(adapter);
    }

    public void showIncome(List<IntegralVo> incomeList) {
        try {
            // A null list throws here, and the catch below leaves the views as they were. An empty
            // list shows incomeLl and hides the list, while the adapter keeps whatever items it
            // had before.
            if (incomeList.size() > 0) {
                incomeLl.setVisibility(View.GONE);
                userInfoIncomeRl.setVisibility(View.VISIBLE);
                adapter.setItems(incomeList);
            } else {
                incomeLl.setVisibility(View.VISIBLE);
                userInfoIncomeRl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
