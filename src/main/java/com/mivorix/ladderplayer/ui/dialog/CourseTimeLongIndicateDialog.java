/*
 * Shows a tip dialog that back presses and outside taps cannot close, so dialog_ok is its only
 * exit. All setup runs in the constructor rather than onCreate.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class CourseTimeLongIndicateDialog extends Dialog {


		public CourseTimeLongIndicateDialog(Context context) {
			super(context);
			initView();
		}

		private void initView() {
			setContentView(R.layout.dialog_coursetime_long_indicate);
			findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			TextView textView = (TextView) findViewById(R.id.tip);
			// Html.fromHtml turns the font tag into a colour span, so only the wrapped word is
			// drawn in #F65F46.
			textView.setText(Html.fromHtml("开放时段未被预约可<font color=\"#F65F46\">长按</font>取消哦 "));
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}

	}
