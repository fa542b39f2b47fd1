/*
 * Abstract base activity that builds its whole screen in code: a vertical LinearLayout holding an
 * LsfbTitleBar above a white RelativeLayout body, set as the content view. onCreate assembles this
 * tree, runs view injection, then calls the subclass hooks initView, initEvent and initData in
 * that order. Subclasses therefore fill the body with setLayout and reach the bar through
 * getTitleBar from inside those hooks. Each instance registers with LsfbAppManager when created
 * and calls finishActivity on it when destroyed. The lifecycle overrides only add log lines, and
 * onEventDef reacts to DefEvent code 12288 alone.
 */
package com.zendatra.lsfbbasetemplate;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zendatra.lsfbbasetemplate.Event.DefEvent;
import com.zendatra.lsfbbasetemplate.annotation.ViewInjectUtils;
import com.zendatra.lsfbbasetemplate.config.Config;
import com.zendatra.lsfbbasetemplate.utils.LsfbLog;
import com.zendatra.lsfbbasetemplate.utils.T;
import com.zendatra.lsfbbasetemplate.view.titlebar.LsfbTitleBar;

/**
 * 父类Activity，继承此类自动获取到标头的布局，主体布局。
 * 子类只作拓展使用
 */
public abstract class LsfbActivity extends Activity {

	/**
	 * 用于加载未知布局使用
	 */
	private LayoutInflater mInflater = null;
	/**
	 * 主布局
	 */
	private LinearLayout lsfb_base = null;
	/**
	 * 标题栏
	 */
	private LsfbTitleBar lsfb_titleBar = null;
	/**
	 * 界面主体
	 */
	private RelativeLayout lsfb_contentlayout = null;
	//-----------------------------初始化-----------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LsfbLog.e(getClass(), "--------------onCreate begin");
		// 设置没有title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mInflater = LayoutInflater.from(this);
		lsfb_base = new LinearLayout(this);
		lsfb_base.setOrientation(LinearLayout.VERTICAL);
		//设置背景色
		setMainBackground();
		//状态栏颜色过渡
		if (Config.Style_Immersion) {
			// With immersion on, the status bar turns translucent and fitsSystemWindows pads
			// lsfb_base, so the title bar starts below the status bar instead of under it.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			lsfb_base.setFitsSystemWindows(true);
			lsfb_base.setClipToPadding(true);
		}
		// 创建标题栏
		lsfb_titleBar = new LsfbTitleBar(this);
		RelativeLayout.LayoutParams top_lb = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		top_lb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lsfb_base.addView(lsfb_titleBar, top_lb);
		lsfb_contentlayout = new RelativeLayout(this);
		lsfb_contentlayout.setBackgroundColor(Color.WHITE);
		lsfb_contentlayout.setPadding(0, 0, 0, 0);
		// The body is added after the title bar, so it sits beneath the bar in the vertical
		// layout.
		lsfb_base.addView(lsfb_contentlayout);
		setContentView(lsfb_base,
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		/**
		 * 初始化注入
		 */
		ViewInjectUtils.inject(this);
		// The hooks run only after the content view and injection are in place, so subclasses can
		// already use getTitleBar, getMainContext and setLayout.
		initView();
		initEvent();
		initData();
		// Registration happens after the hooks return; onDestroy pairs it with finishActivity.
		LsfbAppManager.getAppManager().addActivity(this);
		LsfbLog.e(getClass(), "---------------onCreate end");
	}
	/**
	 * This runs during onCreate, while lsfb_base has no children yet. The colour comes from the
	 * shared Config.Style_AppColor and shows behind the title bar, while the body keeps its own
	 * white background.
	 */
	protected void setMainBackground() {
		lsfb_base.setBackgroundColor(Config.Style_AppColor);
	}
	/**
	 * This recolours only this activity's base layout and leaves Config.Style_AppColor unchanged.
	 */
	protected void setMainBackground(int color) {
		lsfb_base.setBackgroundColor(color);
	}
	/**
	 * 获取此Activity的标题栏。
	 **/
	public LsfbTitleBar getTitleBar() {
		return lsfb_titleBar;
	}
	/**
	 * 获取此Activity的主体内容栏。
	 **/
	public RelativeLayout getMainContext() {
		return lsfb_contentlayout;
	}
	//-----------------------activity生命周期-----------------------------
	/**
	 * 开始
	 */
	@Override
	protected void onStart() {
		super.onStart();
		LsfbLog.e(getClass(), "---------onStart");
	}
	/**
	 * 恢复
	 */
	@Override
	protected void onResume() {
		super.onResume();
		LsfbLog.e(getClass(), "---------onResume ");
	}
	/**
	 * 停止
	 */
	@Override
	protected void onStop() {
		super.onStop();
		LsfbLog.e(getClass(), "---------onStop ");
	}
	/**
	 * 暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
		LsfbLog.e(getClass(), "---------onPause ");
	}
	/**
	 * 回到前台
	 */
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
		LsfbAppManager.getAppManager().finishActivity(this);
	}
	//-----------------------Layout相关-----------------------------
	/**
	 * 设置此activity主体布局
	 * @param view
	 */
	public void setLayout(View view) {
		// The view is added rather than replaced, so each call stacks another full-size child in
		// the body.
		lsfb_contentlayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void setLayout(int resId) {
		// Inflating with a null root drops the layout_ attributes of the resource's root element,
		// so setLayout(View) supplies MATCH_PARENT for both sides.
		setLayout(mInflater.inflate(resId, null));
	}

	public void settitleBarHeight(int height) {
		// This replaces the bar's params with a fixed height in pixels. It needs the bar that
		// onCreate creates, so call it from initView or later.
		lsfb_titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height));
	}

	/**
	 * 统一处理EventBus事件接收
	 */
	public void onEventDef(DefEvent defEvent){
		// Only code 12288 is handled, by passing a fixed message to T.showShort; any other code is
		// ignored.
		switch (defEvent.getCode()){
			case 12288:
				T.showShort(this, "网络错误");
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
