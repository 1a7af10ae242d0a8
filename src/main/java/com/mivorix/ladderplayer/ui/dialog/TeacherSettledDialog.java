/*
 * Shows a bottom-anchored list of CoursesClassification rows. On a tap it marks that row as the
 * only selected one, echoes its name into an optional TextView, and writes it into a teacher
 * information object before closing. With type 0 the tap is recorded as category name and id and
 * also sent to OnCategoryIDClickListener; any other type stores the name as the condition instead.
 * When an EditTeacherInformation was given it receives the value; otherwise the
 * CompleteTeacherInformation does. The constructors only store data, and the list and click
 * handling are built in onCreate.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.CompleteTeacherInformation;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.EditTeacherInformation;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.TeacherSettledDialogAdapter;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TeacherSettledDialog extends Dialog {

    private RecyclerView recyclerView;

    private List<CoursesClassification> list;

    private Window mWindow;

    public OnCategoryIDClickListener onCategoryIDClickListener;

    private int type = 0;
    private String categoryID = "";

    private TextView textView;

    private CompleteTeacherInformation completeTeacherInformation;

    private EditTeacherInformation mEditTeacherInformation;

    public interface OnCategoryIDClickListener {
        void setCategoryIDClick(String categoryID, String name);
    }

    /**
     * Category mode with no TextView; a new CompleteTeacherInformation is created so the click
     * handler has an object to write into.
     */
    public TeacherSettledDialog(Context context, List<CoursesClassification> list) {
        super(context);
        this.list = list;
        this.textView = textView;
        completeTeacherInformation = new CompleteTeacherInformation();
        this.type = 0;
        this.categoryID = categoryID;
    }

    public TeacherSettledDialog(Context context, List<CoursesClassification> list, TextView textView, CompleteTeacherInformation completeTeacherInformation, int type) {
        super(context);
        this.list = list;
        this.textView = textView;
        this.completeTeacherInformation = completeTeacherInformation;
        this.type = type;
    }

    /**
     * Edit variant: because mEditTeacherInformation is set, clicks update it and never the
     * CompleteTeacherInformation field, which stays null here.
     */
    public TeacherSettledDialog(Context context, List<CoursesClassification> list, TextView textView, EditTeacherInformation editTeacherInformation, int type) {
        super(context);
        this.list = list;
        this.textView = textView;
        this.mEditTeacherInformation = editTeacherInformation;
        this.type = type;
    }

    public void setOnCategoryIDClickListener(OnCategoryIDClickListener onCategoryIDClickListener) {
        this.onCategoryIDClickListener = onCategoryIDClickListener;
    }

    private void initView() {
        setContentView(R.layout.dialog_teacher_settled);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Category mode fixes the list at 320dp tall; other types keep the height given by the
        // layout.
        if (type == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(320));
            recyclerView.setLayoutParams(layoutParams);
        }
        TeacherSettledDialogAdapter settledDialogAdapter = new TeacherSettledDialogAdapter(list);
        recyclerView.setAdapter(settledDialogAdapter);
        mWindow = getWindow();
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);

        settledDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is exclusive: the tapped entry is set, every other entry is cleared,
                // and then the whole list is redrawn so the marks update.
                CoursesClassification entity = (CoursesClassification) settledDialogAdapter.getData().get(position);
                entity.setSelect(true);
                for (int i = 0; i < settledDialogAdapter.getData().size(); i++) {
                    if (i != position) {
                        CoursesClassification otherEntity = (CoursesClassification) settledDialogAdapter.getData().get(i);
                        otherEntity.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Only the second and third constructors supply a TextView; when present it shows
                // the chosen name and enters its selected state.
                if (textView != null) {
                    textView.setText((entity.getCategory_name()));
                    textView.setSelected(true);
                }
                if (type == 0) {
                    categoryID = entity.getId();
                    if (onCategoryIDClickListener != null) {
                        onCategoryIDClickListener.setCategoryIDClick(categoryID, entity.getCategory_name());
                    }
                    // An edit object takes precedence over the complete-information object; the id
                    // is turned into a String by concatenation with an empty string.
                    if (mEditTeacherInformation != null) {
                        mEditTeacherInformation.setCategory_name(entity.getCategory_name());
                        mEditTeacherInformation.setCategory_id("" + entity.getId());
                    } else {
                        completeTeacherInformation.setCategory_name(entity.getCategory_name());
                        completeTeacherInformation.setCategory_id("" + entity.getId());
                    }
                } else {
                    // Non-category types store the tapped name as the condition and do not call
                    // the listener.
                    if (mEditTeacherInformation != null) {
                        mEditTeacherInformation.setCondition(entity.getCategory_name());
                    } else {
                        completeTeacherInformation.setCondition(entity.getCategory_name());
                    }
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
