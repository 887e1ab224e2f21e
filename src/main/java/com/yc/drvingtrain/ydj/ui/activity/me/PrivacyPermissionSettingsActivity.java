/*
 * Settings screen with two actions: opening the permission settings screen, or withdrawing privacy
 * consent after confirming in a dialog. When the user confirms, the stored preferences are
 * cleared, the guide flag is reset, every activity tracked by AppManager is finished, and the
 * welcome screen starts as the root of a fresh task. A presenter is created, but no request is
 * sent from here, so success and fail have nothing to handle.
 */
package com.yc.drvingtrain.ydj.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.presenter.me_present.MyFragment_Presenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.ui.activity.login.WeleComeActivity;
import com.yc.drvingtrain.ydj.utils.AlertDialogView;
import com.yc.drvingtrain.ydj.utils.AppManager;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.xian.R;

public class PrivacyPermissionSettingsActivity extends BaseActivity<CallBack, MyFragment_Presenter> implements CallBack {

    private RelativeLayout rl_permisson_setting;

    private LinearLayout recall_privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setLeft_tv();
        setTitle("隐私和权限");
        rl_permisson_setting = (RelativeLayout) $findById(R.id.rl_permisson_setting);
        recall_privacy = (LinearLayout) $findById(R.id.recall_privacy);

        // Both rows register the activity itself as click listener, and widgetClick branches on
        // these same two ids, so a row added to the layout needs a matching case there.
        rl_permisson_setting.setOnClickListener(this);
        recall_privacy.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public MyFragment_Presenter creatPresenter() {
        return new MyFragment_Presenter(this);
    }


    @Override
    public void success(ReqTag reqTag, BaseBean baseBean) {

    }

    @Override
    public void fail(ReqTag reqTag, String msg) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.rl_permisson_setting:
                // The permission screen is started with request code 124, and any result handling
                // has to match that value.
                $startActivityForResult(PermissionSettingsActivity.class, 124);
                break;
            case R.id.recall_privacy:
                recallPrivacyDialog();
                break;
        }
    }

    /**
     * 撤回同意
     */
    private void recallPrivacyDialog() {
        // The negative button only dismisses the dialog and changes no stored state.
        AlertDialogView.Builder builder = new AlertDialogView.Builder(this);
        builder.setTitle(R.string.recall_privacy_title);
        builder.setMessage(R.string.recall_privacy);
        builder.setNegativeButton(R.string.recall_privacy_n, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Confirming runs the reset in a fixed order. Stored data is cleared and the guide flag
        // reset before the welcome screen starts, so that screen reads the reset state, and the
        // tracked activities are finished first so none of them stays behind it.
        builder.setPositiveButton(R.string.recall_privacy_y, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SpUtils.clear(getApplicationContext());
                ReservoirUtils.setGuide(false);
                AppManager.finishAllActivity();
                Intent guideIntent = new Intent(PrivacyPermissionSettingsActivity.this, WeleComeActivity.class);
                // NEW_TASK together with CLEAR_TASK makes the welcome screen the only activity in
                // a new task, so Back cannot return to any screen from before the reset.
                guideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(guideIntent);
            }
        });
        builder.create().show();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_privacy_permisson_settings;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public CallBack careatView() {
        return this;
    }
}
