/*
 * A Glide rounded-corner transformation whose radius is given in dp, converted to pixels with
 * DensityUtil, and applied with a margin of 0.
 */
package unnamed;

import android.content.Context;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 圆角变换：圆角半径以dp给出，按屏幕密度换算成像素
 */
public class RoundedTransformation extends RoundedCornersTransformation {

    public RoundedTransformation(Context context, int radiusDp) {
        super(DensityUtil.dp2px(context, radiusDp), 0);
    }
}
