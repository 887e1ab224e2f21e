/*
 * Generic base fragment that creates the presenter and attaches a view object to it in onCreate,
 * then inflates the subclass layout and binds ButterKnife fields in onCreateView. Once the
 * activity is created it runs initView, setLinstener and initData, in that order. The binding is
 * released in onDestroyView. Navigation, toast and lookup helpers act through the host activity.
 */
package com.yc.drvingtrain.ydj.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.utils.ToastUtil;

public abstract   class BaseFragment<V, P extends BasePresenter> extends Fragment implements View.OnClickListener {

        public P presenter;
        public V view;
        private View mContentView;
        private Unbinder unBinder;

        public Context mContext;


        public BaseFragment() {
        }
        /************************
         * Fragment 生命周期
         ************************/
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Set to the host activity each time the view is created.
            mContext = getActivity();
            mContentView = inflater.inflate(getLayout(), container, false);
            // Binds annotated fields against the inflated root, and keeps the Unbinder for
            // onDestroyView.
            unBinder = ButterKnife.bind(this, mContentView);
            return mContentView;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs before onCreateView, so the presenter is attached before any view exists; each
            // is built only when unset.
            if (presenter == null) {
                presenter = creatPresenter();
            }
            if (view == null) {
                view = careatView();
            }
            if (presenter != null && view != null) {
                presenter.attachView(view);
            }
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Unlike BaseActivity, listeners are set before data is loaded.
            initView();
            setLinstener();
            initData();
        }



        /**
         * 创建view
         *
         * @return
         */
        public abstract V careatView();


        /**
         * 设置layout
         *
         * @return
         */
        public abstract int getLayout();

        public abstract P creatPresenter();

        /**
         * 初始化view
         */
        public abstract void initView();


        public abstract void initData();

        protected abstract void setLinstener();


        public P getPresenter() {
            return presenter;
        }


    /**
     * Searches the host activity's whole view tree, not just this fragment's layout, so the
     * fragment must be attached.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $findViewById(int id) {
        return (T) getActivity().findViewById(id);
    }


    /************************
     * 跳转页面
     ****************************/

    protected void $startActivity(Class<?> pClazz) {
        $startActivity(pClazz, null);
    }

    protected void $startActivity(Class<?> pClazz, Bundle pBundle) {
        Intent intent = new Intent(getActivity(), pClazz);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    protected void $startActivityForResult(Class<?> pClazz, int pRequestCode) {
        $startActivityForResult(pClazz, null, pRequestCode);
    }

    protected void $startActivityForResult(Class<?> pClazz, Bundle pBundle, int pRequestCode) {
        Intent intent = new Intent(getActivity(), pClazz);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, pRequestCode);
    }


    public void showShortToast(String str) {
        ToastUtil.showShort(getActivity(), str);
    }

    public void showLongToast(String str) {
        ToastUtil.showLong(getActivity(), str);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound views so none outlive the destroyed view; relies on
        // onCreateView having set unBinder.
        unBinder.unbind();
    }
}
