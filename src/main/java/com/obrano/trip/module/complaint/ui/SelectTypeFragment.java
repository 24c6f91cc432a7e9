/*
 * Lets the user pick a complaint category in three linked columns of a ThreeListView and hands the
 * chosen path back through an event. A tap in column one picks an index into firstLevelTypes,
 * which selects the column-two array in secondLevelTypes; a tap there picks the string array in
 * allItems that is shown in column three. firstIndex and secondIndex carry the choice between the
 * three click listeners, so column two must be tapped after column one, and column three after
 * column two. The final pick is posted on the default EventBus as an ExtrasHolder, and the screen
 * goes back.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.ThreeListView;
import com.obrano.trip.base.vo.SelectTypeVO;

import unnamed.ArrayItemAdapter;
import unnamed.ArrayItemViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ExtrasHolder;
import unnamed.SimpleFragment;

public class SelectTypeFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.mThreeListView)
    ThreeListView mThreeListView;
    ArrayItemAdapter adapter1;
    ArrayItemAdapter adapter2;

    private SelectTypeVO firstLevelTypes[] = {
            new SelectTypeVO(false, "商品"),
            new SelectTypeVO(false, "服务")
    };

    private SelectTypeVO productTypes[] = {
            new SelectTypeVO(false, "食品"),
            new SelectTypeVO(false, "烟，酒，饮料"),
            new SelectTypeVO(false, "保健品"),
            new SelectTypeVO(false, "药品"),
            new SelectTypeVO(false, "通讯产品")
    };

    private SelectTypeVO serviceTypes[] = {
            new SelectTypeVO(false, "餐饮住宿服务"),
            new SelectTypeVO(false, "旅游服务"),
            new SelectTypeVO(false, "互联网服务"),
            new SelectTypeVO(false, "美容，美发，洗浴服务"),
            new SelectTypeVO(false, "教育，培训服务")
    };

    /**
     * Parallel to firstLevelTypes: entry i lists the second-level choices for first-level entry i,
     * and allItems[i] must hold one string array per entry here, in the same order.
     */
    private SelectTypeVO secondLevelTypes[][] = {
            productTypes,
            serviceTypes
    };

    private String foodTypes[] = {
            "米",
            "面",
            "油",
            "蔬菜",
            "其它"
    };

    private String drinkTypes[] = {
            "香烟",
            "烟具",
            "白酒",
            "葡萄酒",
            "矿泉水",
            "茶",
            "其它"
    };

    private String healthTypes[] = {
            "提高免疫力类",
            "滋补类",
            "美容类",
            "其它"
    };


    private String medicineTypes[] = {
            "中药",
            "中成药",
            "西药",
            "畜药类",
            "其它"
    };

    private String electronicTypes[] = {
            "电话机",
            "移动电话",
            "电话配件",
            "对讲机",
            "其它"
    };

    /**
     * Holds one array per entry of productTypes, in the same order, so productItems[j] holds the
     * third-level items of productTypes[j].
     */
    private String[][] productItems = {
            foodTypes,
            drinkTypes,
            healthTypes,
            medicineTypes,
            electronicTypes
    };

    private String hotelServiceItems[] = {
            "宾馆，餐饮服务",
            "酒吧服务",
            "其它"
    };

    private String travelItems[] = {
            "旅游用餐",
            "旅游住宿",
            "景点",
            "导游",
            "用车",
            "其它"
    };

    private String internetItems[] = {
            "宽带",
            "服务器",
            "网络新闻",
            "网络游戏",
            "其它"
    };

    private String beautyItems[] = {
            "面部护理",
            "祛斑",
            "理发",
            "其它"
    };

    private String educationItems[] = {
            "初等教育",
            "中等教育",
            "职业教育",
            "技能培训",
            "其它"
    };

    /**
     * Holds one array per entry of serviceTypes, in the same order; for example, allItems[1][2] is
     * internetItems, the items under the third service type.
     */
    private String serviceItems[][] = {
            hotelServiceItems,
            travelItems,
            internetItems,
            beautyItems,
            educationItems
    };

    private String [][][] allItems = {
            productItems,
            serviceItems
    };

    /**
     * Indexes of the last row tapped in columns one and two. They start at 0 and are read by the
     * later columns' listeners to locate their arrays.
     */
    private int firstIndex;
    private int secondIndex;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_type, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("选择投诉类别");
        mBaseTopBarView.setButton1(R.drawable.ic_arrow_back_24_png, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        // Each row's selected flag is drawn as the view's selected state, so the highlight follows
        // the SelectTypeVO objects and not the list's own choice.
        adapter1 = new ArrayItemAdapter<SelectTypeVO>(context, firstLevelTypes, R.layout.item_select) {
            @Override
            public void bindItem(ArrayItemViewHolder holder, SelectTypeVO item) {
                holder.setText(R.id.left_text, item.getName());
                holder.findView(R.id.left_text).setSelected(item.isSelected());
            }
        };
        mThreeListView.setList1Adapter(adapter1);
        mThreeListView.setListView1OnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag before setting the tapped one keeps at most one row
                // highlighted in this column.
                for(SelectTypeVO type : firstLevelTypes){
                    type.setSelected(false);
                }

                firstLevelTypes[position].setSelected(true);
                adapter1.notifyDataSetChanged();

                firstIndex = position;
                // A fresh adapter over the chosen second-level array replaces column two. Because
                // the SelectTypeVO objects are fields, flags set on an earlier visit to this group
                // are still drawn.
                adapter2 = new ArrayItemAdapter<SelectTypeVO>(context, secondLevelTypes[firstIndex], R.layout.item_select) {
                    @Override
                    public void bindItem(ArrayItemViewHolder holder, SelectTypeVO item) {
                        holder.setText(R.id.left_text, item.getName());
                        holder.findView(R.id.left_text).setSelected(item.isSelected());
                    }
                };
                mThreeListView.setList2Adapter(adapter2);
            }
        });

        mThreeListView.setListView2OnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the current group's flags are cleared, so a row picked under the other
                // first-level entry keeps its flag.
                for(SelectTypeVO type : secondLevelTypes[firstIndex]){
                    type.setSelected(false);
                }
                secondLevelTypes[firstIndex][position].setSelected(true);
                adapter2.notifyDataSetChanged();

                secondIndex = position;
                // Column three shows plain strings with no selection state; tapping there ends the
                // screen, so nothing needs highlighting.
                final ArrayItemAdapter adapter = new ArrayItemAdapter<String>(context, allItems[firstIndex][secondIndex], R.layout.item_select_one_layer) {
                    @Override
                    public void bindItem(ArrayItemViewHolder holder, String item) {
                        holder.setText(R.id.left_text, item);
                    }
                };
                mThreeListView.setList3Adapter(adapter);
            }
        });

        mThreeListView.setListView3OnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The value joins the three names with hyphens; with firstIndex 0, secondIndex 0
                // and position 2 it is 商品-食品-油.
                bundle.putString("type", firstLevelTypes[firstIndex].getName() + "-" + secondLevelTypes[firstIndex][secondIndex].getName() + "-" + allItems[firstIndex][secondIndex][position]);
                ExtrasHolder extrasHolder = new ExtrasHolder();
                extrasHolder.setBundle(bundle);
                // The choice leaves this screen only through this event; the screen is then closed
                // if a navigator is set.
                EventBus.getDefault().post(extrasHolder);

                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });
    }
}
