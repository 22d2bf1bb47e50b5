/*
 * Base for the app's fragments: inflates the subclass layout, binds views once the view exists,
 * starts the Zoom SDK if it is not yet initialized, then runs initData and initViews when the host
 * activity is created.
 */
package com.drarano.cloudmeeting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarano.cloudmeeting.sdk.ZoomSdkListener;
import com.drarano.cloudmeeting.sdk.ZoomSdkManager;

import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;

/**
 * TAG holds the runtime subclass's simple name, which BaseActivity.showFragment uses as the tag
 * when adding the fragment.
 */
public abstract class BaseFragment extends Fragment implements ZoomSdkListener {
    //用自己的类名作TAG标签
    public String TAG = getClass().getSimpleName();
    //用来保存当前的FragmentView实例
    protected View contentView;
    protected Unbinder unbinder;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Inflates with a null parent, so the root's layout params are not resolved against the
     * container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //根据布局ID加载视图
        contentView = inflater.inflate(getLayoutId(), null);
        return contentView;
    }
    /**
     * 获取布局layout的ID
     */
    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Bound once the view exists, and unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This fragment is passed as the SDK listener only when it is the one that starts init.
        super.onActivityCreated(savedInstanceState);
        //判断是否已经初始化
        if (!ZoomSDK.getInstance().isInitialized()) {
            ZoomSdkManager.getInstance().init(getActivity(), this);
        }
        initData();
        initViews();
    }
    protected abstract void initViews();

    protected abstract void initData(); //初始化数据
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared SDK manager whenever this fragment's view is destroyed.
        ZoomSdkManager.getInstance().reset();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Every result is forwarded, failures included, unlike BaseActivity; subclasses tell them
        // apart by the error code.
        this.onZoomInitialized(errorCode);
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            Log.e("xxx", "BaseFragment SDK Init Fail errorCode = " + errorCode );
            return;
        }
    }
    @Override
    public void onZoomAuthIdentityExpired() {

    }
    /**
     * SDK是否初始化成功，供子类判断
     */
    public boolean isZoomInitialized() {
        return ZoomSDK.getInstance().isInitialized();
    }
    /**
     * SDK初始化结果回调，子类可以重写该方法
     */
    public void onZoomInitialized(int errorCode) {

    }
}
