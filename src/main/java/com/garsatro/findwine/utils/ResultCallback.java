/*
 * Three callbacks that a choice dialog reports to; onSelected also hands an int back to the
 * dialog.
 */
package com.garsatro.findwine.utils;

/**
 * What a choice dialog reports; onSelected gets the chosen type.
 */
public interface ResultCallback {
	void onConfirm(String msg);

	int onSelected(int type);

	void onCancel(String msg);
}
