package com.tortator;

import java.util.Random;

public class ListRandom {
	private int[] mang;

	/**
	 * Returns a random permutation of the indices 0..tong-1.
	 */
	public int[] randomPermutation(int tong) {

		mang = new int[tong];
		for (int q = 0; q < mang.length; q++) {
			// Slots start at -1 so that contains never mistakes an unfilled slot for index 0. For
			// example, with tong=3, a plain zero-filled array would make 0 look already taken.
			mang[q] = -1;
		}
		int i = 0;
		while (i < mang.length) {
			int k = new Random().nextInt(tong);
			if (!contains(k)) {
				mang[i] = k;
				i++;
			}
		}

		return mang;
	}

	/**
	 * Linear scan, so each check costs O(tong).
	 */
	boolean contains(int cs) {
		for (int i = 0; i < mang.length; i++) {
			if (mang[i] == cs)
				return true;
		}
		return false;
	}

}
