package com.yc.drvingtrain.ydj.presenter;

/**
 * 持有界面（回调）的引用，界面销毁时解除
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void deatachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
