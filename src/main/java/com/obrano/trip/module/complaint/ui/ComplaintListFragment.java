/*
 * Lists the user's complaints with a colored status on each row and routes taps to other screens.
 * After the view exists, setup wires a dial button, builds the adapter over an empty list, and
 * wires a button that opens EditComplaintFragment. Rows stay empty until a caller hands data to
 * setComplaintList. Each bound row shows target, description and time and maps its numeric status
 * to a label and color. A tap opens MyComplaitDetailFragment or ProgressDetailFragment with the
 * row's id under "id".
 */
package com.obrano.trip.module.complaint.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.FeedBackListVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

public class ComplaintListFragment extends SimpleFragment {
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_complaint)
    ImageView mIvComplaint;
    /**
     * Created in postInitialization, so it is null until the view has been created.
     */
    private CommonAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complaint_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12301"));
                startActivity(i);
            }
        });
        // Tells the RecyclerView that item changes never alter its own size, so it can skip
        // resizing itself on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The list starts empty; rows appear only after setComplaintList supplies items.
        List<FeedBackListVO.FeedBackList> data = new ArrayList<>();
        adapter = new CommonAdapter<FeedBackListVO.FeedBackList>(context, R.layout.item_complaint, data) {
            @Override
            public void convert(CommonViewHolder holder, final FeedBackListVO.FeedBackList item) {
                holder.setText(R.id.tv_title, item.target);
                holder.setText(R.id.tv_content, item.desc);
                holder.setText(R.id.tv_time, "[" + item.operateTime + "]");
                TextView mTvStatus = (TextView) holder.findView(R.id.tv_status);
                // Statuses 0 to 5 each set a label and a color. Any other value sets neither, so a
                // recycled row keeps the label and color it showed for its previous item.
                switch (item.status) {
                    case 0:
                        mTvStatus.setText("未受理");
                        mTvStatus.setTextColor(Color.parseColor("#E07220"));
                        break;
                    case 1:
                        mTvStatus.setText("已受理");
                        mTvStatus.setTextColor(Color.parseColor("#2FB220"));
                        break;
                    case 2:
                        mTvStatus.setText("已派单");
                        mTvStatus.setTextColor(Color.parseColor("#3D75E5"));
                        break;
                    case 3:
                        mTvStatus.setText("处理中");
                        mTvStatus.setTextColor(Color.parseColor("#3DE5C3"));
                        break;
                    case 4:
                        mTvStatus.setText("已办结");
                        mTvStatus.setTextColor(Color.parseColor("#949494"));
                        break;
                    case 5:
                        mTvStatus.setText("被退回");
                        mTvStatus.setTextColor(Color.parseColor("#B81F1F"));
                        break;
                }
                holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap builds a new bundle holding only the item's id under "id". The
                        // item is declared final so these listeners can capture it.
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.id);
                        fragmentNavigator.startFragment(IntentHelper.getInstance()
                                        .buildIntent(MyComplaitDetailFragment.class, bundle,true),
                                500L);
                    }
                });
                // The record link carries the same id but opens ProgressDetailFragment instead of
                // the detail page.
                holder.setOnClickListener(R.id.tv_record, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", item.id);
                        fragmentNavigator.startFragment(IntentHelper.getInstance()
                                        .buildIntent(ProgressDetailFragment.class, bundle,true),
                                500L);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        // Opens the complaint form with null in the bundle position, so it starts with no
        // arguments.
        mIvComplaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                                .buildIntent(EditComplaintFragment.class, null,true),
                        500L);
            }
        });
    }
    /**
     * Relies on the adapter built in postInitialization; calling this before onViewCreated throws
     * a NullPointerException.
     */
    public void setComplaintList(List<FeedBackListVO.FeedBackList> complaintList){
        adapter.setItems(complaintList);

    }
}
