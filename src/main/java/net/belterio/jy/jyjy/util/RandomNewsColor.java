/*
 * Picks one of eight fixed hex colour strings at random, with a new Random on each call.
 */
package net.belterio.jy.jyjy.util;

import java.util.Random;

public class RandomNewsColor {

	/**
	 * 随机颜色值，
	 */
	public static String[] RANDOM_NEWS_COLOR = {
	"#392D27", "#E97931", "#6B574C", "#BD4546",
	"#5F4977", "#4A545F", "#014F8E", "#18AA57"};
	
	public static String getRandomNewColor(){
		Random ra = new Random();
		int r = ra.nextInt(RANDOM_NEWS_COLOR.length);
		if(r < 0 || r > RANDOM_NEWS_COLOR.length - 1){
			r = 1;
		}
		return RANDOM_NEWS_COLOR[r];
	}
}
