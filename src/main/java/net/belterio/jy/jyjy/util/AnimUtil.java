/*
 * Builds a rotation animation that spins a view endlessly about its own centre, one full turn per
 * second at constant speed.
 */
package net.belterio.jy.jyjy.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimUtil {
	public static RotateAnimation getRotateAnim() {
		RotateAnimation rotAnim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotAnim.setRepeatCount(Animation.INFINITE);
		rotAnim.setDuration(1000);
		rotAnim.setInterpolator(new LinearInterpolator());
		return rotAnim;
	}
}
