/*
 * Shows the first-run consent screen. initView hides the title bar and fills two text views with
 * styled privacy text. In the first view, each of the two document titles becomes a tappable span
 * that opens UserXieYiActivity. Taps on the two access buttons go through widgetClick. The agree
 * button stores the guide flag through ReservoirUtils and starts GuideADActivity. The decline
 * button opens a confirmation dialog whose positive button exits the app; both factory methods
 * return null.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.presenter.activity_presenter.TestPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.AlertDialogView;
import com.yc.drvingtrain.ydj.utils.AppManager;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.xian.R;

public class GuideActivity extends BaseActivity<CallBack, TestPresenter> {
    private LinearLayout n_access;
    private LinearLayout y_access;
    private TextView textView1;
    private TextView textView2;

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        showTransparentBarStyleLayout();
        n_access = (LinearLayout) $findById(R.id.n_access);
        y_access = (LinearLayout) $findById(R.id.y_access);
        textView1 = (TextView) $findById(R.id.text_view_1);
        textView2 = (TextView) $findById(R.id.text_view_2);
        // Html.fromHtml yields the 22-character string 点击查看完整的《隐私政策》和《用户服务协议》. The span offsets
        // set below are counted on this exact text, so editing it means recounting them.
        textView1.setText(Html.fromHtml("<font color='#FF555555'>点击查看完整的</font>" +
                "<font color='#50ABFC'>《隐私政策》</font><font color='#FF555555'>和</font>" +
                "<font color='#50ABFC'>《用户服务协议》</font>"));
        textView2.setText(Html.fromHtml("<font color='#FF555555'>在您后续使用本APP的过程中，您可以随时通过以下路径查阅最新版本隐私政策：</font>" +
                "<strong><font color='#000000'>我的 - 隐私协议 - 隐私政策</font></strong>"));
        n_access.setOnClickListener(this);
        y_access.setOnClickListener(this);

        // Rebuilding from toString() drops the font colours applied by fromHtml. After
        // setText(builder), only the two ForegroundColorSpans below keep a colour, and every other
        // character uses the TextView's own colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView1.getText().toString());
        // Offsets 7 to 13 cover 《隐私政策》 including its brackets, and 14 to 22 cover 《用户服务协议》. End
        // indices are exclusive.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#50ABFC")), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#50ABFC")), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans below would not receive taps.
        textView1.setMovementMethod(LinkMovementMethod.getInstance());
        // The privacy span runs from 8 to 12, so only the four characters inside the brackets
        // react to taps. The agreement span on the next line takes its brackets too.
        builder.setSpan(new TextClick(), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new TextClick2(), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView1.setText(builder);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public CallBack careatView() {
        return null;
    }

    @Override
    public TestPresenter creatPresenter() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_guide;
    }

    //     去掉顶部标题栏 但是保留状态栏
    public void showTransparentBarStyleLayout() {
        setLl_bar(View.GONE);//隐藏标题栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(false)
                .init();
    }

    public void goLogin() {
        // The flag is stored before GuideADActivity starts. This activity is not finished here.
        ReservoirUtils.setGuide(true);
        $startActivity(GuideADActivity.class);
    }

    @Override
    public void widgetClick(View v) {
        if (v == n_access) {
            noAccessDialog();
        }
        if (v == y_access) {
            goLogin();
        }

    }

    //    不同意弹窗
    private void noAccessDialog() {
        AlertDialogView.Builder builder = new AlertDialogView.Builder(GuideActivity.this);
        builder.setTitle(R.string.tishi);
        builder.setMessage(R.string.tishi2);
        // The negative button only closes the dialog, leaving the user on the guide screen to
        // choose again.
        builder.setNegativeButton(R.string.tishi3, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.tishi4, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed first, then AppManager.ExitApp is given this activity.
                AppManager.ExitApp(GuideActivity.this);
            }
        });
        builder.create().show();
    }

    // 跳转网页
    private class TextClick extends ClickableSpan {
        /**
         * The empty override replaces ClickableSpan's default drawing, which underlines the text
         * and applies the link colour. The span therefore keeps the look set by the
         * ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            // UserXieYiActivity receives the page address under key URL and its heading under key
            // title. LoginAcivity builds the same pair for its privacy link.
            bundle.putString("URL", "https://docs.qq.com/doc/DSmFZb3VLS2h0bVBU");
            bundle.putString("title", "隐私政策");
            $startActivity(UserXieYiActivity.class, bundle);
        }
    }

    // 跳转网页
    private class TextClick2 extends ClickableSpan {
        /**
         * Same empty override as TextClick, so the agreement title is drawn without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://docs.qq.com/doc/DSk5tQWpTY3RISFFz");
            bundle.putString("title", "用户服务协议");
            $startActivity(UserXieYiActivity.class, bundle);
        }
    }
}
