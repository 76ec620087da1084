/*
 * Fades and slides list rows into view once each, staggering rows that appear together. Only a
 * position greater than the last animated one runs, so scrolling back shows rows without
 * animation. Each start comes at least ANIMATION_DELAY_INTERVAL after the previous one: with the
 * previous start at 990 and now at 1000, the delay is 40 and the next start is 1040.
 */
package com.welravex.mobile.contentlist;

import android.animation.Animator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class TVNContentListAnimationHelper  {

	public static final  int kDefaultItemAnimationDuration = 500;
	private static final int ANIMATION_DELAY_INTERVAL = 50;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int lastAnimatedPosition = -1;
	private long nextAnimationStartTime;

	public void runAnimation(final View aView, int aPosition, final int aDuration){

		// Skipped below API 16, where setHasTransientState is not available.
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
			return;
		}

		if(aPosition > lastAnimatedPosition){

			long delay = 0;
			long currentTimeMillis = System.currentTimeMillis();

			if(currentTimeMillis < nextAnimationStartTime + ANIMATION_DELAY_INTERVAL){
				delay = nextAnimationStartTime + ANIMATION_DELAY_INTERVAL - currentTimeMillis;
			}

			nextAnimationStartTime = currentTimeMillis + delay;

			// The row starts invisible and 500 pixels down, then moves to its normal place after
			// the delay.
			aView.setAlpha(0f);
			aView.setTranslationY(500);

			this.handler.postDelayed(new Runnable() {
				@Override public void run() {

					aView.animate().alpha(1f).translationY(0).setDuration(aDuration);
					aView.animate().setInterpolator(new LinearOutSlowInInterpolator());
					aView.animate().start();
					aView.animate().setListener(new Animator.AnimatorListener() {
						@Override public void onAnimationStart(Animator animation) {

						}

						@Override public void onAnimationEnd(Animator animation) {
							aView.setHasTransientState(false);
						}

						@Override public void onAnimationCancel(Animator animation) {

						}

						@Override public void onAnimationRepeat(Animator animation) {

						}
					});

				}
			}, delay);

			this.lastAnimatedPosition = aPosition;

			// Marks the view transient so it is kept during the animation; the end listener clears
			// the mark.
			aView.setHasTransientState(true);
		}

	}

	public static TVNContentListAnimationHelper newInstance(){
		return new TVNContentListAnimationHelper();
	}
}
