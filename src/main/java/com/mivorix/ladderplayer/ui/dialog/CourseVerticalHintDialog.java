/*
 * Shows a hint dialog with the R.style.Dialog theme that back presses and outside taps cannot
 * close. Dismissing it opens a CourseAcrossHintDialog, so the two hints appear one after the
 * other.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mivorix.ladderplayer.R;

public class CourseVerticalHintDialog extends Dialog {


		public CourseVerticalHintDialog(Context context) {
			super(context, R.style.Dialog);
			initView();
		}

		private void initView() {
			setContentView(R.layout.dialog_course_vertical_hint);
			findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
			});
			setCancelable(false);
			setCanceledOnTouchOutside(false);
			TextView textView = (TextView) findViewById(R.id.tip);
			// Html.fromHtml makes the font tag a colour span around the wrapped words.
			textView.setText(Html.fromHtml("手指<font color=\"#F65F46\">向下滑动</font>可快捷选择时段哦"));
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					// Fires on every dismiss, including calls to dismiss from code, and builds a
					// new dialog from this dialog's context each time.
					new CourseAcrossHintDialog(getContext()).show();
				}
			});
		}

	}
