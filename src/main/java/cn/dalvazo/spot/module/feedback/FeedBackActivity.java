/*
 * Screen for sending free-text feedback. onCreate inflates the layout through data binding and
 * registers the activity as the layout's click listener. A tap on the confirm control reads the
 * text, rejects empty input with a toast, and otherwise submits it while a loading indicator
 * shows. The screen closes only after the request reports data; on error it stays open with the
 * text still in place.
 */
package cn.dalvazo.spot.module.feedback;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dalvazo.spot.R;
import cn.dalvazo.spot.databinding.ActivityFeedBackBinding;
import cn.dalvazo.spot.module.base.DRSuccessModel;
import cn.dalvazo.spot.net.controller.UserController;
import cn.dalvazo.spot.util.ToastUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.observer.DRRequestObserver;
import com.dalretec.doctor.utils.StringUtils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private ActivityFeedBackBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_back);

        initViews();
    }

    private void initViews() {
        binding.setListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs for every click before the id switch.
        VdsAgent.onClick(this,v);
        // Only ll_confirm is handled; any other id leaves the switch with nothing done.
        switch (v.getId()) {
            case R.id.ll_confirm:
                String feedContent = binding.etFeedback.getText().toString();
                // Input is passed on as typed; whether whitespace-only text counts as empty
                // depends on StringUtils.isEmpty.
                if (StringUtils.isEmpty(feedContent)) {
                    ToastUtils.showShortToast("抱歉，留言不能为空。");
                } else
                    submitAdvice(feedContent);
                break;
        }
    }

    private void submitAdvice(String data) {
        showLoading();

        // Both callbacks dismiss the loading indicator. handleData does not inspect the model:
        // reaching it is enough to thank the user and finish.
        UserController.getFeedback(data, DRSuccessModel.class).subscribe(new DRRequestObserver<DRSuccessModel>() {

            @Override
            public void handleError(String msg, int msgCode) {
                ToastUtils.showShortToast(msg);
                dismissLoading();
            }

            @Override
            public void handleData(DRSuccessModel model) {
                ToastUtils.showShortToast("你的反馈已收到，非常感谢~");
                dismissLoading();
                finish();
            }
        });
    }


    /**
     * Starts the screen with no extras or flags.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }
}
