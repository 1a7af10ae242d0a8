/*
 * Edits the ordered list of images attached before a class for one course: it loads the saved
 * list, lets the user add picked images (each uploaded at once), delete them, drag to reorder or
 * pull in the images of the last courseware, then posts the list back. All edits work on
 * courseWares, which is handed to the adapter, and whose last entry is kept as an add tile holding
 * defaultImage, so most loops stop at size() - 1. initView sets up the grid and drag rules, then
 * loadCourseAnnexes fills the list and records originalUrls. Exit by back key, title button or a
 * right fling goes through confirmExit, which offers to save when the list differs from what was
 * loaded.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CourseAnnex;
import com.mivorix.ladderplayer.Entity.CourseWare;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.adapter.CouserWareAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreClassAnnexActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    @BindView(R.id.sort_tips)
    TextView mSortTips;
    @BindView(R.id.last_ware)
    TextView mLastWare;
    @BindView(R.id.upload)
    LinearLayout mUpload;
    @BindView(R.id.no_courseware)
    LinearLayout mNoCourseware;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    CouserWareAdapter adapter;
    private String courseId;
    /**
     * Scratch list rebuilt on each save from every entry except the trailing add tile.
     */
    private List<String> selectedUrls;
    /**
     * URLs as first loaded, joined with no separator, e.g. ["a","b"] gives "ab"; confirmExit
     * builds the same string from the current list to detect any change, including reordering.
     */
    private String originalUrls = "";
    /**
     * URL of the add tile; the tile is recognised by comparing entry URLs to this string with
     * equals.
     */
    private String defaultImage;
    private List<CourseWare> courseWares;
    /**
     * Set once a save succeeds so that confirmExit finishes without asking again.
     */
    private boolean isSaving;
    /**
     * Fed every touch event from dispatchTouchEvent so a horizontal fling can be seen anywhere on
     * the screen.
     */
    private GestureDetector gestureDetector;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_class_annex;
    }

    @Override
    public void initView() {
        headline.setTitle(getString(R.string.preCourseCourseware));
        courseWares = new ArrayList<>();
        defaultImage = APPUtil.getMipmap(this, R.mipmap.add_img);
        selectedUrls = new ArrayList<>();
        // Three images per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CouserWareAdapter(courseWares, 0, true);
        mRecyclerView.setAdapter(adapter);
        // The add tile sits at the last position: it gets no drag or swipe flags and nothing may
        // be dropped onto it, so it stays last; with 4 entries, position 3 is locked.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getAdapterPosition() == courseWares.size() - 1) {
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                if (target.getAdapterPosition() == courseWares.size() - 1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Drag starts from the item's itemIv view.
        adapter.enableDragItem(itemTouchHelper, R.id.itemIv, true);
        headline.setRightTextResource2("保存");
        headline.setRightTextColor(R.color.theme_color_2);
        // Requires the launching intent to carry extras with a courseId string; it is used by
        // every request on this screen.
        courseId = getIntent().getExtras().getString("courseId");
        gestureDetector = new GestureDetector(this, this);
        // Runs after the adapter is attached, because the response handler fills courseWares and
        // notifies the adapter.
        loadCourseAnnexes(courseId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Results from the picture selector; each picked image becomes a new entry and its
                // upload starts right away.
                case 188:
                    mNoCourseware.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        File file;
                        // On Android Q and later the path from getAndroidQToPath is used; below
                        // that the compressed file wins, then the cropped one, then the original
                        // path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new File(localMedia.getAndroidQToPath());
                        }else {
                            if (localMedia.isCompressed()) {
                                file = new File(localMedia.getCompressPath());
                            }
                            else if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                                file = new File(localMedia.getCutPath());
                            }
                            else {
                                file = new File(localMedia.getPath());
                            }
                        }
                        CourseWare courseWare = new CourseWare();
                        // Until its upload answers, the entry holds the local absolute path and
                        // stays flagged as uploading.
                        courseWare.setUrl(file.getAbsolutePath());
                        courseWare.setUpload(true);
                        courseWares.add(courseWare);
                        adapter.notifyDataSetChanged();
                        // The index passed is the position within this selection, not within
                        // courseWares; the upload callbacks find the entry by object instead.
                        uploadImage(file, i, courseWare);
                    }

                    // Entries whose URL starts with "android." are swapped to the end, since new
                    // entries were appended after the existing tile.
                    for (int i = 0; i < courseWares.size(); i++) {
                        if (courseWares.get(i).getUrl().startsWith("android.")) {
                            Collections.swap(courseWares, i, courseWares.size() - 1);
                        }
                    }
                    // Appends an add tile only when the list does not already end with one, so
                    // that there is a single tile at the end.
                    if (!courseWares.get(courseWares.size() - 1).getUrl().equals(defaultImage)) {
                        CourseWare courseWare = new CourseWare();
                        courseWare.setUrl(defaultImage);
                        courseWares.add(courseWare);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 删除指定位置的课件，只剩添加项时显示mLastWare并隐藏sort_tips
     *
     * @param event 要删除的位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(Integer event) {
        adapter.remove(event);
        adapter.notifyDataSetChanged();
        // A size of 1 means only the add tile is left, so the offer to load the last courseware
        // comes back and the sort hint goes.
        if (adapter.getData().size() == 1) {
            mLastWare.setVisibility(View.VISIBLE);
            mSortTips.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image cache directory of the picture selector library when the screen goes
        // away.
        PictureFileUtils.deleteCacheDirFile(activity, PictureMimeType.ofImage());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Views still get every event through super; the detector sees the same events in
        // addition.
        super.dispatchTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        //起点的XY坐标  x0,y0
        float x0 = e1.getX();
        float y0 = e1.getY();
        //终点的XY坐标就是e2.getX(),e2.getY()
        float x1 = e2.getX();
        float y1 = e2.getY();
        //起点到终点X坐标，可为负数,负数时往左滑动
        float x = x1 - x0;
        //起点到终点Y坐标，可为负数,负数时往上滑动
        float y = y1 - y0;

        // Only a mainly horizontal move of more than 100 pixels counts; e.g. x = 150, y = 40 is a
        // right fling and asks to exit, while x = -150 (leftward) does nothing.
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > 100) {
            if (x > 0) {
                confirmExit();
            }
        }

        // The fling is never reported as consumed.
        return false;
    }

    @OnClick({R.id.sort_tips, R.id.upload, R.id.last_ware})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sort_tips:
                // Tapping the sort hint just dismisses it.
                mSortTips.setVisibility(View.GONE);
                break;
            case R.id.last_ware:
                loadLastCourseware(courseId);
                break;
            case R.id.upload:
                // The same picker dialog as the add tile opens, with the argument 100.
                new PhotoDialog(context, activity, 100).show();
                break;
        }
    }

    private void loadLastCourseware(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        // A response of exactly "[]" means there is no earlier courseware; anything else is parsed
        // as an object with an "img" array of URLs.
        HttpRequest.getInstance().post(Constant.GET_LAST_COURSEWARE, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response) && response.equals("[]")) {
                    mLastWare.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(PreClassAnnexActivity.this, "没有课件\n请上传添加");
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("img");
                        mLastWare.setVisibility(View.GONE);
                        mSortTips.setVisibility(View.VISIBLE);
                        List<CourseWare> images = new ArrayList<>();
                        // With a non-empty list the trailing add tile is dropped and the fetched
                        // URLs appended after the existing images, e.g. [a, tile] plus ["x","y"]
                        // gives [a, x, y] before the tile is added back below.
                        if (courseWares.size() != 0) {
                            courseWares.remove(courseWares.size() - 1);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CourseWare courseWare = new CourseWare();
                                courseWare.setUrl(jsonArray.getString(i));
                                courseWares.add(courseWare);
                            }
                        }else {
                            courseWares.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CourseWare courseWare = new CourseWare();
                                courseWare.setUrl(jsonArray.getString(i));
                                courseWares.add(courseWare);
                            }
                            courseWares.addAll(0, images);
                        }

                        // Both branches end without a tile, so one is appended here to keep the
                        // tile last.
                        CourseWare courseWare = new CourseWare();
                        courseWare.setUrl(defaultImage);
                        courseWares.add(courseWare);
                        adapter.notifyDataSetChanged();
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        // The left title-bar button exits through the same unsaved-changes check as back.
        headline.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry but the add tile is collected in list order, so the order saved is
                // the dragged order; one entry still uploading cancels the whole save with a
                // toast.
                if (selectedUrls.size() != 0) {
                    selectedUrls.clear();
                }
                for (int i = 0; i < courseWares.size() - 1; i++) {
                    if (courseWares.get(i).isUpload()) {
                        ToastUtils.showShort(PreClassAnnexActivity.this, "图片正在上传中~");
                        return;
                    }
                    selectedUrls.add(courseWares.get(i).getUrl());
                }
                saveCourseAnnexes(courseId, JsonUtils.toJson(selectedUrls));
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Tapping the tile opens the picker; tapping an image opens the preview.
                if (position == adapter.getData().size() - 1) {
                    new PhotoDialog(context, activity, 100).show();
                }else {
                    List<CourseWare> wares = PreClassAnnexActivity.this.adapter.getData();
                    // The tile is taken out so the preview gets only real image URLs; the tapped
                    // position still matches because the tile was last, and the tile is put back
                    // after the launch.
                    PreClassAnnexActivity.this.adapter.remove(wares.size() - 1);
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < wares.size(); i++) {
                        images.add(wares.get(i).getUrl());
                    }
                    bundle.putStringArrayList("images", images);
                    bundle.putInt("position", position);
                    bundle.putString("source", "courseWare");
                    launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.down_to_up, R.anim.translucent_anim);

                    CourseWare courseWare = new CourseWare();
                    courseWare.setUrl(defaultImage);
                    PreClassAnnexActivity.this.adapter.addData(courseWare);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.deleteIv:
                        // An image whose upload has not answered cannot be deleted; others are
                        // removed only after the user confirms.
                        if (courseWares.get(position).isUpload()) {
                            ToastUtils.showShort(PreClassAnnexActivity.this, "图片正在上传中~");
                        }else {
                            ConfirmationDialog dialog = new ConfirmationDialog(context);
                            dialog.setDialogTitle("删除");
                            dialog.setContentVisibity("确认要删除这张图片吗？");
                            dialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                                @Override
                                public void onSure() {
                                    PreClassAnnexActivity.this.adapter.remove(position);
                                    // Size 1 or less means at most the add tile remains.
                                    if (PreClassAnnexActivity.this.adapter.getData().size() <= 1) {
                                        mSortTips.setVisibility(View.GONE);
                                        mLastWare.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            dialog.show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Uploads one picked file and rewrites the entry in place when the server answers. On error
     * the failure is logged and the entry is removed from the list.
     */
    private void uploadImage(File file, int position, CourseWare courseWare) {
        // The file is sent with a fixed "2" argument; the callbacks act on the courseWare object
        // rather than on a position, because drags and deletions can move it while the upload
        // runs.
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "2", new JsonCallback<UploadImage>(this, false) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("图片上传失败", file.getPath());
                courseWares.remove(courseWare);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // A negative progress clears the uploading flag; otherwise progress is a fraction
                // turned into a percent, e.g. 0.37 gives 37.
                if (progress < 0) {
                    courseWare.setUpload(false);
                }else {
                    courseWare.setUpload(true);
                    courseWare.setProgress((int) (progress * 100));
                }
                // Only refreshes the item if it is still in the list, since it may have been
                // removed meanwhile.
                int index = courseWares.indexOf(courseWare);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);
                // With a null response the entry keeps its local path and its uploading flag.
                if (response == null) {
                    return;
                }
                courseWare.setUrl(response.getAddress());
                courseWare.setUpload(false);
                adapter.notifyDataSetChanged();

                // At least one image now exists, so the last-courseware offer is hidden and the
                // sort hint shown.
                mLastWare.setVisibility(View.GONE);
                mSortTips.setVisibility(View.VISIBLE);
            }
        });
    }

    private void saveCourseAnnexes(String courseId, String img) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        params.put("img", img);
        // Posts the course id and the URLs as a JSON array string; any non-empty response is taken
        // as success and closes the screen.
        HttpRequest.getInstance().post(Constant.UPLOAD_COURSE_ANNEXES, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    ToastUtils.showShort(PreClassAnnexActivity.this, "保存成功");
                    // Set before finish so that any later exit check skips the prompt.
                    isSaving = true;
                    finish();
                }
            }
        });
    }

    /**
     * 加载课前附件
     */
    private void loadCourseAnnexes(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        HttpRequest.getInstance().post(Constant.GET_COURSE_ANNEXES, params, new JsonCallback<List<CourseAnnex>>(this, true) {
            @Override
            public void onResponse(List<CourseAnnex> response, int id) {
                super.onResponse(response, id);
                // Only the first annex in the response is read; each URL is added both to the list
                // and to originalUrls in the same order that confirmExit uses later.
                if (response.size() != 0) {
                    List<CourseWare> images = new ArrayList<>();
                    for (int i = 0; i < response.get(0).getImg().size(); i++) {
                        CourseWare courseWare = new CourseWare();
                        originalUrls += response.get(0).getImg().get(i);
                        courseWare.setUrl(response.get(0).getImg().get(i));
                        images.add(courseWare);
                    }
                    // The loaded images go in front of anything already in the list, and the add
                    // tile is appended after them.
                    courseWares.addAll(0, images);

                    CourseWare courseWare = new CourseWare();
                    courseWare.setUrl(defaultImage);
                    courseWares.add(courseWare);

                    adapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mSortTips.setVisibility(View.VISIBLE);
                }else {
                    // No saved images: the list holds only the add tile and the option to load the
                    // last courseware is shown.
                    CourseWare courseWare = new CourseWare();
                    courseWare.setUrl(defaultImage);
                    courseWares.add(courseWare);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoCourseware.setVisibility(View.GONE);
                    mLastWare.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that leaving always goes through the unsaved-changes check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit() {
        String currentUrls = "";
        // Joins all URLs but the trailing add tile, matching the form of originalUrls; e.g. loaded
        // [a, b] then dragged to [b, a] gives "ba", which differs from "ab" and brings up the
        // dialog.
        for (int i = 0; i < courseWares.size() - 1; i++) {
            currentUrls += courseWares.get(i).getUrl();
        }

        // After a save has succeeded, exit never prompts.
        if (isSaving) {
            finish();
        }else if (originalUrls.equals(currentUrls)) {
            finish();
        }else {
            ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
            confirmationDialog.setDialogTitle("您已经更改课件");
            confirmationDialog.setContentVisibity("不保存课件将丢失已经更改的内容");
            confirmationDialog.setCancel("放弃");
            confirmationDialog.setSure(" 保存");
            confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                @Override
                public void onCancel() {
                    // "Give up" leaves without saving.
                    finish();
                }

                @Override
                public void onSure() {
                    // Same collection and upload check as the title-bar save; the screen closes
                    // only once saveCourseAnnexes gets a non-empty response.
                    if (selectedUrls.size() != 0) {
                        selectedUrls.clear();
                    }
                    for (int i = 0; i < courseWares.size() - 1; i++) {
                        if (courseWares.get(i).isUpload()) {
                            ToastUtils.showShort(PreClassAnnexActivity.this, "图片正在上传中~");
                            return;
                        }
                        selectedUrls.add(courseWares.get(i).getUrl());
                    }
                    saveCourseAnnexes(courseId, JsonUtils.toJson(selectedUrls));
                }
            });
            confirmationDialog.show();
        }
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }
}
