/*
 * Bulk pause, bulk play and periodic button-shake hooks each page implements.
 */
package com.seltenia.relax.page;

public interface PageLayerInterface {
	public void allPause();

	public void allPlay();

	public void shakeButtonOnTime();
}
