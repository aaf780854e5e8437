package com.samsung.nms.ui.common.tree.model;

import java.util.Comparator;
import java.util.Vector;

/**
 * 
 * Vector형태의 데이터를 빠르게 정렬한다. 
 * 비교를 위한 Comparator는 사용하는 프로그램에서 구현되어야 한다.
 * 
 */
public class Sorter {

	/**
	 * Holds the comparator for the recursive qsort; the public qsort sets it before every sort.
	 */
	static Comparator comparator = null;

	/**
	 * 두개의 Node의 데이터 위치를 바꾼다
	 *  @param v Vector
	 *  @param i index1
	 *  @param j index2
	 */
	static void swap(Vector v, int i, int j) {
		Object temp = v.get(i);
		v.set(i, v.get(j));
		v.set(j, temp);
	}

	/**
	 *  Vector안의 아이템을 Comprator를 사용하여 Quick Sort한다.
	 *  @param v Vector
	 *  @param c Comparator
	 */
	public static void qsort(Vector v, Comparator c) {
		comparator = c;
		// An empty vector gives r = -1 and a single item gives l == r; both return without
		// comparing.
		qsort(v, 0, v.size()-1);
	}

	/** 
	 * recursive하게 Sort한다
	 * @param v Vector
	 * @param l 비교를 시작할 index
	 * @param r 비교를 끝낼 index
	 */
	static void qsort(Vector v, int l, int r) {
		int i, j;
		Object x;
		i=l; j=r;
		
		if(i>=j)
			return;

		// The pivot is held by value, so swaps that move its slot do not change it.
		x = v.get((i+j)/2);

		while(true) {
			while(comparator.compare(v.get(i),x) < 0)  i++;
			while(comparator.compare(x,v.get(j)) < 0)  j--;
			// Swapping when i equals j still moves both indices, so the loop always ends with j
			// below i.
			if(i<=j) {
				swap(v,i,j);
				i++;
				j--;
			}
			if(i>j) break;
		}

		// After partitioning, items l..j are not above the pivot and items i..r are not below it.
		if(l<j) qsort(v,l,j);
		if(i<r) qsort(v,i,r);
	}
}
