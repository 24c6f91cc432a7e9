/*
 * Feeds a RecyclerView with guide rows from a list that can be replaced. Each holder gets its
 * views through ButterKnife and installs one click handler when it is created. Binding fills the
 * views from the GuideVO at that position and stores the item as the row's tag. The click handler
 * reads the tag back to tell the registered listener which guide was tapped. A null list shows no
 * rows, and setGuides swaps the list and redraws every row.
 */
package com.obrano.trip.module.guide.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.GuideVO;

import java.util.List;

import unnamed.GlideApp;
import unnamed.StringArrayMapper;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder>{
    /**
     * May be null, which getItemCount treats as empty. The list is kept by reference, so outside
     * changes appear only after a notify.
     */
    private List<GuideVO> guides;
    private Context context;
    private LayoutInflater inflater;
    private OnGuideItemClickListener itemClickListener;
    public GuideAdapter(Context context, List<GuideVO> guides){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.guides = guides;
    }

    public void setGuides(List<GuideVO> guides) {
        this.guides = guides;
        notifyDataSetChanged();
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params on the row's root element in the XML are not
        // applied.
        View convertView = inflater.inflate(R.layout.fragment_guide_item, null);
        GuideViewHolder holder = new GuideViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        GuideVO guide = guides.get(position);
        // A null entry clears the recycled row's views and tag, then returns early.
        if(guide==null){
            holder.coverUrlIv.setImageResource(R.drawable.default_img);
            holder.nameTv.setText("");
            holder.ageTv.setText("");
            holder.gradeTv.setText("");
            holder.groupCountTv.setText("");
            holder.praiseRateTv.setText("");
            holder.itemView.setTag(null);
            return;
        }
        // Loads the cover as a bitmap. The default image shows while loading and on failure, so a
        // recycled row stops showing the previous guide's cover.
        GlideApp.with(context).asBitmap().load(guide.getPicUrl()).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.coverUrlIv);
        holder.nameTv.setText(guide.getName());
        // The unit suffix is appended to the raw age, e.g. 30 becomes 30岁.
        holder.ageTv.setText(guide.getAge()+"岁");
        // maps the grade key to its display name via two parallel string arrays
        String gradeStr = StringArrayMapper.getInstance().lookupForward(R.array.guide_grades_keys, R.array.guide_grades_vals, String.valueOf(guide.getGrade()));
        holder.gradeTv.setText(gradeStr+"导游");
        holder.groupCountTv.setText("出团"+guide.getGroupCount()+"次");
        holder.praiseRateTv.setText("好评率"+guide.getPraiseRate());

        // The click handler reads this tag. Rows bound to a null entry have it cleared, so taps on
        // them are ignored.
        holder.itemView.setTag(guide);
    }

    @Override
    public int getItemCount() {
        return guides==null? 0 : guides.size();
    }

    public void setOnItemClickListener(OnGuideItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    class GuideViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cover_url_iv)
        ImageView coverUrlIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.age_tv)
        TextView ageTv;
        @BindView(R.id.grade_tv)
        TextView gradeTv;
        @BindView(R.id.group_count_tv)
        TextView groupCountTv;
        @BindView(R.id.praise_rate_tv)
        TextView praiseRateTv;

        public GuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks are needed: a listener may not be set yet, and a row showing a
                    // null entry carries no tag.
                    if(itemClickListener!=null && GuideViewHolder.this.itemView.getTag()!=null){
                        itemClickListener.onGuideClick((GuideVO)GuideViewHolder.this.itemView.getTag());
                    }
                }
            });
        }
    }

    public interface OnGuideItemClickListener{
        void onGuideClick(GuideVO guideVO);
    }
}
