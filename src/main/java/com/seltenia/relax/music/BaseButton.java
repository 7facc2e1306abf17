/*
 * Draws one track's button on a page layer, plus the nodes around it: a name label, a download
 * icon and a two-layer download progress bar. The constructor adds the button at once. The draw
 * methods add more nodes to the same layer and keep references to them so later calls can remove
 * them. The bar is never updated in place: reDrawProgress swaps in a new bar, and
 * removeDownloadProgress takes away the icon, background and bar.
 */
package com.seltenia.relax.music;

import android.app.Activity;

import com.seltenia.relax.page.PageLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class BaseButton 
{
	protected Button button;
	protected PageLayer mbPageLayer;
	protected Label label;
	protected Sprite download;
	protected Sprite ptbg;
	protected ProgressTimer pt;
	/**
	 * String resource of the track name; drawDownLoadIcon measures its text to place the icon.
	 */
	protected int resID;
	/**
	 * Comes from the engine Director's context, which must be an Activity or this cast throws
	 * ClassCastException.
	 */
	protected Activity activity = (Activity) Director.getInstance().getContext();
	
	public Label getLabel()
	{
		return label;
	}
	
	public Sprite getDownload()
	{
		return download;
	}
	
	public Button getButton()
	{
		return button;
	}
	
	public BaseButton(String source_normal,String source_pressed,PageLayer pageLayer,float x,float y,String fun,int resID)
	{
		mbPageLayer = pageLayer;
		this.resID = resID;
		// fun names the method on pageLayer that a click on the button invokes, for example
		// onMCafeBtnClicked.
		button = Button.make((Sprite)Sprite.make((Texture2D)Texture2D.make(source_normal).autoRelease()).autoRelease(), (Sprite)Sprite.make((Texture2D)Texture2D.make(source_pressed).autoRelease()).autoRelease(), null,null,pageLayer, fun);
		// Anchor at the horizontal centre and 70% of the height, so (x, y) marks a point above the
		// image's middle.
		button.setAnchor(0.5f, 0.7f);
		button.setPosition(x, y);
		button.setClickScale(1.4f);
		mbPageLayer.addChild(button);
	}
	
	public void drawLabel(float x,float y,String str)
	{
		label = Label.make(str, 22, 0);
		label.setPosition(x, y);
		mbPageLayer.addChild(label);
	}
	
	public void runShake()
	{
		IntervalAction act1 = (IntervalAction)RotateTo.make(0.3f, 0, 15).autoRelease();
	    IntervalAction act2 = (IntervalAction)RotateTo.make(0.6f, 15,-15).autoRelease();
	    IntervalAction act3 = (IntervalAction)RotateTo.make(0.3f, -15, 0).autoRelease();
	    IntervalAction act4 = (IntervalAction)Sequence.make(act1,act2,act3).autoRelease();
	    // Each pass turns 0 to 15 to -15 and back to 0 degrees in 0.3 + 0.6 + 0.3 = 1.2 s. Two
	    // passes take 2.4 s and leave the button upright.
	    Action act = (Action)Repeat.make(act4, 2).autoRelease();
	    button.runAction(act);
	}
	
	public void drawDownLoadIcon(float x,float y)
	{
		// The width comes from a label made here only for measuring and never added to the layer.
		// It uses size 22, the same as drawLabel, so it matches the shown name.
		download = Sprite.make((Texture2D)Texture2D.make("download.png").autoRelease());
		// The icon is offset left by half the width of the name label plus 10.
		download.setPosition(x- Label.make(activity.getString(resID), 22, 0).getWidth()/2 -10, y-84);
		mbPageLayer.addChild(download);
	}
	
	public void drawDownloadProgress(float x,float y,float percent)
	{
		// The icon gives way to the bar. The background sits at y - 83, one unit above the bar's y
		// - 84 row, and is added before the bar.
		mbPageLayer.removeChild(download, true);
		ptbg = Sprite.make((Texture2D)Texture2D.make("download_progress_bg.png").autoRelease());
		ptbg.setPosition(x,  y-83);
		mbPageLayer.addChild(ptbg);
		drawProgress(x, y, percent);
	}
	
	public void reDrawProgress(float x,float y,float percent)
	{
		// Call this only after drawDownloadProgress, which creates the first bar and its
		// background. Each percentage update builds a new texture and node.
		mbPageLayer.removeChild(pt, true);
		drawProgress(x, y, percent);
	}
	
	private void drawProgress(float x,float y,float percent)
	{
		pt = (ProgressTimer)ProgressTimer.make((Texture2D)Texture2D.make("download_progress.png").autoRelease()).autoRelease();
		pt.setStyle(3);
	    pt.setPercentage(percent);
	    pt.setPosition(x, y-84);
	    mbPageLayer.addChild(pt);
	}
	
	public void removeDownloadProgress()
	{
		// The download icon is still there when a download fails before its progress is drawn.
		mbPageLayer.removeChild(download, true);
		mbPageLayer.removeChild(ptbg, true);
		mbPageLayer.removeChild(pt, true);
	}
}
