/*
 * Lets the user rate a product on score items supplied by the server, write a comment and attach
 * up to four images, then submit it all. init reads the product id, comment type and guid from the
 * intent, sets up the top bar and starts scoreCallback. Its onSuccess adds one CommentView per
 * score item, and each view's rating listener writes the score straight into its item. The submit
 * button collects the image MD5s and passes them to submitCallback with the same scoreItems list
 * and the comment text; submitCallback closes the activity on success.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.CommentView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.ScoreItemListVO;
import com.obrano.trip.base.vo.ScoreItemVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.AssessmentTask;
import unnamed.CommentScoreItemTask;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.baseTopBarView)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.imageSelectUploadView)
    ImageSelectUploadView mImageSelectUploadView;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.ll_comment_parent)
    LinearLayout mLlCommentParent;
    /**
     * Filled by scoreCallback and then changed by the rating listeners; submit sends this same
     * list, so it carries the chosen scores.
     */
    List<ScoreItemVO> scoreItems;

    private int productId;
    private String commentType;
    private String guid;
    private String businessIdentify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // productId falls back to 0 when the extra is absent.
        productId = getIntent().getIntExtra("productId", 0);
        commentType = getIntent().getStringExtra("commentType");
        guid = getIntent().getStringExtra("guid");

        mBaseTopBarView.setTitle("评价");
        mBaseTopBarView.setButton1(R.drawable.back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBaseTopBarView.setText3("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // A random UUID with its dashes removed, 32 hex characters, tags the images the upload
        // view sends for this comment.
        businessIdentify = UUID.randomUUID().toString().replaceAll("-", "");
        mImageSelectUploadView.setBusinessIdentify(businessIdentify);
        mImageSelectUploadView.setMaxCount(4);

        // The comment type is handed to the task before execute, and the same type is sent again
        // with the submission.
        scoreCallback.setCommentType(commentType);
        scoreCallback.execute();
    }

    CommentScoreItemTask scoreCallback = new CommentScoreItemTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(ScoreItemListVO data) {
            showLoading(false);
            scoreItems = data.getItemList();
            // The loop variables are final, so each listener updates the item and view it was
            // created for.
            for (final ScoreItemVO item : scoreItems) {
                final CommentView commentView = new CommentView(CommentActivity.this);
                commentView.setTitle(item.getName());
                commentView.setOnRatingChangeListener(new CommentView.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(MaterialRatingBar ratingBar, float rating) {
                        Log.e(CommentActivity.this.getClass().getSimpleName(), "onRatingChange: " + rating);
                        // The stored score is the rating truncated to an int. For example, 3.5 is
                        // stored as 3, while its label falls in the bucket above 3 up to 4.
                        item.setScore(Double.valueOf(rating).intValue());
                        // The buckets are 0 to 1 inclusive, then (1,2], (2,3] and (3,4], and
                        // anything above 4 gets the top label; for example, 2.5 lands in (2,3].
                        if (0 <= rating && 1 >= rating) {
                            commentView.setScore("很不满意");
                        } else if (1 < rating && 2 >= rating) {
                            commentView.setScore("不满意");
                        } else if (2 < rating && 3 >= rating) {
                            commentView.setScore("一般");
                        } else if (3 < rating && 4 >= rating) {
                            commentView.setScore("满意");
                        } else {
                            commentView.setScore("非常满意");
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows are appended in the order the server returned the items.
                mLlCommentParent.addView(commentView, params);
            }
        }

        @Override
        public void onRequestError(Throwable ex, int code, String message) {
            showLoading(false);
            // A failure only hides the loading view and shows the disconnect message; no score
            // rows are added.
            Toast.makeText(CommentActivity.this, getString(R.string.common_server_disconnect), Toast.LENGTH_SHORT).show();
        }
    };

    private void submit() {
        String md5;
        // The selection may be null, so the list starts empty and takes the selected images only
        // when there are some.
        List<AttachmentInfo> datas = new ArrayList<>();
        if (mImageSelectUploadView.getSelectedImage() != null)
            datas.addAll(mImageSelectUploadView.getSelectedImage());
        String imgUrls = "";
        int i=0;
        // Joins the MD5s with a comma before every entry after the first. For example, hashes a, b
        // and c give "a,b,c", and no images give an empty string.
        for (AttachmentInfo attachmentInfo : datas) {
            md5 = attachmentInfo.getMd5();
            if(i!=0){
                imgUrls+=",";
            }
            imgUrls += md5;
            i++;
        }


        submitCallback.setMd5Hash(imgUrls);
        submitCallback.setProductId(productId);
        submitCallback.setGuid(guid);
        submitCallback.setCommentType(commentType);
        submitCallback.setComment(mEtComment.getText().toString());
        submitCallback.setScoreItems(scoreItems);
        submitCallback.execute();
    }

    AssessmentTask submitCallback = new AssessmentTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(BaseVO data) {
            showLoading(false);
            Toast.makeText(CommentActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            // The activity closes only after the server accepts the submission; on error it stays
            // open with the user's input intact.
            finish();
        }

        @Override
        public void onRequestError(Throwable ex, int code, String message) {
            showLoading(false);
            Toast.makeText(CommentActivity.this, getString(R.string.common_server_disconnect), Toast.LENGTH_SHORT).show();
        }
    };

}
