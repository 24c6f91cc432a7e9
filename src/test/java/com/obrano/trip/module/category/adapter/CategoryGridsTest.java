/*
 * Tests for TourAdapter and CategoryItemAdapter that bind one item outside any RecyclerView and
 * check the title it shows and what its click hands to the item listener.
 */
package com.obrano.trip.module.category.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.CategoryInVOs;
import com.obrano.trip.base.vo.CategoryItemInVOs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** An entry of a category grid shows its name, and a tap hands that entry on to be opened. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGridsTest {

    /**
     * A bare FrameLayout serves as the parent, and view type 0 is always passed.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void sectionEntryShowsItsNameAndATapHandsItOn() {
        CategoryInVOs.ChildList scenic = new CategoryInVOs.ChildList();
        scenic.setName("Scenic spots");
        CategoryInVOs.ChildList guide = new CategoryInVOs.ChildList();
        guide.setName("Audio guide");
        // Two entries, so binding position 1 shows that the adapter reads the entry at that
        // position.
        TourAdapter adapter = new TourAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(scenic, guide));
        // The anonymous listener can write to an array element but not to a local variable.
        final Object[] tapped = {null};
        adapter.setOnItemClickListener(new TourAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CategoryInVOs.ChildList item) {
                tapped[0] = item;
            }
        });
        RecyclerView.ViewHolder holder = bind(adapter, 1);
        assertEquals("Audio guide", ((TextView) holder.itemView.findViewById(R.id.title_tv)).getText().toString());
        holder.itemView.performClick();
        // assertSame checks identity: the listener receives the list element itself, not a copy.
        assertSame(guide, tapped[0]);
    }

    @Test
    public void entryOfAnOpenedCategoryShowsItsNameAndATapHandsItOn() {
        CategoryItemInVOs.RecordList dishes = new CategoryItemInVOs.RecordList();
        dishes.setName("Must-eat dishes");
        CategoryItemAdapter adapter = new CategoryItemAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(dishes));
        final Object[] tapped = {null};
        adapter.setOnItemClickListener(new CategoryItemAdapter.CategoryItemClickListener() {
            @Override
            public void onItemClick(CategoryItemInVOs.RecordList item) {
                tapped[0] = item;
            }
        });
        RecyclerView.ViewHolder holder = bind(adapter, 0);
        assertEquals("Must-eat dishes", ((TextView) holder.itemView.findViewById(R.id.title_tv)).getText().toString());
        holder.itemView.performClick();
        // A single entry, bound at position 0, also reaches the listener as the same object.
        assertSame(dishes, tapped[0]);
    }
}
