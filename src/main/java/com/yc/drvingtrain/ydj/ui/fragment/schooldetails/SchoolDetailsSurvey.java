/*
 * Shows a school's description as plain text and lets the user open the dialer with its phone
 * number. The "tag" argument picks the source. With 1 it requests details using the activity's
 * "driverId" and "driveType" extras and, on reply 37, takes description, phone and photo from the
 * first entry. Any other value reads "des" and "mobile" from the arguments. The photo is posted on
 * the default EventBus as one comma-joined String with EvantAction.change_img.
 */
package com.yc.drvingtrain.ydj.ui.fragment.schooldetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.sign.SchoolDetailsBean;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.sign.DriveSchooleDetailsPresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.EvantAction;
import com.yc.drvingtrain.ydj.xian.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SchoolDetailsSurvey extends BaseFragment<CallBack, DriveSchooleDetailsPresenter> implements CallBack {

    private TextView gaikuang_tv;
    private ImageView mImageView;
    /**
     * Source selector from the arguments; 1 means fetch from the server.
     */
    private int tag;
    private TextView tell_tv;
    /**
     * In fetch mode it stays null until request 37 succeeds, so earlier taps do nothing.
     */
    private String mobile;
    private Bundle mbundle;

    @Override
    protected void setLinstener() {
        tell_tv.setOnClickListener(this);
    }

    @Override
    public DriveSchooleDetailsPresenter creatPresenter() {
        return new DriveSchooleDetailsPresenter(getActivity());
    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.schooldetails_sursvey_fragment;
    }

    @Override
    public void initView() {

        gaikuang_tv = $findViewById(R.id.gaikuang_tv);
        mImageView = $findViewById(R.id.school_iv);
        tell_tv= $findViewById(R.id.tell_tv);
    }

    @Override
    public void initData() {
        // getInt returns 0 for a missing key, which selects arguments mode.
        tag = getArguments().getInt("tag");
        if (tag == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("driverId", getActivity().getIntent().getStringExtra("driverId"));
            map.put("driveType", getActivity().getIntent().getStringExtra("driveType"));
            getPresenter().getSchoolDetails(map);

        } else {
            String des = getArguments().getString("des", "");
            // Html.fromHtml strips the markup, and toString keeps only the visible text.
            Spanned spanned = Html.fromHtml(des);
            String s = spanned.toString();
            gaikuang_tv.setText(TextUtils.isEmpty(s) ? "" : s);
        }
    }

    @Override
    public void onClick(View view) {
        // In arguments mode the number is reread on each tap; in fetch mode the value stored by
        // success is used.
        if(tag!=1){
            mobile = getArguments().getString("mobile", "");
        }
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        call(mobile);
    }

    private void call(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent phoneIntent = new Intent("android.intent.action.DIAL",
                Uri.parse("tel:" + phoneNum));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }


    @Override
    public void success(ReqTag tag, BaseBean bean) {
        if (tag.getReqId()== 37){
            SchoolDetailsBean schoolDetailsBean = (SchoolDetailsBean) bean;
            // Only the first entry is used. An empty data list shows nothing.
            if (schoolDetailsBean.data.isEmpty()) {
                return;
            }
            String description = schoolDetailsBean.data.get(0).Description;
            Spanned spanned = Html.fromHtml(description);
            String s = spanned.toString();
            gaikuang_tv.setText(TextUtils.isEmpty(s) ? "" : s);
            mobile = schoolDetailsBean.data.get(0).Mobilephone;
            // The event is a single String of change_img's text, a comma, then Photo; a null photo
            // appears as "null".
            EventBus.getDefault().post(EvantAction.change_img + ","+schoolDetailsBean.data.get(0).Photo);
        }
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
