/*
 * Callback that the confirm dialogs report the user's choice to.
 */
package com.garsatro.findwine.utils;

/**
 * What a confirm dialog reports: TipDialog's confirm button calls onConfirm, TipDialog2's calls
 * onAction("del").
 */
public interface ActionCallback {
	void onConfirm();

	void onAction(String type);

	void onCancel(String type);
}
