/*
 * Glide transformation rounding card images' corners with a 6dp radius, converted to pixels by the
 * context's density, and no margin.
 */
package unnamed;

import android.content.Context;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 卡片图片的圆角变换：圆角半径为 6dp，按传入 context 的屏幕密度换算成像素
 */
public class ContextTransformation extends RoundedCornersTransformation {

    public ContextTransformation(Context context) {
        super(DensityUtil.dp2px(context, 6), 0);
    }
}
