package com.seltenia.relax.page;

/**
 * Pages pause, resume and periodically shake all their sound buttons.
 */
public interface PageLayerInterface {
	public void allPasue();

	public void allPlay();

	public void shakeButtonOnTime();
}
