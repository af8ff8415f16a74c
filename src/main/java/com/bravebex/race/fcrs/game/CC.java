package com.bravebex.race.fcrs.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static state shared between activities. Values last only as long as the process does.
 */
public class CC {

	public static ArrayList<String> moreId, moreIMG;
	public static int moreTotal = 0;
	/**
	 * Stays true until MoreApps starts its first fetch, so the list is downloaded at most once per
	 * process.
	 */
	public static boolean testflag = true;
	public static class Extra {
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

	public static ArrayList<String> splashIMG;
	public static int splashTotal = 0;

	public static int temp = 0;

	public static int counter = 0;
	public static int startAd = 0;

	public static int minBig = 7, maxBig = 9;

	public static boolean flag1 = true, flag2 = true;
	public static boolean flag = true;
	public static int myCounter = 0;
	public static int countadd = 0;
	public static int appnextcounter = 2;

	public static int cnt = 1;
	public static int oncreatecounter = 1;

	public static int cntgom = 0, cntpg = 0, cntrog = 0, cntabout = 0;

	/**
	 * The range is inclusive: randInt(7, 9) returns 7, 8 or 9. This needs max >= min, otherwise
	 * nextInt gets a bound of zero or less and throws IllegalArgumentException.
	 */
	public static int randInt(int min, int max) {
		// NOTE: Usually this should be a field rather than a method
		// variable so that it is not re-seeded every call.
		Random rand = new Random();

		// nextInt is normally exclusive of the top value,
		// so add 1 to make it inclusive
		int randomNum = rand.nextInt((max - min) + 1) + min;

		Log.d(" random value", "" + randomNum);
		return randomNum;
	}

}
