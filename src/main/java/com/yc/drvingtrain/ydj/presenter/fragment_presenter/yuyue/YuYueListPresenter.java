/*
 * Backs the coach booking list. Three methods send list, cancel and book requests through one
 * HttpUtils, each with its own ReqTag id (51, 49, 52) and the view from getView(). getTitles is
 * separate: it does no network work and builds seven month-day labels starting from today's date
 * in GMT+8.
 */
package com.yc.drvingtrain.ydj.presenter.fragment_presenter.yuyue;

import android.content.Context;

import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 类描述：教练预约
 */
public class YuYueListPresenter extends BasePresenter<CallBack> {
    private HttpUtils httpUtils;

    public YuYueListPresenter(Context context) {
        httpUtils = new HttpUtils(context);
    }

    /**
     * 获取教练列表
     */
    public void getCoureseListData(Map<String, Object> map, boolean showLoadin) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(51);
        // Only this request forwards the caller's showLoadin flag to HttpUtils; the cancel and
        // book calls are made without it.
        httpUtils.GetReleaseCourseListData(reqTag, map, getView(), showLoadin);
    }

    /**
     * 取消预约
     */
    public void deleteCourseAppointment(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(49);
        httpUtils.deleteCourseAppointment(reqTag, map, getView());
    }

    /**
     * 预约课程
     */
    public void yuyueCourseAppointment(Map<String, Object> map) {
        ReqTag reqTag = new ReqTag();
        reqTag.setReqId(52);
        httpUtils.yuyueCourseAppointment(reqTag, map, getView());
    }


    /**
     * 获取从今天起7天的日期（月-日）
     */
    public List<String> getTitles() {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        //设置时区
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Today's day, month and year are read after the zone is set, so they follow GMT+8 rather
        // than the device zone; the month read here is zero-based.
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        for (int i = 0; i < 7; i++) {
            String date = "";
            String mothStr = "";
            String dayStr = "";
            String yearStr = "";
            // clear() wipes the fields left from the previous pass, so each pass rebuilds today
            // from the saved parts and adds exactly i days instead of adding on top of earlier
            // offsets.
            calendar.clear();
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.YEAR, year);
            // Adding days past the month's end rolls over into the next month. In a 31-day month M
            // starting on the 30th, the labels run M-30, M-31, then (M+1)-1 through (M+1)-5, and
            // after month 12 comes 1.
            calendar.add(Calendar.DAY_OF_MONTH, i);
            // The +1 turns zero-based Calendar.MONTH into 1 to 12. Neither part is zero-padded, so
            // a label looks like 3-7.
            mothStr = String.valueOf((calendar.get(Calendar.MONTH) + 1));
            dayStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            yearStr = String.valueOf(calendar.get(Calendar.YEAR));
            date += (mothStr + "-" + dayStr);
            list.add(date);
        }
        return list;
    }

}
