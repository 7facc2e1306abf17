/*
 * Main screen: over the base layer's background it shows two swipeable pages, the base layer's
 * "btnSou" button row, and a logo that appears for three seconds. Other screens reach the two
 * pages through allPagePause and allPagePlay. The settings and time handlers push new scenes over
 * this one rather than replacing it, so those scenes can pop back here.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;
import com.seltenia.relax.page.Page0Layer;
import com.seltenia.relax.page.Page1Layer;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.Hide;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Show;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class MainLayer extends BaseLayer implements PageControl.IPageControlCallback{

	/**
	 * Public, and read when building the scenes that are pushed from this layer.
	 */
	public SleepingActivity thisSleepingActivity;
	/**
	 * Both page fields are assigned only in initPages, which the constructor calls, so
	 * allPagePause and allPagePlay work only after construction has finished.
	 */
	private Page0Layer page0;
	private Page1Layer page1;
	public MainLayer(SleepingActivity activity) {
		super("main_bg.png");
		thisSleepingActivity = activity;
		initPages();
		initButton("btnSou");
		
		showlogo();
	}
	
	private void showlogo(){
		Sprite logo = Sprite.make((Texture2D)Texture2D.make("begin_flash_logo.jpg").autoRelease());
		addChild(logo);
		// Centred using the size s inherited from the base layer.
		logo.setPosition(s.width/2, s.height/2);
		
		// Show, wait 3 seconds, then hide; afterwards the logo stays in the layer, hidden.
		IntervalAction seq = (IntervalAction) Sequence.make(
				((FiniteTimeAction) Show.make().autoRelease()),
				((FiniteTimeAction) DelayTime.make(3).autoRelease()),
				((FiniteTimeAction) Hide.make().autoRelease()))
				.autoRelease();
		logo.runAction(seq);
	}
	
	private void initPages( ) {
		page0 = new Page0Layer(this);
		page1 = new Page1Layer(this);

		PageControl pageControl = PageControl.make();
		pageControl.setPageSpacing(DP(25));
		pageControl.addPage(page0);
		pageControl.addPage(page1);
		pageControl.setInitialPage(0);
		pageControl.setCallback(this);
		addChild(pageControl);
		
		// This local window size, read from the director, shadows the inherited s within this
		// method.
		WYSize s = Director.getInstance().getWindowSize();
		DotPageIndicator indicator = DotPageIndicator.make((Texture2D)Texture2D.make("main_showpage_dotted_n.png").autoRelease(), (Texture2D)Texture2D.make("main_showpage_dotted_p.png").autoRelease());
		// The indicator is centred horizontally at height 115.
		indicator.setPosition(s.width / 2, 115);
		pageControl.setPageIndicator(indicator);
	}
	
	private float DP( float val ) {
		return ResolutionIndependent.resolveDp(val);
	}


	public void onPageChanged(int pageControlPointer, int index) {
		
	}


	public void onPageClicked(int pageControlPointer, int index) {
		
	}

	/**
	 * The settings and share layers call this through the activity's main scene, so both pages
	 * pause from any of those screens.
	 */
	public void allPagePause(){
		page0.allPause();
		page1.allPause();
	}
	
	public void allPagePlay(){
		page0.allPlay();
		page1.allPlay();
	}
	
	/**
	 * The scene change is posted to the Android UI thread. It pushes rather than replaces, so the
	 * main scene stays on the stack and the settings screen's pop returns here after a one-second
	 * fade through black.
	 */
	public void onSettingClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Director.getInstance().pushScene((TransitionScene)ColorFadeTransition.make(1.0f, new SettingScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
	}
	
	/**
	 * Same pattern as onSettingClick, pushing the time control scene over the main scene.
	 */
	public void onTimeClick(){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Director.getInstance().pushScene((TransitionScene)ColorFadeTransition.make(1.0f, new TimeControlScene(thisSleepingActivity), new WYColor3B(0, 0, 0)).autoRelease());
			}
		});
	}

	@Override
	public void onPagePositionChanged(int pageControlPointer, int index,
			float positionOffset) {
		
	}

}
