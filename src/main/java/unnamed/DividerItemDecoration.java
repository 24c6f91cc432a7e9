/*
 * Draws dividers between RecyclerView items, either as a drawable or as a filled color rectangle.
 * The constructors fix the orientation and choose the source: the theme's listDivider, a given
 * drawable, or a size and a color. getItemOffsets reserves dividerSize pixels under each item.
 * onDraw paints a divider for every attached child, below it for vertical lists and to its right
 * for horizontal ones.
 */
package unnamed;

import com.obrano.trip.R;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分隔线分装类 可设置自定义的图片或者颜色作为分隔线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	//listDiver attr
	private static final int[] DIVIDER_ATTRS = new int[] {android.R.attr.listDivider};

	//设置 dip方向
	private int orientation;
	//自定义 Divider Drawable
	private Drawable divider;
	//自定义Divider Paint
	private Paint dividerPaint;
	//Divider 宽度
	private int dividerSize = 2;
	
	/**
	 *   @param context  如果使用默认色值，需将 attrs属性设置在主题中
	 *   @param orenttation  分隔线方向
	 */
	public DividerItemDecoration(Context context, int orenttation) {
		// Any value other than LinearLayoutManager.VERTICAL or HORIZONTAL throws, so onDraw only
		// has to choose between these two.
		if(!(orenttation == LinearLayoutManager.VERTICAL || orenttation == LinearLayoutManager.HORIZONTAL)){
			throw new IllegalArgumentException("请输入正确的参数！");
		}
		this.orientation = orenttation;
		// The default divider comes from the theme's listDivider attribute and is null when the
		// theme sets none; dividerSize then stays 2.
		final TypedArray array = context.obtainStyledAttributes(DIVIDER_ATTRS);
		divider = array.getDrawable(0);
		array.recycle();
	}

	/**
	 *   @param context  如果使用默认色值，需将 attrs属性设置在主题中
	 *   @param orienration  分隔线方向
	 *   @param drawableId 作为分隔线的drawbale Id
	 */
	public DividerItemDecoration(Context context, int orienration, int drawableId) {
		this(context, orienration);
		divider = ContextCompat.getDrawable(context, drawableId);
		// The thickness is the drawable's intrinsic height in either orientation, and a drawable
		// without an intrinsic size reports -1.
		dividerSize = divider.getIntrinsicHeight();
	}
	
	/**
	 *   @param context  如果使用默认色值，需将 attrs属性设置在主题中
	 *   @param orienration  分隔线方向
	 *   @param dividerSize 分隔线尺寸
	 *   @param color 分隔线颜色
	 */
	public DividerItemDecoration(Context context, int orienration, int dividerSize, int color) {
		// The theme drawable loaded by the two-argument constructor is kept, so if the theme
		// supplies one, onDraw paints it and then this color over the same bounds.
		this(context, orienration);
		this.dividerSize = dividerSize;
		dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dividerPaint.setColor(color);
		dividerPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Replaces whatever super set: each item gets only a bottom inset of dividerSize pixels.
		outRect.set(0, 0, 0, dividerSize);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		if(orientation == LinearLayoutManager.VERTICAL){
			drawVertical(c, parent);
		}else{
			drawHorizontal(c, parent);
		}
	}

	/**
	 * 在每个子项下方绘制分割线
	 */
	private void drawVertical(Canvas canvas, RecyclerView parent){
		// The divider spans the parent's width inside its padding; for example, a child with its
		// bottom at 200, a 4-pixel bottom margin and size 2 gets a divider from 204 to 206.
		final int left = parent.getPaddingLeft();
		final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
		// Only children currently attached to the RecyclerView are visited.
		final int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + dividerSize;
			// Neither, one or both sources may be set, and each one that is not null is drawn in
			// turn.
			if(divider != null){
				divider.setBounds(left, top, right, bottom);
				divider.draw(canvas);
			}
			if(dividerPaint != null){
				canvas.drawRect(left, top, right, bottom, dividerPaint);
			}

		}
	}

	/**
	 * 在每个子项右侧绘制分割线
	 */
	private void drawHorizontal(Canvas canvas, RecyclerView parent){
		// Mirrors drawVertical with the axes swapped: the divider spans the full padded height and
		// starts at the child's right edge plus its right margin.
		final int top = parent.getPaddingTop();
		final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
		final int childSize = parent.getChildCount();
		for (int i = 0; i < childSize; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = left + dividerSize;
			if(divider != null){
				divider.setBounds(left, top, right, bottom);
				divider.draw(canvas);
			}
			if(dividerPaint != null){
				canvas.drawRect(left, top, right, bottom, dividerPaint);
			}

		}
	}
	
	/**
	 * Takes effect the next time offsets and dividers are computed; nothing is invalidated here.
	 */
	public void setDividerSize(int dividerSize) {
		this.dividerSize = dividerSize;
	}
}
