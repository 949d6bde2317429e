/*
 * Base class for the app's fragments, fixing the order of the lifecycle hooks that subclasses fill
 * in. onCreate calls initParam first; on false it finishes the host activity, otherwise it stores
 * that activity as context and creates customWidgets. onCreateView may register with EventBus,
 * then takes the root view from getRootView or inflates the initRootviewId layout. It then runs
 * initView, getView, setView, getData and startRefreshData in that order, and onDestroy
 * unregisters under the same condition.
 */
package net.belterio.jy.jyjy.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.belterio.jy.jyjy.common.AppCustomViews;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Fragment类，所有Fragment全部继承此类 <br/>
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 根布局View
     */
    protected View rootView;
    /**
     * 根布局ID
     */
    protected abstract int initRootviewId();
    /**
     * 自定义的提示框窗口
     */
    protected AppCustomViews customWidgets;
    /**
     * 根布局id
     */
    private int rootViewResId;

    /**
     * 上下文对象
     */
    protected FragmentActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When initParam returns false, context and customWidgets stay null, so later hooks must
        // not rely on them.
        if (!initParam()) {
            getActivity().finish();
        } else {
            context = getActivity();
            customWidgets = new AppCustomViews(context);
        }
    }

    /**
     * 初始化数据
     *
     * @return true-继续加载 false不继续加载 <br/>
     */
    protected boolean initParam() {
        return true;
    }

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * onCreateView中做加载数据（网络连接）操作 <br/>
     */
    protected void getData() {

    }

    /**
     * 设置监听
     */
    protected void setView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here and unregistration in onDestroy both test needRegisterEventBus, so a
        // subclass must return the same value each time.
        if (needRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // 防止多次inflater.inflate
        if (getRootView() != null) {
            rootView = getRootView();
        } else {
            rootViewResId = initRootviewId();
            rootView = inflater.inflate(rootViewResId, container, false);
        }
        // The hooks run only after rootView is set, so findViewById inside them searches the new
        // layout.
        initView();
        getView();
        setView();
        getData();
        startRefreshData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (needRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 绑定id
     *
     * @param resId <br/>
     */
    protected View findViewById(int resId) {
        // Works only once onCreateView has assigned rootView; before that the root is null.
        return rootView.findViewById(resId);
    }

    /**
     * 如果getRootView的返回值不是null则直接作为根布局，
     * 否则从initRootviewId中获取根布局id
     */
    protected View getRootView() {
        return null;
    }

    /**
     * 子类是否需要订阅广播事件
     * @return true-订阅，false-不订阅
     */
    protected boolean needRegisterEventBus() {
        return false;
    }

    /**
     * 停止子类刷新数据
     */
    public void stopRefreshData() {

    }

    /**
     * 重新登陆成功，需要刷新数据
     */
    public void refreshLoginData() {

    }

    /**
     * 激活子类刷新数据
     */
    public void startRefreshData() {

    }
}
