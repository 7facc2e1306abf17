/*
 * Builds the help screen: a fixed background image under a swipeable page control that holds three
 * help pages, with a dot indicator marking the current page. The constructor adds the background
 * first and stores the activity, then calls initPages, which needs that stored activity for the
 * last page. The page callbacks are registered, but every one of them is empty.
 */
package com.seltenia.relax.main;

import com.seltenia.relax.SleepingActivity;
import com.seltenia.relax.page.HelpPage0Layer;
import com.seltenia.relax.page.HelpPage1Layer;
import com.seltenia.relax.page.HelpPage3Layer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.TiledSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class HelpLayer extends Layer implements PageControl.IPageControlCallback{

	SleepingActivity thisSleepingActivity;
	
	protected HelpLayer(SleepingActivity activity){
		
		TiledSprite mainBg = TiledSprite.make((Texture2D)Texture2D.make("help_bg.jpg").autoRelease());
		mainBg.setTileDirection(false, false);
		addChild(mainBg);
		mainBg.autoRelease();
		
		// The activity must be stored before initPages runs, because the third help page is built
		// from it.
		thisSleepingActivity = activity;
		
		initPages();
	}
	
	private void initPages( ) {
		HelpPage0Layer page0 = new HelpPage0Layer();
		HelpPage1Layer page1 = new HelpPage1Layer();
		HelpPage3Layer page3 = new HelpPage3Layer(thisSleepingActivity);

		PageControl pageControl = PageControl.make();
		// The gap between pages is 25 density-independent units, converted to pixels by DP, so it
		// scales with screen density.
		pageControl.setPageSpacing(DP(25));
		pageControl.addPage(page0);
		pageControl.addPage(page1);
		pageControl.addPage(page3);
		// Pages are added in the order page0, page1, page3, so index 0 opens on page0.
		pageControl.setInitialPage(0);
		pageControl.setCallback(this);
		addChild(pageControl);
		
		WYSize s = Director.getInstance().getWindowSize();
		DotPageIndicator indicator = DotPageIndicator.make((Texture2D)Texture2D.make("main_showpage_dotted_n.png").autoRelease(), (Texture2D)Texture2D.make("main_showpage_dotted_p.png").autoRelease());
		// The indicator is centred horizontally at height 58, lower than on the main screen.
		indicator.setPosition(s.width / 2, 58);
		pageControl.setPageIndicator(indicator);
	}
	
	private float DP( float val ) {
		return ResolutionIndependent.resolveDp(val);
	}


	/**
	 * The control's callback is set to this layer, but these handlers do nothing, so page changes
	 * and clicks have no effect here.
	 */
	public void onPageChanged(int pageControlPointer, int index) {
		
	}

	public void onPageClicked(int pageControlPointer, int index) {
		
	}

	public void onPagePositionChanged(int pageControlPointer, int index,
			float positionOffset) {
		
	}


}
