/*
 * Shows a vertical, divider-separated list of course categories and reports the one the user taps.
 * The constructor inflates the layout, binds a RecyclerView to an adapter built over the view's
 * own category list, then attaches click handling; setClassification fills that list and refreshes
 * the adapter. A tap marks the row as selected in the adapter and passes that row's id and
 * category name to the OnSubmitListener, if one is set.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.MusicChooiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class MusicalChooiceView extends LinearLayout {

        private Window mWindow;
        private RecyclerView mRecyclerMusic;
        private List<CoursesClassification> mClassificationList;
        private MusicChooiceAdapter mMusicChooiceAdapter;

        public MusicalChooiceView(Context context) {
            super(context);

            // init must run first, because initEvent registers on the adapter that init creates.
            init(context);
            initEvent();
        }

        private void init(Context context) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.view_music_choice, this, true);

            mRecyclerMusic = (RecyclerView) findViewById(R.id.mRecyclerMusic);
            mRecyclerMusic.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerMusic.addItemDecoration(
                    new DividerDecoration(context, 1));

            // Starts empty; setClassification appends to this list, and item clicks read from it
            // by adapter position.
            mClassificationList = new ArrayList<>();
            mMusicChooiceAdapter = new MusicChooiceAdapter(context, mClassificationList);
            mRecyclerMusic.setAdapter(mMusicChooiceAdapter);
        }

        private void initEvent() {
            mMusicChooiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The adapter's selected position is updated whether or not a listener is set.
                    mMusicChooiceAdapter.setSelectedPosition(position);

                    if (onSubmitListener != null) {
                        onSubmitListener.onSubmit(
                                mClassificationList.get(position).getId(),
                                mClassificationList.get(position).getCategory_name());
                    }
                }
            });
        }

    /**
     * Appends every element of the given list, in order, without clearing what an earlier call
     * added, so calling twice with the same list shows each category twice; a null list leaves the
     * view unchanged.
     */
    public void setClassification(List<CoursesClassification> classificationList){
             if(classificationList == null){
                return;
            }
            for(int i = 0;i<classificationList.size();i++){
                mClassificationList.add(classificationList.get(i));
            }
            mMusicChooiceAdapter.notifyDataSetChanged();
    }

        public interface OnSubmitListener {
            void onSubmit(String Id,String categoryName);
        }

        private OnSubmitListener onSubmitListener;

        public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
            this.onSubmitListener = onSubmitListener;
        }

    }
