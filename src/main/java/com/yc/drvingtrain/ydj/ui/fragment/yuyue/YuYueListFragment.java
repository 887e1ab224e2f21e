/*
 * Shows a RecyclerView of YuYue items and shows String messages from ReplayBus as long toasts.
 * initData subscribes to the bus, and onDestroyView clears that subscription. The presenter
 * callbacks, click handler and listener setup do nothing here.
 */
package com.yc.drvingtrain.ydj.ui.fragment.yuyue;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yc.drvingtrain.ydj.base.BaseFragment;
import com.yc.drvingtrain.ydj.base.adapter.BaseRecyclerAdapter;
import com.yc.drvingtrain.ydj.base.adapter.SmartViewHolder;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.YuYue;
import com.yc.drvingtrain.ydj.presenter.fragment_presenter.yuyue.YuYuePresenter;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.DividerItemDecoration;
import com.yc.drvingtrain.ydj.utils.rxbus.ReplayBus;
import com.yc.drvingtrain.ydj.xian.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class YuYueListFragment extends BaseFragment<CallBack, YuYuePresenter>
        implements CallBack, AdapterView.OnItemClickListener {
    /**
     * Created in initRxBus from initData, so onDestroyView depends on initData having run first.
     */
    private CompositeDisposable compositeDisposable;
    @BindView(R.id.ry_yuyue)
    RecyclerView ry_yuyue;
    private Context context;

    @Override
    public YuYuePresenter creatPresenter() {
        return new YuYuePresenter(getActivity());
    }
    @Override
    public void initView() {
        context=getActivity();
        ry_yuyue.setItemAnimator(new DefaultItemAnimator());
        ry_yuyue.setLayoutManager(new LinearLayoutManager(context));
        ry_yuyue.addItemDecoration(new DividerItemDecoration(context,1));
        initRecyleView();
    }
    private void initRxBus() {
        compositeDisposable=new CompositeDisposable();
        // Only String events are taken from the bus and delivered on the main thread, because
        // showLongToast touches the UI.
        Disposable subscribe = ReplayBus.getDefault()
                .ofType(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showLongToast(s);
                    }
                });
        // Keeping the Disposable here lets onDestroyView dispose the subscription together with
        // any others added later.
        compositeDisposable.add(subscribe);
    }

    @Override
    public void fail(ReqTag tag, String msg) {

    }

    @Override
    public CallBack careatView() {
        return this;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_yuye_list;
    }

    private BaseRecyclerAdapter<YuYue> yuYueBaseRecyclerAdapter=null;
    private List<YuYue>listData;
    private void initRecyleView(){
        yuYueBaseRecyclerAdapter = new BaseRecyclerAdapter<YuYue>(listData,R.layout.item_yuyue_list,this){
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, YuYue model, int position) {
                holder.text(R.id.tv_userName,model.data.get(0).teacherName);
                // Prefixing "" turns the numeric price into text for holder.text.
                holder.text(R.id.price_Tv,""+model.data.get(0).coursePrice);
            }
        };
        ry_yuyue.setAdapter(yuYueBaseRecyclerAdapter);

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void setLinstener() {

    }


    @Override
    public void initData() {
        initRxBus();
    }

    @Override
    public void success(ReqTag tag, BaseBean bean) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        // Clearing before super.onDestroyView disposes the bus subscription so no toast is shown
        // after the view is gone; clear, unlike dispose, leaves the container reusable.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
