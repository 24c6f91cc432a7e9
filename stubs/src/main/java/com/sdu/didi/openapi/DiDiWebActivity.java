// Stand-in for the DiDi taxi SDK (com.sdu.didi.openapi), written for this project.
package com.sdu.didi.openapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's taxi page, plain: a title bar (a back text, the title, a right button, under the ids
 * final_web_activity_title_layout, _left_tv and _right_bt that the app styles) over a note that
 * no taxi service is reached. It books nothing and loads no page.
 */
public class DiDiWebActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleLayout = new LinearLayout(this);
        titleLayout.setId(id("final_web_activity_title_layout"));
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView left = new TextView(this);
        left.setId(id("final_web_activity_left_tv"));
        left.setText("返回");
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("滴滴出行");
        title.setGravity(Gravity.CENTER);
        TextView right = new TextView(this);
        right.setId(id("final_web_activity_right_bt"));
        right.setText("关闭");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout.addView(left);
        titleLayout.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleLayout.addView(right);
        root.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        TextView note = new TextView(this);
        note.setText("叫车服务暂不可用");
        note.setGravity(Gravity.CENTER);
        root.addView(note, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /** The id the app gives the name; the SDK's resources are merged into the app's. */
    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
