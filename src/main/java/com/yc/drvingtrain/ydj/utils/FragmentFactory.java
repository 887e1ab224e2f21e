package com.yc.drvingtrain.ydj.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yc.drvingtrain.ydj.ui.fragment.schooldetails.PingJiaFragment;
import com.yc.drvingtrain.ydj.ui.fragment.schooldetails.SchoolDetailsClassTypeFragment;
import com.yc.drvingtrain.ydj.ui.fragment.schooldetails.SchoolDetailsSurvey;
import com.yc.drvingtrain.ydj.ui.fragment.schooldetails.SchoolDetailsTeacherFragment;

/**
 * 详情页各标签的 Fragment。驾校详情：1 概况（tag 1），2 教练，3 班型，按宿主页的 driverId、driveType，4 评价（driverID）；
 * 教练详情：5 简介（des、mobile），6 班型（按宿主页的 teacherId），7 评价（teacher）
 */
public class FragmentFactory {

    public static Fragment getFragment(int type, Bundle bundle) {
        Fragment fragment;
        switch (type) {
            case 2:
                fragment = new SchoolDetailsTeacherFragment();
                break;
            case 3:
            case 6:
                fragment = new SchoolDetailsClassTypeFragment();
                break;
            case 4:
            case 7:
                fragment = new PingJiaFragment();
                break;
            default:
                fragment = new SchoolDetailsSurvey();
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }
}
