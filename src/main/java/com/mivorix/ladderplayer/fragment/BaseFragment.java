/*
 * Base for the app's fragments: it inflates the subclass layout, binds views with ButterKnife, and
 * turns lifecycle and visibility-hint callbacks into onShow, onHide, onFirstHide and a deferred
 * loadData. onCreateView calls lazyLoad before initView, and the first true visibility hint also
 * calls lazyLoad. loadData runs only on the second lazyLoad call and on each call after it. The
 * skip flags make the first callback of each kind take a different path than later ones.
 */
package com.mivorix.ladderplayer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class BaseFragment extends Fragment {
	protected static final String TAG = BaseFragment.class.getSimpleName();
	protected Activity activity;
	protected Context context;
	private final Handler handler = new Handler();
	private boolean destroyed = true;
	/**
	 * Set by the first lazyLoad call; every later call runs loadData instead.
	 */
	private boolean lazyLoaded;
	/**
	 * Consumes the first onResume, so onShow is not fired right after creation.
	 */
	private boolean skipFirstResume = true;
	/**
	 * The first true hint loads instead of showing; the first false hint calls onFirstHide instead
	 * of onHide.
	 */
	private boolean skipFirstVisible = true;
	private boolean skipFirstHide = true;

	public final void launchActivity(Context context, Class<?> cls) {
		ActivityLauncher.activityLauncher(context, cls);
	}

	public void finishActivity() {

		ActivityLauncher.finishActivity(activity);
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		LogUtil.e(TAG,"fragment" + ":"+" "+getClass().getSimpleName()+" "+"onActivityCreated()");
		super.onActivityCreated(savedInstanceState);
		destroyed = false;
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		handler.removeCallbacks(null);
		super.onDestroy();
		LogUtil.e(TAG,"fragment" + ":"+" "+getClass().getSimpleName()+" "+"onDestroy()");
	}

	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		// Set before lazyLoad and initView, so both can use activity and context.
		activity=getActivity();
		context=getContext();
		// If setUserVisibleHint(true) has already run, this call runs loadData; otherwise it only
		// sets the flag, and loading waits for the next lazyLoad call.
		lazyLoad();
		initView();
		return view;
	}

	/**
	 * 初始化布局控件
	 */
	protected abstract void initView();

	/**
	 * 加载数据
	 */
	public abstract void loadData();

	/**
	 * Viewpager场景下初始化数据
	 */
	public synchronized void lazyLoad() {
		if (lazyLoaded) {
			loadData();
		} else {
			lazyLoaded = true;
		}
	}

	/**
	 * 首次不可见
	 */
	public abstract void onFirstHide();

	/**
	 * 不可见
	 */
	public abstract void onHide();

	/**
	 * 可见
	 */
	public abstract void onShow();

	@Override
	public void onPause() {
		super.onPause();
		// onHide fires on pause only for the fragment whose visibility hint is true.
		if (getUserVisibleHint()) {
			onHide();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (skipFirstResume) {
			skipFirstResume = false;
			return;
		}
		if (getUserVisibleHint()) {
			onShow();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (skipFirstVisible) {
				skipFirstVisible = false;
				lazyLoad();
			} else {
				onShow();
			}
		} else {
			if (skipFirstHide) {
				skipFirstHide = false;
				onFirstHide();
			} else {
				onHide();
			}
		}
	}

	/**
	 * Same delegation as launchActivityWithExtras below; it uses the context parameter, not the
	 * field.
	 */
	public final void launchActivity(Context context,Class<?> pClass, Bundle pBundle) {
		ActivityLauncher.launcherExtras(context, pClass, pBundle);
	}

	public final void launchActivityWithExtras(Context context, Class<?> pClass, Bundle pBundle) {
		ActivityLauncher.launcherExtras(context, pClass, pBundle);
	}



	/**
	 * 注册通知消息过滤器
	 */
	public void initMsgFilters(){
		// 设置消息转发过滤器(整体控制)
		NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {
			// Returning false ignores no message, so every message can be forwarded.
			@Override
			public boolean shouldIgnore(IMMessage message) {
				// IMMessage message即将被转发
				return false;
			}
		});

		// 设置消息撤回过滤器(整体控制)
		NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
			// Likewise, every message can be revoked.
			@Override
			public boolean shouldIgnore(IMMessage message) {
				// IMMessage message即将被撤回
				return false;
			}
		});
	}



}
