/*
 * Describes a navigation target: either an activity, named by class name and started with a list
 * of bundled parameters, or a tab of the main screen chosen by index. skipType picks between the
 * two cases. startActivityType and requestCode choose between a plain start and a start for
 * result. The two constructors differ only in whether those last two values are supplied, and
 * every field stays readable and writable through its getter and setter.
 */
package net.belterio.jy.jyjy.event;

import java.io.Serializable;
import java.util.List;

import net.belterio.jy.jyjy.model.BaseBundleBean;

public class LoginEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    //1-跳转activity
    //2-跳转main界面特定fragment
    private int skipType = 0;

    //跳转tab的index
    private int fragmentIndex;

    //跳转目标activity类名
    private String activityName;

    //保存activity跳转要带的参数
    private List<BaseBundleBean> bundleBeanList;

    //跳转activity的类型(1-startActivity(Intent intent)
    // 2-startActivityForResult(Intent intent, int requestCode))
    private int startActivityType = 0;

    //startActivityForResult的请求类型
    private int requestCode = 0;


    /**
     * Leaves startActivityType and requestCode at 0, a value matching neither listed start type;
     * use the six-argument form when the activity must be started for a result.
     */
    public LoginEvent(int skipType, int fragmentIndex, String activityName, List<BaseBundleBean> bundleBeanList) {
        this.skipType = skipType;
        this.fragmentIndex = fragmentIndex;
        this.activityName = activityName;
        this.bundleBeanList = bundleBeanList;
        this.startActivityType = 0;
        this.requestCode = 0;
    }

    /**
     * The list reference is stored as given, so later changes by the caller show in this event;
     * serializing the event needs the list and its BaseBundleBean elements to be serializable.
     */
    public LoginEvent(int skipType, int fragmentIndex, String activityName, List<BaseBundleBean> bundleBeanList, int startActivityType, int requestCode) {
        this.skipType = skipType;
        this.fragmentIndex = fragmentIndex;
        this.activityName = activityName;
        this.bundleBeanList = bundleBeanList;
        this.startActivityType = startActivityType;
        this.requestCode = requestCode;
    }

    /**
     * Prints the bundle list through its own toString, so that part is only as readable as
     * BaseBundleBean's toString.
     */
    @Override
    public String toString() {
        return "LoginEvent{" +
                "skipType=" + skipType +
                ", fragmentIndex=" + fragmentIndex +
                ", activityName='" + activityName + '\'' +
                ", bundleBeanList=" + bundleBeanList +
                ", startActivityType=" + startActivityType +
                ", requestCode=" + requestCode +
                '}';
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }

    public void setFragmentIndex(int fragmentIndex) {
        this.fragmentIndex = fragmentIndex;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public List<BaseBundleBean> getBundleBeanList() {
        return bundleBeanList;
    }

    public void setBundleBeanList(List<BaseBundleBean> bundleBeanList) {
        this.bundleBeanList = bundleBeanList;
    }

    /**
     * Returns 0 for events built with the four-argument constructor unless set later.
     */
    public int getStartActivityType() {
        return startActivityType;
    }

    public void setStartActivityType(int startActivityType) {
        this.startActivityType = startActivityType;
    }

    /**
     * Matters only when startActivityType is 2; otherwise stays 0 unless set.
     */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
