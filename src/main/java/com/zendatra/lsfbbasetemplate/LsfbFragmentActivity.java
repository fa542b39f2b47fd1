/*
 * Abstract base FragmentActivity that builds a vertical layout in code: a ViewPager filling the
 * space above an LsfbBottomBar. onCreate assembles the tree and then calls initView, initEvent and
 * initData. Subclasses supply pages through setTabFragments and handle clicks in tabOnClick,
 * because onClick forwards every click together with the pager. The isScroll flag decides whether
 * the pager intercepts touches meant for its pages. Instances register with LsfbAppManager on
 * create and call finishActivity on destroy.
 */
package com.zendatra.lsfbbasetemplate;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zendatra.lsfbbasetemplate.Event.DefEvent;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.lsfbbasetemplate.view.bottombar.LsfbBottomBar;

import java.util.List;

/**
 * 父类FragmentActivity，继承此类自动获取到主体布局和底部按钮栏。
 * 子类只作拓展使用
 * 实现了 tab 管理
 */
public abstract class LsfbFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * 用于加载未知布局使用
	 */
	private LayoutInflater mInflater;
	/**
	 * 主布局
	 */
	private LinearLayout lsfb_base = null;
	/**
	 * 中间内容栏
	 */
	public ViewPager viewPager;
	/**
	 * 按钮栏
	 */
	private LsfbBottomBar lsfb_buttonBar = null;

	/**
	 * This stays null until setTabFragments runs.
	 */
	public FragmentPagerAdapter mAdapter;

	//-----------------------初始化相关-----------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LsfbLog.e(getClass(), "---------------onCreate begin");
		// 设置没有title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mInflater = LayoutInflater.from(this);
		lsfb_base = new LinearLayout(this);
		lsfb_base.setOrientation(LinearLayout.VERTICAL);
		setMainBackground();
		//状态栏颜色过渡
		if (Config.Style_Immersion) {
			// As in the title-bar base activity, the status bar turns translucent and lsfb_base is
			// padded by fitsSystemWindows.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			lsfb_base.setFitsSystemWindows(true);
			lsfb_base.setClipToPadding(true);
		}
		//创建内容栏
		viewPager = new ViewPager(this) {
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				// With isScroll false the pager never takes touches away from its pages; with
				// true, the ViewPager's own interception logic applies.
				if (isScroll) {
					return super.onInterceptTouchEvent(ev);
				} else {
					return false;
				}
			}
		};
		// A pager built in code has no id, and FragmentPagerAdapter needs its container's id to
		// add and find page fragments, so a fresh unique id is generated.
		viewPager.setId(View.generateViewId());
		//创建下面按钮栏
		lsfb_buttonBar = new LsfbBottomBar(this, this);
		// A height of 0 with a weight of 1 lets the pager take all the height left after the
		// bottom bar is measured.
		LinearLayout.LayoutParams viewpage_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		lsfb_base.addView(viewPager, viewpage_ll);
		setContentView(lsfb_base, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The bar is added after the pager, so it sits at the bottom. Adding it after
		// setContentView works because lsfb_base is already the live content view.
		lsfb_base.addView(lsfb_buttonBar);
		// The hooks run after both views exist, so subclasses can call getButtonBar and
		// setTabFragments from them.
		initView();
		initEvent();
		initData();
		LsfbAppManager.getAppManager().addActivity(this);
		LsfbLog.e(getClass(), "---------------onCreate end");
	}
	//-----------------------activity生命周期-----------------------------
	/**
	 * 开始
	 **/
	@Override
	protected void onStart() {
		super.onStart();
		LsfbLog.e(getClass(), "---------onStart");
	}

	/**
	 * 恢复
	 **/
	@Override
	protected void onResume() {
		super.onResume();
		LsfbLog.e(getClass(), "---------onResume ");
	}

	/**
	 * 停止
	 **/
	@Override
	protected void onStop() {
		super.onStop();
		LsfbLog.e(getClass(), "---------onStop ");
	}

	/**
	 * 离开
	 **/
	@Override
	protected void onPause() {
		super.onPause();
		LsfbLog.e(getClass(), "---------onPause ");
	}

	/**
	 * 重启
	 **/
	@Override
	protected void onRestart() {
		super.onRestart();
		LsfbLog.e(getClass(), "---------onRestart ");
	}

	/**
	 * 销毁
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LsfbLog.e(getClass(), "---------onDestroy ");
		// This pairs with addActivity in onCreate.
		LsfbAppManager.getAppManager().finishActivity(this);
	}
	//-----------------------Other-----------------------------
	protected void setMainBackground(int color) {
		// This writes the shared Config.Style_AppColor, so any activity that later reads it gets
		// this colour too, then repaints this layout from it.
		Config.Style_AppColor = color;
		setMainBackground();
	}
	protected void setMainBackground() {
		lsfb_base.setBackgroundColor(Config.Style_AppColor);
	}

	/**
	 * 获取button栏
	 **/
	public LsfbBottomBar getButtonBar() {
		return lsfb_buttonBar;
	}

	/**
	 * 设置管理fragment，pager事务
	 */
	public void setTabFragments(final List<Fragment> mFragments) {
		// The anonymous adapter reads the caller's list directly, so getCount follows later size
		// changes of that same list. The pager asks getItem only when the FragmentManager holds no
		// fragment for that position yet.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mFragments.get(position);
			}
		};
		viewPager.setAdapter(mAdapter);
	}

	/**
	 * 底部滑动控制
	 * @param v
	 * @param viewPager
	 */
	public abstract void tabOnClick(View v,ViewPager viewPager);
	@Override
	public void onClick(View v) {
		// Each click reaching this listener is forwarded with the pager, leaving the choice of
		// page to the subclass.
		tabOnClick(v, viewPager);
	}
	/**
	 * 是否滑动显示fragment
	 */
	private boolean isScroll = true;

	public boolean isScroll() {
		return isScroll;
	}

	/**
	 * The flag is read on every intercept check, so a change takes effect from the next touch
	 * event.
	 */
	public void setIsScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}

	/**
	 * 统一处理EventBus事件接收
	 */
	public void onEventDef(DefEvent defEvent){
		// Only code 12288 is handled, by passing a fixed message to T.showShort; other codes are
		// ignored.
		switch (defEvent.getCode()){
			case 12288:
				com.zendatra.lsfbbasetemplate.utils.T.showShort(LsfbFragmentActivity.this, "网络错误");
				break;
		}
	}
	//-----------------------抽象方法-----------------------------
	/**
	 * 初始化View
	 */
	public abstract void initView();
	/**
	 * 初始化事件
	 */
	public abstract void initEvent();
	/**
	 * 初始化数据
	 */
	public abstract void initData();
}
