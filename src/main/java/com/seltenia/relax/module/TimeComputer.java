package com.seltenia.relax.module;

import com.seltenia.relax.SleepingActivity;

import java.util.Timer;
import java.util.TimerTask;

public class TimeComputer {
	/* 当前活动 */
	private SleepingActivity thisSleepingActivity;
	/* 定时器 */
	Timer   timer;
	
	public TimeComputer(SleepingActivity thisSleepingActivity) { //构造函数
		this.thisSleepingActivity = thisSleepingActivity;
		
		// A daemon timer thread; the task runs on it, not on the UI thread.
		timer = new Timer(true); //实例化
	}
	
	/**
	 * 开始计数器
	 */
	public void beginTimer(int minutes) {
		/* 计数逻辑 */
		TimerTask timeTask = new TimerTask() {
			@Override
			public void run() {
				//主播控制-暂停所有动作
				thisSleepingActivity.thisTimeControlLayer.allPagePause(); //时间调到会触发
				// Cancelled after the first run, so the period never fires again.
				timer.cancel();
			}
		};
		
		// long math: 30 minutes gives 1,800,000 ms, and nine-digit minutes do not overflow.
		timer.schedule(timeTask, minutes * 1000L * 60, minutes * 1000L * 60); //延时/间隔 为给定分钟数
	}
	
	/**
	 * 停止计数器
	 */
	public void stopTimer() {
		// A cancelled java.util.Timer rejects any later schedule call.
		timer.cancel();
	}
}
