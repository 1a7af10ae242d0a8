/*
 * Shows the pre-class image attachments of a master-class course, one row per user, and lets the
 * signed-in user add images to their own row and submit them. initView seeds the list with a
 * placeholder row for the current user that holds only the add-image tile, and loadAnnexes then
 * swaps in the server rows. Picked images flow from onActivityResult to uploadImage, which inserts
 * each returned address just before the tile. Submitting strips the tile, posts the data and calls
 * restoreAddTile on success or error, so on screen the user's own image list ends with the tile.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivorix.ladderplayer.Entity.CourseAnnex;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.MasterAnnexAdapter;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.netease.nim.musiceducation.AuthPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MasterClassPreClassAnnexActivity extends BaseActivity {

    @BindView(R.id.pre_class_annex_recycler)
    DRecycleView preClassAnnexRecycler;

    private List<CourseAnnex> annexList;
    private MasterAnnexAdapter annexAdapter;
    private String courseId;
    /**
     * Image reference for the add tile; it is stored as the last entry of the user's own image
     * list so the adapter shows it as a cell, and submit and upload both depend on it staying
     * last.
     */
    private String addImage;//添加图片
    private RegisterData userInfo;
    /**
     * Placeholder row for the current user, used whenever the server returns no row whose user_id
     * matches.
     */
    private CourseAnnex selfAnnex;
    /**
     * Set true in loadAnnexes on the first matching row and never reset, so a second load would
     * not append the placeholder.
     */
    private boolean hasOwnAnnex = false;


    @Override
    public void initView() {
        addImage = APPUtil.getMipmap(this, R.mipmap.add_image_icon);
        headline.setTitle(getString(R.string.pre_class_annex_title));
        headline.setRightTextResource2("提交");
        // The launching intent must carry extras with a courseId string, or this throws.
        courseId = getIntent().getExtras().getString("courseId");
        userInfo = SPUtils.getInstance().getUserInfo();
        //用于填补自己没有提交头像
        selfAnnex = new CourseAnnex();
        selfAnnex.setUsername(userInfo.getUsername());
        selfAnnex.setImage(userInfo.getImage());
        selfAnnex.setUser_id(userInfo.getId());
        selfAnnex.setCourse_id(courseId);
        selfAnnex.setReferral_code(userInfo.getReferral_code());
        List<String> imgList = new ArrayList<>();
        imgList.add(addImage);
        selfAnnex.setImg(imgList);
        // Starting with the placeholder lets the user add images even if the load returns nothing.
        annexList = new ArrayList<>();
        annexList.add(selfAnnex);

        annexAdapter = new MasterAnnexAdapter(annexList, this);
        preClassAnnexRecycler.setAdapter(annexAdapter);
        loadAnnexes(courseId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            // Each selected image is uploaded in its own request, so picking three gives three
            // callbacks, each inserted in arrival order.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < localMedia.size(); i++) {
                    LocalMedia media = localMedia.get(i);
                    File file;
                    // On Android Q and above the Q-copy path is used; below it the compressed file
                    // wins, then the cropped file, then the original path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = new File(media.getAndroidQToPath());
                    } else {
                        if (media.isCompressed()) {
                            file = new File(media.getCompressPath());
                        } else if (!TextUtils.isEmpty(media.getCutPath())) {
                            file = new File(media.getCutPath());
                        } else {
                            file = new File(media.getPath());
                        }
                    }
                    uploadImage(file);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_class_pre_class_annex;
    }

    @Override
    public void initData2() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除缓存文件夹
        PictureFileUtils.deleteCacheDirFile(activity, PictureMimeType.ofImage());
    }

    private void loadAnnexes(String courseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", courseId);//course_id
        params.put("class_type", "master");
        HttpRequest.getInstance().post(Constant.GET_COURSE_ANNEXES, params, new JsonCallback<List<CourseAnnex>>(this, true) {
            @Override
            public void onResponse(List<CourseAnnex> response, int id) {
                super.onResponse(response, id);
                // A null or empty response leaves the placeholder list in place.
                if (response != null && response.size() > 0) {
                    for (int i = 0; i < response.size(); i++) {
                        // Each row of the current user gets the tile appended at the end; a null
                        // or empty image list is replaced by a new list holding only the tile.
                        if (userInfo.getId().equals(response.get(i).getUser_id())) {
                            hasOwnAnnex = true;
                            if (response.get(i).getImg() != null && response.get(i).getImg().size() != 0) {
                                response.get(i).getImg().add(response.get(i).getImg().size(), addImage);
                            } else {
                                List<String> imgList = new ArrayList<>();
                                imgList.add(addImage);
                                response.get(i).setImg(imgList);
                            }


                        }
                    }

                    // With no own row, the placeholder goes to the end of the server list.
                    if (!hasOwnAnnex) {
                        response.add(selfAnnex);
                    }

                    // From here the adapter owns the server list, and later code reads
                    // annexAdapter.getData() instead of annexList.
                    annexList = response;
                    annexAdapter.setNewData(annexList);
                }
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

        headline.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> img = new ArrayList<>();
                // If several rows match, the last one wins.
                for (int i = 0; i < annexAdapter.getData().size(); i++) {
                    if (userInfo.getId().equals(annexAdapter.getData().get(i).getUser_id())) {
                        img = annexAdapter.getData().get(i).getImg();
                    }
                }
                // Drops the tile in place so the serialised data carries only real addresses: [a,
                // b, tile] becomes [a, b].
                img.remove(img.size() - 1);
                // User type 1 posts every row as one JSON object; any other type posts only the
                // user's own image list with the course id.
                if (AuthPreferences.getKeyUserType() == 1) {
                    submitAnnexes(JsonUtils.toJson(annexAdapter.getData()));
                } else {
                    addAnnexImage(courseId, JsonUtils.toJson(img));

                }
            }
        });
    }
     

    private void uploadImage(File file) {
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "2", new JsonCallback<UploadImage>(this, true) {
            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);

                // A null upload response leaves the list unchanged.
                if (response == null) return;
                for (int i = 0; i < annexAdapter.getData().size(); i++) {
                    if (userInfo.getId().equals(annexAdapter.getData().get(i).getUser_id())) {
                        // Inserting at size - 1 keeps the tile last: [a, tile] plus c gives [a, c,
                        // tile].
                        annexAdapter.getData().get(i).getImg().add(annexAdapter.getData().get(i).getImg().size() - 1, response.getAddress());
                        annexAdapter.notifyItemChanged(i);

                    }
                }


            }

        });
    }

    private void addAnnexImage(String course_id, String img) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);//course_id
        params.put("img", img);
        params.put("type", "2");
        HttpRequest.getInstance().post(Constant.UPLOAD_COURSE_ANNEXES, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                // The tile is restored before the empty check, so it comes back even when no toast
                // is shown.
                restoreAddTile();
                if (TextUtils.isEmpty(response)) return;
                showToast("添加成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                restoreAddTile();
            }
        });
    }

    /** Puts back the add tile that was removed from the user's own row before submitting. */
    private void restoreAddTile() {
        // Appends the tile to every row of the current user, mirroring the removal done at submit.
        for (int i = 0; i < annexAdapter.getData().size(); i++) {
            if (userInfo.getId().equals(annexAdapter.getData().get(i).getUser_id())) {
                annexAdapter.getData().get(i).getImg().add(annexAdapter.getData().get(i).getImg().size(), addImage);
                annexAdapter.notifyItemChanged(i);
            }
        }
    }

    private void submitAnnexes(String annex_obj) {
        LogUtil.e("老师列表", annex_obj);

        HashMap<String, String> params = new HashMap<>();
        params.put("annexObj", annex_obj);
        HttpRequest.getInstance().post(Constant.ADD_TEACHER_COURSE_ANNEX, params, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                // Same restore-then-toast order as addAnnexImage, applied to the full-list submit.
                restoreAddTile();
                if (TextUtils.isEmpty(response)) return;
                showToast("添加成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                restoreAddTile();

            }
        });

    }


}
