/*
 * Supplies a generic base screen that sets a shared layout holding a title bar and a content slot,
 * fills the slot with the subclass layout, and attaches a view object to a presenter. It then
 * calls the subclass hooks initView, initData and setListener, in that order. Title helpers switch
 * which title bar views show, and status bar helpers recolour the system bar. Quiz helpers build,
 * resume and clear video players inside lists of page fragments. They also keep collected, wrong
 * and right question id lists: getReservoirData loads them, and the setAdd and setDel methods edit
 * them afterwards.
 */
package com.yc.drvingtrain.ydj.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.CollectedListBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.WrongRightListBean;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.fragment.AnimalReadFragment;
import com.yc.drvingtrain.ydj.ui.fragment.ReadExaminationFragment;
import com.yc.drvingtrain.ydj.utils.AppManager;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.wedget.ReaderViewPager;
import com.yc.drvingtrain.ydj.wedget.player.LandLayoutVideo;
import com.yc.drvingtrain.ydj.xian.R;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseActivity<V, P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created once by creatPresenter in onCreate and detached in onDestroy; stays null when the
     * subclass returns none.
     */
    private P presenter;
    /**
     * The object passed to presenter.attachView; kept in a field so it is built only once.
     */
    private V view;

    /**
     * Title bar views looked up from the shared base layout in onCreate; they are null before
     * that, so the title helpers work only after onCreate has run.
     */
    public TextView cent_tv;
    public TextView cent_tv2;
    public TextView left_tv, right_tv1, right_tv_sm;
   public LinearLayout ll_bar;
    public LinearLayout exam_layout;
    public LinearLayout timer_layout;

    /**
     * Distinct request codes so the results of different permission requests can be told apart.
     */
    public static final int CAMERA_CODE_PERMISSION = 0x401;                 //申请拍照权限
    public static final int PICTURE_ALBUM_CODE_PERMISSION = 0x402;          //打开相册
    public static final int STORAGE_CODE_PERMISSION = 0x403;                 //获取储存权限

    public EasyPermission easyPermission;

    /**
     * 顺序练习数据
     */
    public   CollectedListBean collectedListBean;
    /**
     * Wrong and right question lists for the current user and key, assigned by
     * getReservoirWrongRightData; the edit methods read it without a null check.
     */
    public   WrongRightListBean wrongRightListBean;

    /**
     * Working id list: replaced by the stored list when that is non-null, otherwise kept empty
     * until setAddCollectedData adds to it and sets it on the bean.
     */
    public List<Integer> collectedLists = new ArrayList<>();

    /**
     * Working wrong-answer list, swapped for the stored one on load when that is non-null, and set
     * back on the bean by each edit.
     */
    public List<WrongRightListBean.WrongListsBean> wrongLists = new ArrayList<>();

    /**
     * Working right-answer list, loaded and written back the same way as wrongLists.
     */
    public List<WrongRightListBean.RightListsBean> rightLists = new ArrayList<>();


    /**
     * Slot in the base layout into which the subclass layout is inflated.
     */
    FrameLayout viewContent;

    /*************** Activity start  ******************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first: the title views are looked up in it and viewContent
        // must exist before the subclass layout is inflated.
        setContentView(R.layout.activity_baseactivity);
        AppManager.addActivity(this);
        //状态栏背景绘制及浅色状态栏处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up the window draws the status bar background itself, and the
            // light-status-bar flag gives dark icons that stay visible on a light bar.
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
        }


        left_tv = $findById(R.id.baseleft_tv);
        timer_layout = $findById(R.id.timer_layout);
        exam_layout = $findById(R.id.exam_layout);

        cent_tv = $findById(R.id.baseCenter_tv);
        cent_tv2 = $findById(R.id.baseCenter_tv2);
        right_tv1 = $findById(R.id.baseRight_tv);
        right_tv_sm = $findById(R.id.baseRight_tv_sm);
        ll_bar=$findById(R.id.ll_bar);

        viewContent = (FrameLayout) findViewById(R.id.viewContent);

        //加载布局
        LayoutInflater.from(this).inflate(getLayout(), viewContent);

        // Presenter and view are built only if unset, and attached only if both exist; a subclass
        // can return null from either to skip attaching.
        if (presenter == null) {
            presenter = creatPresenter();
        }
        if (view == null) {
            view = careatView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }

        // Hooks run after the subclass layout is inflated and the presenter attached, so
        // subclasses can find their views and call getPresenter in them.
        initView();
        initData();
        setListener();


    }

    /**
     * Takes a colour value, not a resource id, unlike setSubjectStyle.
     */
    public void setLl_bar_bgColor(int color)
    {
        ll_bar.setBackgroundColor(color);
    }

    /**
     * The argument is a View visibility constant, whatever its name says.
     */
    public void setLeft_tv_visiblity(int gone) {
        left_tv.setVisibility(gone);
    }

    public void seCent_tv_visiblity(int gone) {
        cent_tv.setVisibility(gone);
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

    /**
     * Called once in onCreate; may return null to run without a presenter.
     */
    public abstract P creatPresenter();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * Runs after initView and before setListener.
     */
    protected abstract void initData();

    /**
     * Last hook in onCreate; a subclass registers this activity as a click listener here to have
     * clicks routed to widgetClick.
     */
    protected abstract void setListener();

    /**
     * Every click on a view that has this activity as its listener is forwarded to widgetClick.
     */
    @Override
    public void onClick(View view) {
        widgetClick(view);
    }

    public abstract void widgetClick(View v);


    /**
     * Null until onCreate, and stays null if creatPresenter returned null.
     */
    public P getPresenter() {
        return presenter;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $findById(int id) {
        return (T) findViewById(id);
    }

    public void setLl_bar(int visible) {
        ll_bar.setVisibility(visible);
    }
    /**
     * Starts pClazz with no extras.
     */
    protected void $startActivity(Class<?> pClazz) {
        $startActivity(pClazz, null);
    }

    /**
     * Extras are put into the intent only when a bundle is given.
     */
    protected void $startActivity(Class<?> pClazz, Bundle pBundle) {
        Intent intent = new Intent(this, pClazz);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        this.startActivity(intent);
    }

    /**
     * Starts pClazz for a result with no extras; the result arrives in onActivityResult with
     * pRequestCode.
     */
    protected void $startActivityForResult(Class<?> pClazz, int pRequestCode) {
        $startActivityForResult(pClazz, null, pRequestCode);
    }

    protected void $startActivityForResult(Class<?> pClazz, Bundle pBundle, int pRequestCode) {
        Intent intent = new Intent(this, pClazz);
        if (null != pBundle) {
            intent.putExtras(pBundle);
        }
        this.startActivityForResult(intent, pRequestCode);
    }

    /**
     * Shows the title in black in the first centre view and shows the small right view, while the
     * second centre view is hidden.
     */
    protected void setTitleYuyue(String title) {

        cent_tv.setText(title);
        cent_tv.setTextColor(this.getResources().getColor(R.color.color_black));

        right_tv_sm.setVisibility(View.VISIBLE);

        cent_tv2.setVisibility(View.GONE);
        cent_tv.setVisibility(View.VISIBLE);

    }



    /**
     * Puts the back icon on the left view and hides both centre views and the small right view.
     */
    protected void setSubjectTitle()
    {
        Drawable drawable = getResources().getDrawable(R.drawable.back);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        left_tv.setCompoundDrawables(drawable, null, null, null);
        right_tv_sm.setVisibility(View.GONE);
        cent_tv2.setVisibility(View.GONE);
        cent_tv.setVisibility(View.GONE);

    }

    /**
     * color is a colour resource id: ImmersionBar uses it for the status bar and getColor resolves
     * it for the bar background. fitsSystemWindows(false) lets content draw under the status bar.
     * The back icon is set and the centre and small right views are hidden, as in setSubjectTitle.
     */
    public void setSubjectStyle(int color, boolean isDarkFont){

        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)//参数为true，以深色调为主， 实现深色字体。
                .statusBarColor(color)
                .fitsSystemWindows(false)
                .init();


        Drawable drawable = getResources().getDrawable(R.drawable.back);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        left_tv.setCompoundDrawables(drawable, null, null, null);

        ll_bar.setBackgroundColor(getResources().getColor(color));
        right_tv_sm.setVisibility(View.GONE);
        cent_tv2.setVisibility(View.GONE);
        cent_tv.setVisibility(View.GONE);


    }

    /**
     * Same status bar setup as setSubjectStyle, but fitsSystemWindows(true) keeps content below
     * the status bar, and the icon and title views are left as they are.
     */
    public void setSubjectHomeStyle(int color, boolean isDarkFont){
        ImmersionBar.with(this)
                .statusBarDarkFont(isDarkFont)//参数为true，以深色调为主， 实现深色字体。
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .init();

        ll_bar.setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Hides both centre views and the small right view, leaving only the left and right views.
     */
    protected void setTitleExam()
    {

        right_tv_sm.setVisibility(View.GONE);
        cent_tv2.setVisibility(View.GONE);
        cent_tv.setVisibility(View.GONE);

    }

    /**
     * Shows the title in black in the first centre view and hides the second centre view and the
     * small right view.
     */
    protected void setTitle(String title) {

        cent_tv.setText(title);
        cent_tv.setTextColor(this.getResources().getColor(R.color.color_black));
        right_tv_sm.setVisibility(View.GONE);
        cent_tv2.setVisibility(View.GONE);
        cent_tv.setVisibility(View.VISIBLE);

    }

    /**
     * Stores the title in the second centre view but sets it GONE, and hides the first centre view
     * and both right views, so no title text shows.
     */
    protected void setTitleMe(String title) {

        cent_tv2.setText(title);
        cent_tv2.setTextColor(this.getResources().getColor(R.color.color_black));
        cent_tv2.setVisibility(View.GONE);
        right_tv_sm.setVisibility(View.GONE);
        cent_tv.setVisibility(View.GONE);
        right_tv1.setVisibility(View.GONE);

    }

    /**
     * Shows the title in the second centre view together with the small right view, and hides the
     * first centre view and the large right view.
     */
    protected void setTitle2(String title) {
        cent_tv2.setText(title);
        cent_tv2.setTextColor(this.getResources().getColor(R.color.color_black));
        cent_tv2.setVisibility(View.VISIBLE);
        right_tv_sm.setVisibility(View.VISIBLE);
        cent_tv.setVisibility(View.GONE);
        right_tv1.setVisibility(View.GONE);

    }

    /**
     * Clears the left text and makes a tap on it finish this activity.
     */
    protected void setLeft_tv() {

        left_tv.setText("");
        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });

    }


    protected void setRight_tv111() {

        right_tv1.setText("");

    }


    public void showShortToast(String str) {
        ToastUtil.showShort(this, str);
    }

    public void showLongToast(String str) {
        ToastUtil.showLong(this, str);
    }


    /**
     * Detaches the view from the presenter so the presenter keeps no link to this destroyed
     * screen; skipped when no presenter was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter == null) return;
        presenter.deatachView();
    }


    /*********************************
     * 权限申请成功、失败
     **********************************/

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to EasyPermissionHelper after the default handling, so the
        // library can finish its pending request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result also goes to EasyPermissionHelper, so subclasses that override
        // this must call super to keep that path.
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /*************** Activity end  ******************/
    /************** RxJava start  ******************/

    public <T> ObservableTransformer<T, T> setThread() {
        // Used with compose(): upstream work subscribes on the io scheduler and results arrive on
        // the main thread, so subscribers can touch views.
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /************** RxJava end  ******************/


    /******   View 常见  Start   ******/



    /***  模拟考试/分类练习  ****/

    public void videoViewStartAnimal(List<AnimalReadFragment>animalReadFragmentslist, List<ShunXuLianxiBean.DataBean>dataListsList, int position)
    {
        // Resumes the existing player of one page. It acts only when the item's ImagePath ends in
        // mp4, and then starts the focused child of video_layout, which is the VideoView that
        // videoPlayAnimal added and focused. position must be a valid index in both lists, and
        // that fragment's view must exist.
        if (dataListsList.size() != 0) {
            if (!TextUtils.isEmpty(dataListsList.get(position).ImagePath)) {
                String str = dataListsList.get(position).ImagePath;
                // Suffix test: "a.b.MP4" splits on dots into [a, b, MP4], and the last part
                // lowercased is "mp4", so it matches; a path with no dot yields itself as the
                // suffix.
                String[] sourceStrArray = str.split("\\.");
                String picSuffix = sourceStrArray[sourceStrArray.length - 1];
                String picSuffix2 = picSuffix.toLowerCase();
                if (picSuffix2.equals("mp4")) {
                    LinearLayout video_layout = animalReadFragmentslist.get(position).getView().findViewById(R.id.video_layout);
                    VideoView videoView = (VideoView) video_layout.getFocusedChild();
                    if (videoView != null) {
                        videoView.start();
                    }
                }
            }
        }
    }


    /**
     * Clears the player of page position only when it is not the current page i, so only the page
     * on screen keeps a video. For example, position 2, i 3 and path x.mp4 empty page 2's
     * video_layout; with i 2 nothing happens.
     */
    public void removeVideoLayoutAnimal(  List<AnimalReadFragment>animalReadFragmentslist,int position, String ImagePath, int i) {
        if (position != i) {
            if(!TextUtils.isEmpty(ImagePath)) {

                String str = ImagePath;
                String[] sourceStrArray = str.split("\\.");
                String picSuffix = sourceStrArray[sourceStrArray.length - 1];
                String picSuffix2 = picSuffix.toLowerCase();
                // A page whose view is already destroyed has no player left to clear.
                if (picSuffix2.equals("mp4") && animalReadFragmentslist.get(position).getView() != null) {
                    LinearLayout video_layout = animalReadFragmentslist.get(position).getView().findViewById(R.id.video_layout);
                    video_layout.removeAllViews();
                }

            }
        }


    }




    /**
     * Replaces whatever is in the page's video_layout with a new VideoView that fills it and plays
     * img + VideoPath from the start. The two strings are joined directly: prefix dir/ and path
     * a.mp4 play dir/a.mp4. The page fragment's view must already exist.
     */
    public void videoPlayAnimal(List<AnimalReadFragment>animalReadFragmentslist, int position, String img, String VideoPath)
    {

        if (!TextUtils.isEmpty(VideoPath)) { //播放视频

            String str = VideoPath;
            String[] sourceStrArray = str.split("\\.");
            String picSuffix = sourceStrArray[sourceStrArray.length - 1];
            String picSuffix2 = picSuffix.toLowerCase();
            if (picSuffix2.equals("mp4")) {

                LinearLayout video_layout =animalReadFragmentslist.get(position).getView().findViewById(R.id.video_layout);
                video_layout.removeAllViews();
                final VideoView videoView = new VideoView(BaseActivity.this);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(lp);
                video_layout.addView(videoView);
                video_layout.setVisibility(View.VISIBLE);
                videoView.setVideoPath(img + VideoPath);
                videoView.seekTo(0);
                // Focus is what lets videoViewStartAnimal and videoViewStartExam find this view
                // again through getFocusedChild.
                videoView.requestFocus();
                videoView.start();

            }

        }
    }



    /**
     * For pages other than the current one, pauses and releases that page's LandLayoutVideo
     * player. It then releases the orientation listener held in AnimalReadFragment's static field.
     * ImagePath is only checked for being non-empty, not for an mp4 suffix, and a page with no
     * view skips the player step.
     */
    public void removeVideoFxLayout(List<AnimalReadFragment>animalReadFragmentslist,int position, String ImagePath, int i) {
        if (position != i) {
            if(!TextUtils.isEmpty(ImagePath)) {
                View pageView = animalReadFragmentslist.get(position).getView();
                LandLayoutVideo fxvideoView = pageView == null ? null : pageView.findViewById(R.id.landLayoutVideo);
                if (fxvideoView != null) {
                    fxvideoView.getCurrentPlayer().onVideoPause();
                    fxvideoView.getCurrentPlayer().release();
                }
                OrientationUtils orientationUtils = AnimalReadFragment.orientationUtils;
                if (orientationUtils != null)
                    orientationUtils.releaseListener();

            }
        }

    }



    /****获取课程缓存文件路径****/
    public File getCouseFilePath(String fileUrl) {

        // Builds the path external cache dir + /exercisesloader/json/ + fileUrl, without creating
        // the directory.
        String cachePath = this.getExternalCacheDir().getAbsolutePath() + "/exercisesloader/json/";
        // java.io.File drops the trailing slash, so the result names the directory path itself.
        File cacheFile = new File(cachePath + fileUrl + "/");
        return cacheFile;
    }



    /**
     * 顺序练习  增加错误题
     * @param data
     * @param currentPosition
     */
    public void setAddErrorData(List<ShunXuLianxiBean.DataBean> data, int currentPosition) {
        // Moves the current question from the right list to the wrong list. Matching right entries
        // are removed through the iterator, which avoids ConcurrentModificationException, and a
        // wrong entry with that id is added to wrongLists, which is set on the bean. Example:
        // right ids [5, 7] with current id 7 leave right [5] and add 7 to the wrong list. Later
        // passes of the outer loop find no match once the first pass removed it. Nothing happens
        // when the right list is null or empty.
        if (wrongRightListBean.getRightLists() != null && wrongRightListBean.getRightLists().size() != 0)
        {
            for (int j = 0; j < wrongRightListBean.getRightLists().size(); j++)
            {
                for(Iterator<WrongRightListBean.RightListsBean> it = wrongRightListBean.getRightLists().iterator(); it.hasNext();){
                    WrongRightListBean.RightListsBean rightListsBean = it.next();
                    if (rightListsBean.getQuestionId() == data.get(currentPosition).QuestionId)
                    {
                        it.remove();
                        WrongRightListBean.WrongListsBean wrongListsBean=new WrongRightListBean.WrongListsBean();
                        wrongListsBean.setQuestionId(data.get(currentPosition).QuestionId);
                        wrongLists.add(wrongListsBean);
                        wrongRightListBean.setWrongLists(wrongLists);

                    }
                }
            }
        }

    }

    /**
     * Mirror of setAddErrorData: moves the current question from the wrong list to rightLists,
     * removing every matching wrong entry through the iterator, and does nothing when the wrong
     * list is null or empty.
     */
    public  void  setAddRightData(List<ShunXuLianxiBean.DataBean> data,int currentPosition)
    {
        if (wrongRightListBean.getWrongLists() != null && wrongRightListBean.getWrongLists().size() != 0)
        {
            for (int j = 0; j < wrongRightListBean.getWrongLists().size(); j++)
            {
                for(Iterator<WrongRightListBean.WrongListsBean> it = wrongRightListBean.getWrongLists().iterator(); it.hasNext();){
                    WrongRightListBean.WrongListsBean wrongListsBean = it.next();
                    if (wrongListsBean.getQuestionId() == data.get(currentPosition).QuestionId)
                    {
                        it.remove();
                        WrongRightListBean.RightListsBean rightListsBean=new WrongRightListBean.RightListsBean();
                        rightListsBean.setQuestionId(data.get(currentPosition).QuestionId);
                        rightLists.add(rightListsBean);
                        wrongRightListBean.setRightLists(rightLists);


                    }
                }
            }
        }
    }


    /**
     * Adds the current question to the wrong list without checking for it first, so two calls for
     * one question store its id twice.
     */
    public   void setAddWrongData(List<ShunXuLianxiBean.DataBean> data,int currentPosition)
    {

        WrongRightListBean.WrongListsBean wrongListsBean=new WrongRightListBean.WrongListsBean();
        wrongListsBean.setQuestionId(data.get(currentPosition).QuestionId);
        wrongLists.add(wrongListsBean);
        wrongRightListBean.setWrongLists(wrongLists);

    }


    /**
     * Adds the question id without a duplicate check and sets the list on collectedListBean, which
     * getReservoirCollectedData must have assigned.
     */
    public    void    setAddCollectedData(List<ShunXuLianxiBean.DataBean> data,int position)
    {
        collectedLists.add(data.get(position).QuestionId);
        collectedListBean.setQustionId(collectedLists);

    }


    /**
     * 去收藏
     *
     * @param data
     * @param currentPosition
     */
    public void setDelCollectedData(List<ShunXuLianxiBean.DataBean> data, int currentPosition) {

        // Removes every stored id equal to the current question's id through the iterator; the
        // list is unchanged when the id is absent, and nothing runs when the list is null or
        // empty.
        if (collectedListBean.getQustionId() != null && collectedListBean.getQustionId().size() != 0) {

            for (int j = 0; j < collectedListBean.getQustionId().size(); j++) {
                for (Iterator<Integer> it = collectedListBean.getQustionId().iterator(); it.hasNext(); ) {
                    Integer collectedId = it.next();
                    if (collectedId == data.get(currentPosition).QuestionId) {
                        it.remove();
                    }
                }
            }




        }
    }

    /**
     * Loads the collected set stored under key + SP_COLLECTED_ + the saved userId, using an empty
     * string when no userId is saved, so each user and key pair has its own set. For example, key
     * exam1 with user 42 reads exam1SP_COLLECTED_42. The working list is swapped only when the
     * stored list is non-null.
     */
    public  void   getReservoirCollectedData(String key)
    {
        collectedListBean= ReservoirUtils.getCollectedInfo(key+"SP_COLLECTED_"+(String) SpUtils.get(this,"userId",""));  //获取收藏题集合

        if(collectedListBean.getQustionId()!=null)
        {
            collectedLists=collectedListBean.getQustionId();

        }

    }



    /**
     * Loads the wrong and right lists under key + SP_WRONG_RIGHT_ + userId. Each working list is
     * swapped independently, and only when its stored counterpart is non-null.
     */
    public void   getReservoirWrongRightData(String key)
    {
        wrongRightListBean= ReservoirUtils.getWrongRightInfo(key+"SP_WRONG_RIGHT_"+(String) SpUtils.get(this,"userId",""));  //获取对错题集合
        if(wrongRightListBean.getRightLists()!=null)
        {
            rightLists=wrongRightListBean.getRightLists();

        }
        if(wrongRightListBean.getWrongLists()!=null)
        {
            wrongLists=wrongRightListBean.getWrongLists();

        }

    }

    /**
     * Loads both sets for key; this must run before the setAdd and setDel methods, which read the
     * beans it assigns.
     */
    public  void getReservoirData(String key)
    {

        getReservoirCollectedData(key);
        getReservoirWrongRightData(key);
    }



/****  考试直接用自己的  ****/

    public void removeVideoLayoutExam(List<ReadExaminationFragment>  readExaminationFragmentsList,int position, String ImagePath, int i) {
        // Same as removeVideoLayoutAnimal for exam pages: a page other than the current one loses
        // its mp4 player, and pages with no view are skipped.
        if (position != i) {
            if(!TextUtils.isEmpty(ImagePath)) {

                String str = ImagePath;
                String[] sourceStrArray = str.split("\\.");
                String picSuffix = sourceStrArray[sourceStrArray.length - 1];
                String picSuffix2 = picSuffix.toLowerCase();
                if (picSuffix2.equals("mp4") && readExaminationFragmentsList.get(position).getView() != null) {
                    LinearLayout video_layout = readExaminationFragmentsList.get(position).getView().findViewById(R.id.video_layout);
                    video_layout.removeAllViews();


                }
            }
        }

    }



    /**
     * Same as videoPlayAnimal for exam pages: a new full-size VideoView replaces the old content
     * and plays img + VideoPath.
     */
    public void videoPlayExam(List<ReadExaminationFragment>readExaminationFragmentsList, int position, String img, String VideoPath) {

        if (!TextUtils.isEmpty(VideoPath)) { //播放视频

            String str = VideoPath;
            String[] sourceStrArray = str.split("\\.");
            String picSuffix = sourceStrArray[sourceStrArray.length - 1];
            String picSuffix2 = picSuffix.toLowerCase();
            if (picSuffix2.equals("mp4")) {

                LinearLayout video_layout =readExaminationFragmentsList.get(position).getView().findViewById(R.id.video_layout);
                video_layout.removeAllViews();
                final VideoView videoView = new VideoView(BaseActivity.this);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(lp);

                video_layout.addView(videoView);

                video_layout.setVisibility(View.VISIBLE);

                videoView.setVideoPath(img + VideoPath);
                videoView.seekTo(0);
                videoView.requestFocus();
                videoView.start();

            }

        }
    }



    /**
     * Same as videoViewStartAnimal for exam pages: restarts the focused VideoView when the item's
     * ImagePath ends in mp4.
     */
    public void videoViewStartExam(List<ReadExaminationFragment>  readExaminationFragmentsList,  List<ShunXuLianxiBean.DataBean>dataListsList, int position)
    {
        if (dataListsList.size() != 0) {
            if (!TextUtils.isEmpty(dataListsList.get(position).ImagePath)) {
                String str = dataListsList.get(position).ImagePath;
                String[] sourceStrArray = str.split("\\.");
                String picSuffix = sourceStrArray[sourceStrArray.length - 1];
                String picSuffix2 = picSuffix.toLowerCase();
                if (picSuffix2.equals("mp4")) {
                    LinearLayout video_layout = readExaminationFragmentsList.get(position).getView().findViewById(R.id.video_layout);
                    VideoView videoView = (VideoView) video_layout.getFocusedChild();
                    if (videoView != null) {
                        videoView.start();
                    }
                }
            }
        }
    }


    /**
     * Only acts on API 23 and up.
     */
    public void setBarColor(Activity activity, int color) {
        //状态栏背景色及状态栏图标颜色处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // color is compared with the white colour resource id from the permission library's R.
            // White gives a white bar with dark icons. Any other value gives the fixed colour
            // #EFB82C and clears the light-bar flag, so icons return to the default light style.
            if (color == com.zyq.easypermission.R.color.white) {
                window.setStatusBarColor(Color.parseColor("#ffffff"));
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);

            } else {
                window.setStatusBarColor(Color.parseColor("#EFB82C"));
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_VISIBLE;
                decorView.setSystemUiVisibility(option);
            }


        }
    }


    /***    通用  ****/


    public void setOnCheckedData(int tiType,int  visibile, int currentPosition, List<ShunXuLianxiBean.DataBean>dataLists, List<AnimalReadFragment> animalReadFragmentslist, AnimalReadFragment fragment
            , ReaderViewPager viewPager, ShunXuLianxiBean.DataBean data)
    {

        // Switches the question mode of the page at currentPosition. It shows or hides the answer
        // panel on both the given fragment and that page's own view, and stores tiType on both. It
        // then rebuilds the page adapter, moves the pager to that page and replays its clip.
        // Nothing runs when dataLists is null or empty.
        int position= currentPosition;

        if(dataLists!=null&&dataLists.size()!=0) {

            fragment.right_answer_layout.setVisibility(visibile);

            LinearLayout right_answer_layout=animalReadFragmentslist.get(position).getView().findViewById(R.id.right_answer_layout);
            right_answer_layout.setVisibility(visibile);

            animalReadFragmentslist.get(position).tiType = tiType;
            animalReadFragmentslist.get(position).setAdapter();
            viewPager.setCurrentItem(position);
            viewPager.setVisibility(View.VISIBLE);

            fragment.tiType = tiType;


            // ImagePath is the value checked for an mp4 suffix and played, prefixed with imgUrl.
            videoPlayAnimal(animalReadFragmentslist, position, data.imgUrl, data.ImagePath);
            // With tiType 1 and a non-empty VideoPath, the page's LandLayoutVideo is paused if the
            // layout contains one.
            if (tiType == 1) {
                if (!TextUtils.isEmpty(data.VideoPath)) {


                    LandLayoutVideo landLayoutVideo = animalReadFragmentslist.get(position).getView().findViewById(R.id.landLayoutVideo);
                    if (landLayoutVideo != null)
                        AnimalReadFragment.videoPause(landLayoutVideo);

                }
            }
        }
    }








    /******    Viwe 常见  end *****/



}
