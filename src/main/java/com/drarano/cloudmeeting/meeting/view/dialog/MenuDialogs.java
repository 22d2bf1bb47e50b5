/*
 * Builds two menu dialogs from layouts that share the same window setup: full width, wrap height,
 * the menu animation, an x of 0 and a y offset equal to the display height. Tapping outside or the
 * cancel view dismisses them. Both factories return the dialog without showing it, or null when
 * the activity or its window is missing, so callers must null-check the result and call show
 * themselves. Item clicks go to the caller's listener, which must tell the items apart by view id.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarano.cloudmeeting.R;

public class MenuDialogs {

	/**
	 * firstItem and secondItem become the two button labels. Both buttons share onClickListener,
	 * so it must check the clicked view's id, and the dialog stays open after an item click unless
	 * the listener dismisses it.
	 */
	public static Dialog showChooseDialog(final Activity activity,String firstItem,String secondItem,OnClickListener onClickListener) {

		if (activity == null) {
			return null;
		}

		final Dialog dialog = new Dialog(activity, R.style.title_choose_dialog);
		LayoutInflater inflater = LayoutInflater.from(activity);
		final View layout = inflater.inflate(R.layout.dialog_choose_img_src, null, false);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(layout, lp);

		Window window = dialog.getWindow();
		if (window == null) {
			return null;
		}
		window.setWindowAnimations(R.style.main_menu_animstyle);

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// y is set to the full display height in pixels, for example 1920 on a 1080x1920 screen;
		// where the dialog then sits depends on that offset together with the gravity the dialog
		// style gives.
		@SuppressWarnings("deprecation")
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.y = height;

		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		Button btnFirstItem = (Button) layout.findViewById(R.id.btn_first_item);
		Button btnSecondItem = (Button) layout.findViewById(R.id.btn_second_item);
		btnFirstItem.setText(firstItem);
		btnSecondItem.setText(secondItem);
		btnFirstItem.setOnClickListener(onClickListener);
		btnSecondItem.setOnClickListener(onClickListener);

		// Cancel closes the dialog without calling onClickListener.
		View btnCancel = layout.findViewById(R.id.tv_more_menu_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The check skips dismiss when the dialog is no longer showing.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		return dialog;
	}

	/**
	 * Same window setup as showChooseDialog, but with the dialog_call_us layout. The item labels
	 * come from that layout, and only the first item is wired to onClickListener.
	 */
	public static Dialog createCallUsDialog(final Activity activity,OnClickListener onClickListener) {

		if (activity == null) {
			return null;
		}

		final Dialog dialog = new Dialog(activity, R.style.title_choose_dialog);
		LayoutInflater inflater = LayoutInflater.from(activity);
		final View layout = inflater.inflate(R.layout.dialog_call_us, null, false);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(layout, lp);

		Window window = dialog.getWindow();
		if (window == null) {
			return null;
		}
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		@SuppressWarnings("deprecation")
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.y = height;

		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);

		TextView btnFirstItem = (TextView) layout.findViewById(R.id.btn_first_item);
		TextView btnSecondItem = (TextView) layout.findViewById(R.id.btn_second_item);
		btnFirstItem.setOnClickListener(onClickListener);

		View btnCancel = layout.findViewById(R.id.tv_more_menu_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		return dialog;
	}
}
