/*
 * Shows a full-screen dialog with a single OK button that back presses and outside taps cannot
 * close. onCreate calls initView, which lays out the window, wires the button and dismiss
 * listener, and then calls setData. setData swaps the transparent background for a blurred bitmap
 * of the host activity 100 ms later. Pressing OK calls startOrEndCourse("end") when the dialog was
 * built with a TeacherVideoClassActivity, then dismisses, and dismissal recycles the blurred
 * bitmap.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.teacher.TeacherVideoClassActivity;
import com.mivorix.ladderplayer.util.BlurBitmap;

public class CourseFailureDialog extends Dialog implements View.OnClickListener {


		/**
		 * Both constructors set mContext, which the blur reads; only the first sets mActivity, so
		 * with a plain Activity the OK button just dismisses.
		 */
		private Activity mContext;
		private Window window;
		private Bitmap blurBg = null;
		private TeacherVideoClassActivity mActivity;

		public CourseFailureDialog(final TeacherVideoClassActivity context) {
			super(context);
			this.mActivity = context;
			mContext = context;

		}

		public CourseFailureDialog(Activity context) {
			super(context);
			this.mContext = context;
		}

		private void initView() {
			window = getWindow();
			setContentView(R.layout.dialog_course_failure);
			TextView mOk = findViewById(R.id.tv_ok);
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			window.setWindowAnimations(R.style.FadeDialog);
			// -1 is MATCH_PARENT for both width and height, so the dialog window covers the whole
			// screen.
			window.setLayout(-1, -1);
			window.setGravity(Gravity.CENTER);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			mOk.setOnClickListener(this::onClick);
			setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// blurBg is still null if the dialog is dismissed before the delayed blur
					// runs, so the null check covers that case.
					if (blurBg != null && !blurBg.isRecycled()) {
						blurBg.recycle();
					}
				}
			});
			setData();
		}

		private void setData() {
			if (window != null) {
				System.currentTimeMillis();
				// new Handler() binds to the calling thread's looper, so the blur is built 100 ms
				// after onCreate; until then the background stays transparent.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						blurBg = BlurBitmap.getBlurBackgroundDrawer(mContext);
						window.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), blurBg));
					}
				}, 100);
			}
		}

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.tv_ok:
					if (mActivity != null) {
						mActivity.startOrEndCourse("end");
					}
					dismiss();
					break;
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initView();
		}

	}
