/*
 * Screen where a teacher fills in and submits a profile: avatar, real name, category with main and
 * sub subjects, teaching years, lesson prices, school, master teachers, current status, a resume,
 * and three lists of certificate images. On start it requests the status options, any stored
 * profile and the category tree; a stored profile fills the form, and its state decides whether
 * the form stays editable and what the submit button says. Each field is edited through a dialog
 * or a child screen, and results arrive either in a dialog listener or in onActivityResult under a
 * request code. Both paths write into the shared teacherInfo model and the matching view. Picked
 * images are uploaded one request per file, and each returned address is inserted before a
 * placeholder entry that the code keeps at the end of each image list. Submitting validates
 * teacherInfo, strips the placeholders, posts the fields to one of two URLs chosen by state, and
 * on success records state 1 and closes the screen.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CompleteTeacherInformation;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.CurrentStatus;
import com.mivorix.ladderplayer.Entity.ProfessorInfo;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.CelebrityTeacherActivity;
import com.mivorix.ladderplayer.activity.common.CommonEditActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.adapter.CompleteTeacherAdapter;
import com.mivorix.ladderplayer.ui.dialog.ConfirmationDialog;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.ui.dialog.TeacherAutoDialog;
import com.mivorix.ladderplayer.ui.dialog.TeacherSettledDialog;
import com.mivorix.ladderplayer.ui.view.DRecycleView;
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views mirror teacherInfo. Every editor callback updates both, and submitInfo reads only
 * teacherInfo plus the resume field and the image adapters.
 */
public class CompleteTeacherInformationActivity extends BaseActivity {

    /**
     * Views from the activity_complete_teacher_information layout, injected by ButterKnife.bind in
     * onCreate. They are null until that call returns.
     */
    @BindView(R.id.CTIRMB)
    TextView CTIRMB;
    @BindView(R.id.CTIAcademicCertificate)
    TextView CTIAcademicCertificate;
    @BindView(R.id.CTICurrentStatus)
    TextView CTICurrentStatus;
    @BindView(R.id.CTIDeputySubjects)
    TextView CTIDeputySubjects;
    @BindView(R.id.CTIDeputySubjectsClick)
    RelativeLayout CTIDeputySubjectsClick;
    @BindView(R.id.CTIDeputySubjectsInput)
    TextView CTIDeputySubjectsInput;
    @BindView(R.id.CTIDiscreteChoices)
    TextView CTIDiscreteChoices;
    @BindView(R.id.CTIDiscreteChoicesClick)
    RelativeLayout CTIDiscreteChoicesClick;
    @BindView(R.id.CTIDiscreteChoicesInput)
    TextView CTIDiscreteChoicesInput;
    @BindView(R.id.CTIGraduateInstitutions)
    TextView CTIGraduateInstitutions;
    @BindView(R.id.CTIHonorCertificates)
    TextView CTIHonorCertificates;
    @BindView(R.id.CTIIndividualResume)
    TextView CTIIndividualResume;
    @BindView(R.id.CTIIndividualResumeClick)
    RelativeLayout CTIIndividualResumeClick;
    @BindView(R.id.CTIIndividualResumeEdt)
    EditText CTIIndividualResumeEdt;
    @BindView(R.id.CTILadderConditionClick)
    RelativeLayout CTILadderConditionClick;
    @BindView(R.id.CTILadderEducationClick)
    RelativeLayout CTILadderEducationClick;
    @BindView(R.id.CTILadderEducationList)
    DRecycleView CTILadderEducationList;
    @BindView(R.id.CTILadderHonorCertificatesClick)
    RelativeLayout CTILadderHonorCertificatesClick;
    @BindView(R.id.CTILadderHonorCertificatesList)
    DRecycleView CTILadderHonorCertificatesList;
    @BindView(R.id.CTILadderSchoolClick)
    RelativeLayout CTILadderSchoolClick;
    @BindView(R.id.CTILadderStudyTeacherClick)
    RelativeLayout CTILadderStudyTeacherClick;
    @BindView(R.id.CTILadderTeacherCertificationClick)
    RelativeLayout CTILadderTeacherCertificationClick;
    @BindView(R.id.CTILadderTeacherCertificationList)
    DRecycleView CTILadderTeacherCertificationList;
    @BindView(R.id.CTILadderUserTx)
    RelativeLayout CTILadderUserTx;
    @BindView(R.id.CTIMainHeadPortrait)
    ImageView CTIMainHeadPortrait;
    @BindView(R.id.CTIMainSubject)
    TextView CTIMainSubject;
    @BindView(R.id.CTIMainSubjectClick)
    RelativeLayout CTIMainSubjectClick;
    @BindView(R.id.CTIMainSubjectInput)
    TextView CTIMainSubjectInput;
    @BindView(R.id.CTIMainUserTx)
    TextView CTIMainUserTx;
    @BindView(R.id.CTIPriceClick)
    RelativeLayout CTIPriceClick;
    @BindView(R.id.CTIPriceOfCourse)
    TextView CTIPriceOfCourse;
    @BindView(R.id.CTIRealNameInput)
    TextView CTIRealNameInput;
    @BindView(R.id.CTISchoolAge)
    TextView CTISchoolAge;
    @BindView(R.id.CTISchoolAgeClick)
    RelativeLayout CTISchoolAgeClick;
    @BindView(R.id.CTISchoolAgeInput)
    TextView CTISchoolAgeInput;
    @BindView(R.id.CTIStudyWithTeacher)
    TextView CTIStudyWithTeacher;
    @BindView(R.id.CTIStudyWithTeacherName)
    TextView CTIStudyWithTeacherName;
    @BindView(R.id.CTITeacherCertification)
    TextView CTITeacherCertification;
    @BindView(R.id.CTITeacherStatus)
    TextView CTITeacherStatus;
    @BindView(R.id.CTIUniversity)
    TextView CTIUniversity;
    @BindView(R.id.releaseCourse)
    Button releaseCourse;
    @BindView(R.id.mSchoolTips)
    TextView mSchoolTips;
    @BindView(R.id.mNameTips)
    TextView mNameTips;
    @BindView(R.id.mCategoryTips)
    TextView mCategoryTips;
    @BindView(R.id.mMainTips)
    TextView mMainTips;
    @BindView(R.id.mTips)
    TextView mTips;
    /**
     * Subjects of the currently chosen category. It is looked up again from categories each time a
     * subject picker opens, and it keeps its last value when no category matches.
     */
    private List<CoursesClassification> subjects;
    /**
     * Path of the selectpictures mipmap. It is appended as the last entry of each image list so
     * the adapter has an add-image tile at the final position.
     */
    private String placeholderImage = "";
    /**
     * One adapter per image list: education (upload type 1, request code 1003), certification
     * (type 0, code 1002) and honor (type 2, code 1001).
     */
    private CompleteTeacherAdapter educationAdapter;
    private CompleteTeacherAdapter certificationAdapter;
    private CompleteTeacherAdapter honorAdapter;
    /**
     * Backing lists for the three adapters. fillForm and the upload callbacks reassign them to the
     * adapters' current data before changing them.
     */
    private List<String> educationImages;
    private List<String> certificationImages;
    private List<String> honorImages;
    /**
     * Form model that is sent on submit. Editor callbacks write into it, and loadSettledInfo
     * replaces it entirely when a stored profile exists.
     */
    private CompleteTeacherInformation teacherInfo;
    private PhotoDialog photoDialog;
    private List<LocalMedia> selectedMedia;
    private TeacherSettledDialog settledDialog;
    /**
     * Status options filled by loadCurrentStatus and handed to TeacherSettledDialog.
     */
    private List<CoursesClassification> statusList;
    private String userPhone;
    /**
     * Sent with every image upload. initData2 sets it from the prefix of the stored phone value,
     * and it stays null when neither prefix matches.
     */
    private String userType;
    private TeacherAutoDialog autoDialog;
    @BindView(R.id.mTxtNums)
    TextView mTxtNums;
    /**
     * Category tree filled by loadCategories. Each entry's getData holds the subjects of that
     * category.
     */
    private List<CoursesClassification> categories;
    /**
     * Name of the last chosen category. The category dialog compares a new pick against it to
     * decide whether to clear the subjects.
     */
    private String firstCategoryName;

    @Override
    public void initView() {
        // Builds a fresh model and the three image lists, then starts the status request. The tip
        // lines say that real name, category, main subject and school cannot be changed once
        // review passes.
        headline.setTitle(getString(R.string.teacher_settled_in));
        teacherInfo = new CompleteTeacherInformation();
        subjects = new ArrayList<>();
        placeholderImage = APPUtil.getMipmap(this, R.mipmap.selectpictures);
        selectedMedia = new ArrayList<>();
        educationImages = new ArrayList<>();
        certificationImages = new ArrayList<>();
        honorImages = new ArrayList<>();
        // Each list starts as just the placeholder, so an empty list shows a single add tile.
        // Later checks treat a size of 1 as having no real images.
        educationImages.add(placeholderImage);
        certificationImages.add(placeholderImage);
        honorImages.add(placeholderImage);
        educationAdapter = new CompleteTeacherAdapter(educationImages);
        certificationAdapter = new CompleteTeacherAdapter(certificationImages);
        honorAdapter = new CompleteTeacherAdapter(honorImages);
        CTILadderEducationList.setAdapter(educationAdapter);
        CTILadderTeacherCertificationList.setAdapter(certificationAdapter);
        CTILadderHonorCertificatesList.setAdapter(honorAdapter);
        statusList = new ArrayList<>();
        mNameTips.setText("*审核通过后，真实姓名不能修改");
        mCategoryTips.setText("*审核通过后，主分类不能修改");
        mMainTips.setText("*审核通过后，主科目不能修改");
        mSchoolTips.setText("*审核通过后，毕业院校不能修改");
        // Runs here rather than in loadData. statusList must already exist, and it was created a
        // few lines above.
        loadCurrentStatus();
    }

    @Override
    public void loadData() {
        // Both requests start together and answer independently. Code that reads teacherInfo or
        // categories depends on whichever reply has arrived.
        loadSettledInfo();
        loadCategories();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker or editor leaves the form
        // unchanged. Image codes upload the picked files; editor codes copy intent extras into
        // teacherInfo and the matching view.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectedImages = null;
            switch (requestCode) {
                // 个人头像
                case 1007:
                    // Each selected image gets its own upload. Type 3 sends the response to the
                    // avatar view and to teacherInfo's image.
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia selectedImage : selectedImages) {
                        File headFile = null;
                        // From Android Q on, the selector's copied path is used. Below Q, a
                        // compressed file is preferred over a cropped one, and a cropped one over
                        // the original path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            headFile = new File(selectedImage.getAndroidQToPath());
                        } else {
                            headFile = selectedImage.isCompressed() ? new File(selectedImage.getCompressPath()) : selectedImage.isCut() ? new File(selectedImage.getCutPath()) : new File(selectedImage.getPath());
                        }
                        uploadImage(headFile, 3);
                    }
                    break;
                // 价格
                case 1004:
                    if (data != null) {
                        String bigClass = data.getStringExtra("bigClass");
                        String smallClass = data.getStringExtra("smallClass");

                        // Both prices stay strings. For example, bigClass 200 and smallClass 150
                        // are shown as 200元/150元, the same format fillForm uses.
                        teacherInfo.setBig_money(bigClass);
                        teacherInfo.setSmall_money(smallClass);
                        CTIRMB.setText(bigClass + "元/" + smallClass + "元");
                    }
                    break;
                // 学校
                case 1005:
                    if (data != null) {
                        String schoolName = data.getStringExtra("school");
                        CTIUniversity.setText(schoolName);
                        teacherInfo.setShool_name(schoolName);
                    }
                    break;
                // 名师
                case 1006:
                    if (data != null) {
                        String master = data.getStringExtra("master");
                        // from holds the names shown to the user. fromId is a comma-separated id
                        // list: "4,7" becomes relation ["4", "7"]. An empty fromId keeps the
                        // previous relation.
                        teacherInfo.setFrom(master);
                        String relationId = data.getStringExtra("fromId");
                        if (!StringUtils.isEmpty(relationId)) {
                            String[] fromIds = relationId.split(",");
                            List<String> fromIdList = new ArrayList<>(Arrays.asList(fromIds));
                            teacherInfo.setRelation(fromIdList);
                        }
                        CTIStudyWithTeacherName.setText(master);
                        // The professor list is cleared and rebuilt from the mChooiceInfos JSON,
                        // so a new choice replaces the old one. startEditor sends this list back
                        // when the screen opens again.
                        if (teacherInfo.getProfessor() == null) {
                            teacherInfo.setProfessor(new ArrayList<>());
                        }
                        teacherInfo.getProfessor().clear();
                        List<ProfessorInfo> professors = JsonUtils.fromJsonArrayList(data.getStringExtra("mChooiceInfos"), ProfessorInfo.class);
                        for (int i = 0; i < professors.size(); i++) {
                            CompleteTeacherInformation.ProfessorBean professor = new CompleteTeacherInformation.ProfessorBean();
                            professor.setName(professors.get(i).getName());
                            professor.setProfessor_id(professors.get(i).getId());
                            teacherInfo.getProfessor().add(professor);
                        }
                    }
                    break;
                //证书
                case 1003:
                    // Education images go to upload type 1, which inserts them into
                    // educationAdapter before its placeholder.
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia selectedImage : selectedImages) {
                        File educationFile = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            educationFile = new File(selectedImage.getAndroidQToPath());
                        } else {
                            educationFile = selectedImage.isCompressed() ?
                                    new File(selectedImage.getCompressPath()) : selectedImage.isCut()
                                    ? new File(selectedImage.getCutPath()) :
                                    new File(selectedImage.getPath());
                        }
                        uploadImage(educationFile, 1);
                    }
                    break;
                //荣誉证书
                case 1001:
                    // Honor images go to upload type 2, which inserts them into honorAdapter.
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia selectedImage : selectedImages) {
                        File honorFile = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            honorFile = new File(selectedImage.getAndroidQToPath());
                        } else {
                            honorFile = selectedImage.isCompressed() ? new File(selectedImage.getCompressPath()) : selectedImage.isCut() ? new File(selectedImage.getCutPath()) : new File(selectedImage.getPath());
                        }
                        uploadImage(honorFile, 2);
                    }
                    break;
                // 资质证书
                case 1002:
                    // Qualification images go to upload type 0, which inserts them into
                    // certificationAdapter.
                    selectedImages = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia selectedImage : selectedImages) {
                        File qualificationFile = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            qualificationFile = new File(selectedImage.getAndroidQToPath());
                        } else {
                            qualificationFile = selectedImage.isCompressed() ?
                                    new File(selectedImage.getCompressPath()) : selectedImage.isCut()
                                    ? new File(selectedImage.getCutPath()) :
                                    new File(selectedImage.getPath());
                        }
                        uploadImage(qualificationFile, 0);
                    }
                    break;
                // 副科目
                case 1008:
                    if (data != null) {
                        String subCategory = data.getStringExtra("subCategory");
                        // teacherInfo keeps the comma form, which is both submitted and sent back
                        // to SubjectChooseActivity. Only the label uses 、 as the separator, so a,b
                        // is shown as a、b.
                        teacherInfo.setSub_category(subCategory);
                        String sub = subCategory.replace(",", "、");
                        LogUtil.tag("副科目", "subCategory:" + sub);
                        CTIDeputySubjectsInput.setText(sub);
                    }
                    break;
                // 真实姓名
                case 1009:
                    if (data != null) {
                        // The edited name goes straight into truename, which submitInfo requires.
                        String realName = data.getStringExtra("realName");
                        CTIRealNameInput.setText(realName);
                        teacherInfo.setTruename(realName);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs. ButterKnife.bind runs afterwards, and the bound views are usable only
        // once it returns.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's image cache when the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(activity, PictureMimeType.ofImage());
    }

    @OnClick({R.id.CTIDiscreteChoicesClick, R.id.CTIMainSubjectClick, R.id.CTIDeputySubjectsClick, R.id.CTISchoolAgeClick, R.id.CTIPriceClick, R.id.CTILadderConditionClick, R.id.CTILadderSchoolClick, R.id.CTILadderStudyTeacherClick, R.id.releaseCourse, R.id.CTILadderUserTx, R.id.CTIRealNameInput, R.id.mTips})
    public void onViewClicked(View view) {
        List<String> mAge;
        switch (view.getId()) {
            case R.id.tips:
                // Tapping the tip banner hides it. loadSettledInfo shows it when a stored profile
                // exists.
                mTips.setVisibility(View.GONE);
                break;
            case R.id.CTI_Real_Name_input:
                // Real name editor. Request code 1009 brings the result back in onActivityResult,
                // and inputType 1005 tells CommonEditActivity which field to edit.
                startEditor(1009, 1005);
                break;
            case R.id.CTI_Main_Subject_Click:
                // The subject list depends on the chosen category, so a category must be picked
                // first.
                if (StringUtils.isEmpty(CTIDiscreteChoicesInput.getText().toString())) {
                    showToast("请选择类别");
                    return;
                }
                // Finds the category whose id equals first_category and takes its subjects. This
                // expects categories to have been filled by loadCategories; if no id matches,
                // subjects keeps its previous value.
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId().equals(teacherInfo.getFirst_category())) {
                        subjects = categories.get(i).getData();
                    }
                }
                if (subjects != null && subjects.size() > 0) {
                    autoDialog = new TeacherAutoDialog(activity, subjects, 0);
                    autoDialog.show();
                    autoDialog.setOnCategoryIDClickListener(new TeacherAutoDialog.OnCategoryIDClickListener() {
                        @Override
                        public void setCategoryIDClick(String id, String name) {
                            CTIMainSubjectInput.setText(name);
                            teacherInfo.setCategory_id(id);
                            teacherInfo.setCategory_name(name);
                        }
                    });
                } else {
                    showToast("该类别暂无科目");
                }
                break;
            case R.id.CTI_School_Age_Click:
                mAge = new ArrayList<>();
                // Offers 1 to 40 years as labels such as 12年. The stored age drops the suffix and
                // keeps 12, and fillForm adds 年 back for display.
                for (int i = 1; i <= 40; i++) {
                    mAge.add(i + "年");
                }
                autoDialog = new TeacherAutoDialog(activity, mAge);
                autoDialog.show();
                autoDialog.setOnCategoryIDClickListener(new TeacherAutoDialog.OnCategoryIDClickListener() {
                    @Override
                    public void setCategoryIDClick(String id, String name) {
                        CTISchoolAgeInput.setText(name);
                        String ageYears = name.replace("年", "");
                        teacherInfo.setAge(ageYears);
                    }
                });
                break;
            case R.id.CTI_Deputy_Subjects_Click:
                // Sub subjects need both a category and a main subject, checked in that order.
                if (StringUtils.isEmpty(CTIDiscreteChoicesInput.getText().toString())) {
                    showToast("请选择类别");
                    return;
                }
                if (StringUtils.isEmpty(CTIMainSubjectInput.getText().toString())) {
                    showToast("请选择主科目");
                    return;
                }
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId().equals(teacherInfo.getFirst_category())) {
                        subjects = categories.get(i).getData();
                    }
                }
                if (subjects != null && subjects.size() > 0) {
                    Bundle subjectBundle = new Bundle();
                    // The chooser receives the subject list as JSON, the current comma-separated
                    // sub_category to preselect, and the main subject name. Its result returns
                    // under request code 1008.
                    subjectBundle.putString("classificationsItem", JsonUtils.toJson(subjects));
                    subjectBundle.putString("subjectList", teacherInfo.getSub_category());
                    subjectBundle.putString("categoryName", CTIMainSubjectInput.getText().toString());
                    launchActivityForResult(1008, this, SubjectChooseActivity.class, subjectBundle);
                } else {
                    showToast("该类别暂无科目");
                }
                break;
            case R.id.CTI_Discrete_Choices_Click:
                autoDialog = new TeacherAutoDialog(activity, categories, 0);
                autoDialog.show();
                autoDialog.setOnCategoryIDClickListener(new TeacherAutoDialog.OnCategoryIDClickListener() {
                    @Override
                    public void setCategoryIDClick(String id, String name) {
                        // Picking a different category clears the main and sub subjects, because
                        // they belong to the old category. Re-picking the same name keeps them. On
                        // the first pick firstCategoryName is empty, so the fields are cleared
                        // anyway.
                        if (StringUtils.isEmpty(firstCategoryName) || !(firstCategoryName.equals(name))) {
                            firstCategoryName = name;
                            CTIMainSubjectInput.setText("");
                            teacherInfo.setCategory_id("");
                            teacherInfo.setCategory_name("");

                            teacherInfo.setSub_category("");
                            CTIDeputySubjectsInput.setText("");
                        }
                        CTIDiscreteChoicesInput.setText(name);
                        teacherInfo.setFirst_category(id);
                        teacherInfo.setFirst_category_name(name);
                    }
                });
                break;
            case R.id.CTI_Price_Click:
                // Price editor. It returns bigClass and smallClass under 1004 and is prefilled
                // with the current prices.
                startEditor(1004, 1002);
                break;
            case R.id.CTI_Ladder_Condition_Click:
                // The dialog receives the status options, the status label and teacherInfo itself.
                // submitInfo later requires a non-empty condition.
                settledDialog = new TeacherSettledDialog(activity, statusList, CTITeacherStatus, teacherInfo, 1);
                settledDialog.show();
                break;
            case R.id.CTI_Ladder_School_Click:
                startEditor(1005, 1003);
                break;
            case R.id.CTI_Ladder_User_Tx:
                // Avatar picker. Code 1007 routes the picked file to uploadImage with type 3.
                photoDialog = new PhotoDialog(activity, 1007, true);
                photoDialog.show();
                break;
            case R.id.CTI_Ladder_Study_Teacher_Click:
                // Master teacher chooser. It returns under 1006; any inputType other than 1002,
                // 1003 or 1005 sends startEditor to CelebrityTeacherActivity.
                startEditor(1006, 1004);
                break;
            case R.id.release_course:
                // State 2 resubmits through UPDATE_VERIFYE and state 0 submits through
                // EXAMINE_ADDVERIFY. In any other state the tap does nothing.
                if (teacherInfo.getState() == 2) {
                    submitInfo(Constant.UPDATE_VERIFYE);
                } else if (teacherInfo.getState() == 0) {
                    submitInfo(Constant.EXAMINE_ADDVERIFY);
                }
                break;
        }
    }

    private void loadCategories() {
        // Fetches the category tree with an empty parameter map. It only stores the result; the
        // category and subject pickers read it when opened.
        HttpRequest.getInstance().get(Constant.CATEGORY_NEWINDEX, new HashMap<>(), new JsonCallback<List<CoursesClassification>>(this, true) {
            @Override
            public void onResponse(List<CoursesClassification> data, int id) {
                super.onResponse(data, id);
                categories = data;
            }
        });
    }

    private void loadCurrentStatus() {
        // Fills statusList only when errcode is 0, turning each string in data into an unselected
        // CoursesClassification. Parse errors are printed and network errors ignored, which leaves
        // the list empty. It appends without clearing, so a second call would duplicate entries.
        OkHttpUtils
                .get()
                .url(Constant.CURRENT_STAES)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errcode = jsonObject.getInt("errcode");
                            if (errcode == 0) {
                                CurrentStatus currentStatus = JsonUtils.fromJson(response, CurrentStatus.class);
                                for (int i = 0; i < currentStatus.getData().size(); i++) {
                                    CoursesClassification data = new CoursesClassification();
                                    data.setCategory_name(currentStatus.getData().get(i));
                                    data.setSelect(false);
                                    statusList.add(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void collectCertificates() {
        // Removes the trailing placeholder from the adapter's own list and stores that same list
        // as certificate, so [a, b, placeholder] becomes [a, b]. Because the adapter list is
        // changed in place, fillForm has to run afterwards to put the placeholder back, as both
        // submitInfo callbacks do.
        if (educationAdapter.getData().size() > 0) {
            List<String> data = educationAdapter.getData();
            data.remove(data.size() - 1);
            teacherInfo.setCertificate(data);
        }
    }

    private void loadSettledInfo() {
        HttpRequest.getInstance().get(Constant.EXAMINE_GETSETTLED, new HashMap<>(), new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String data, int id) {
                super.onResponse(data, id);
                // A reply of an empty JSON array means no stored profile. teacherInfo then stays
                // the empty model from initView and the form keeps its defaults.
                if (!data.equals("[]")) {
                    teacherInfo = JsonUtils.fromJson(data, CompleteTeacherInformation.class);
                    // The state is also saved under the key state in SPUtils. The switch below
                    // uses it to decide the title, whether the form is editable and the button
                    // label.
                    SPUtils.getInstance().put("state", teacherInfo.getState());
                    mTips.setVisibility(View.VISIBLE);
                    switch (teacherInfo.getState()) {
                        // State 1: the form is filled and locked, and the submit button is hidden
                        // but keeps its space.
                        case 1:
                            fillForm();
                            setViewsClickable(false);
                            releaseCourse.setVisibility(View.INVISIBLE);
                            headline.setTitle(getString(R.string.status_aduit));
                            break;
                        // State 3: filled and editable with a resubmit label. It differs from
                        // state 2 in the title here, in which avatar field fillForm reads, and in
                        // the image lists, whose add tile is disabled by the click listeners.
                        case 3:
                            headline.setTitle("资料修改");
                            fillForm();
                            setViewsClickable(true);
                            releaseCourse.setText("重新提交");
                            releaseCourse.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            fillForm();
                            setViewsClickable(true);
                            releaseCourse.setText("重新提交");
                            releaseCourse.setVisibility(View.VISIBLE);
                            headline.setTitle(getString(R.string.teacher_settled_in));
                            break;
                        // Any other state, including 0, leaves the form unfilled and editable,
                        // with the first-submit label.
                        default:
                            setViewsClickable(true);
                            headline.setTitle(getString(R.string.teacher_settled_in));
                            releaseCourse.setText("提交");
                            releaseCourse.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        });
    }

    private void collectCitations() {
        // Same as collectCertificates for the honor list: it drops the placeholder in place and
        // stores the rest as citation.
        if (honorAdapter.getData().size() > 0) {
            List<String> data = honorAdapter.getData();
            data.remove(data.size() - 1);
            teacherInfo.setCitation(data);
        }
    }

    private void loadMemberInfo() {
        // Refreshes the stored user info after a successful submission by posting with no
        // parameters and saving the reply through SPUtils.
        HttpRequest
                .getInstance()
                .post(Constant.GET_MEMBER_INFO, new HashMap<>(), new JsonCallback<RegisterData>(this, false) {
                    @Override
                    public void onResponse(RegisterData data, int id) {
                        super.onResponse(data, id);
                        SPUtils.getInstance().setUserInfo(data);
                    }
                });
    }

    private void collectQualifications() {
        // Same as collectCertificates for the certification list: it drops the placeholder in
        // place and stores the rest as qualification.
        if (certificationAdapter.getData().size() > 0) {
            List<String> data = certificationAdapter.getData();
            data.remove(data.size() - 1);
            teacherInfo.setQualification(data);
        }
    }

    private void fillForm() {
        // Copies teacherInfo into every view and rebuilds the three image lists with the
        // placeholder at the end. submitInfo also calls it to restore the placeholders removed by
        // the collect methods.
        firstCategoryName = teacherInfo.getFirst_category_name();
        CTIRealNameInput.setText(teacherInfo.getTruename());
        CTIDiscreteChoicesInput.setText(teacherInfo.getFirst_category_name());
        CTIMainSubjectInput.setText(teacherInfo.getCategory_name());
        CTIDeputySubjectsInput.setText(teacherInfo.getSub_category());
        CTISchoolAgeInput.setText(teacherInfo.getAge() + "年");
        CTIRMB.setText(teacherInfo.getBig_money() + "元/" + teacherInfo.getSmall_money() + "元");
        CTIUniversity.setText(teacherInfo.getShool_name());
        String from = teacherInfo.getFrom();
        // from is comma-separated. The label replaces the commas with spaces, so A,B is shown as A
        // B.
        String masterToat = from.replace(",", " ");
        CTIStudyWithTeacherName.setText(masterToat);
        CTIIndividualResumeEdt.setText(teacherInfo.getContent());
        CTITeacherStatus.setText(teacherInfo.getCondition());
        // The image lists are taken directly from teacherInfo, so the placeholder appended below
        // ends up in teacherInfo's lists too.
        educationImages = teacherInfo.getCertificate();
        certificationImages = teacherInfo.getQualification();
        honorImages = teacherInfo.getCitation();

        // Outside state 3, the avatar comes from infoImage and is copied into image, so
        // submitInfo's avatar check passes without a new upload. In state 3, image is read
        // directly.
        if (teacherInfo.getState() != 3) {
            if (!StringUtils.isEmpty(teacherInfo.getInfoImage())) {
                ImageLoaderUtil.getInstance().loadNormalImage(context, teacherInfo.getInfoImage(), R.mipmap.default_logo_corner, CTIMainHeadPortrait);
                teacherInfo.setImage(teacherInfo.getInfoImage());
            }
        } else {
            if (!StringUtils.isEmpty(teacherInfo.getImage())) {
                ImageLoaderUtil.getInstance().loadNormalImage(context, teacherInfo.getImage(), R.mipmap.default_logo_corner, CTIMainHeadPortrait);
            }
        }


        // Any list the server omits becomes empty, so the placeholder step below still works.
        if (educationImages == null) {
            educationImages = new ArrayList<>();
        }
        if (certificationImages == null) {
            certificationImages = new ArrayList<>();
        }
        if (honorImages == null) {
            honorImages = new ArrayList<>();
        }

        // The placeholder goes back at the end of each list, so the last position is again the add
        // tile that the click listeners check for.
        educationImages.add(placeholderImage);
        certificationImages.add(placeholderImage);
        honorImages.add(placeholderImage);

        certificationAdapter.setNewData(certificationImages);
        educationAdapter.setNewData(educationImages);
        honorAdapter.setNewData(honorImages);

        // Each adapter is given the profile state along with its new data.
        certificationAdapter.setDisplayMode(teacherInfo.getState());
        educationAdapter.setDisplayMode(teacherInfo.getState());
        honorAdapter.setDisplayMode(teacherInfo.getState());
    }

    @Override
    public void initData2() {
        // Looks up the full phone record for the stored userPhone. A value starting with s gives
        // upload type 2, one starting with t gives type 1, and any other value leaves userType
        // unset.
        String userinfo = SPUtils.getInstance().getString("userPhone");
        userPhone = UserMsgDao.getInstance(this).queryPhone(userinfo);
        if (userPhone.startsWith("s")) {
            userType = "2";
        } else if (userPhone.startsWith("t")) {
            userType = "1";
        }
    }


    @Override
    public void initListeners() {
        educationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the placeholder. Tapping it opens the picker under 1003
                // unless the state is 1 or 3. Any other tap opens a preview of the list.
                if (position == adapter.getData().size() - 1 && teacherInfo.getState() != 1 && teacherInfo.getState() != 3) {
                    photoDialog = new PhotoDialog(CompleteTeacherInformationActivity.this, 1003);
                    photoDialog.show();
                } else {
                    previewImages(educationAdapter.getData(), position);
                    educationAdapter.notifyDataSetChanged();
                }
            }
        });
        certificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == adapter.getData().size() - 1 && teacherInfo.getState() != 1 && teacherInfo.getState() != 3) {
                    // The add tile of the certification list picks under 1002, which uploads with
                    // type 0.
                    photoDialog = new PhotoDialog(CompleteTeacherInformationActivity.this, 1002);
                    photoDialog.show();
                } else {
                    previewImages(certificationAdapter.getData(), position);
                    educationAdapter.notifyDataSetChanged();
                }
            }
        });
        honorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == adapter.getData().size() - 1 && teacherInfo.getState() != 1 && teacherInfo.getState() != 3) {
                    // The add tile of the honor list picks under 1001, which uploads with type 2.
                    photoDialog = new PhotoDialog(CompleteTeacherInformationActivity.this, 1001);
                    photoDialog.show();
                } else {
                    previewImages(honorAdapter.getData(), position);
                    honorAdapter.notifyDataSetChanged();
                }
            }
        });
        certificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the delete icon inside an item reacts. It asks for confirmation before
                // removing that position from the adapter's list.
                if (view.getId() == R.id.deleted) {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
                    confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            LogUtil.e("下标", position + "===");
                            // position is the value captured when the icon was tapped, not looked
                            // up again at confirmation.
                            certificationAdapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmationDialog.setDialogTitle("是否要删除此图片");
                    confirmationDialog.show();
                }
            }
        });
        honorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.deleted) {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
                    confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            LogUtil.e("下标", position + "===");
                            honorAdapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmationDialog.setDialogTitle("是否要删除此图片");
                    confirmationDialog.show();
                }
            }
        });
        educationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.deleted) {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(context);
                    confirmationDialog.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            LogUtil.e("下标", position + "===");
                            educationAdapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmationDialog.setDialogTitle("是否要删除此图片");
                    confirmationDialog.show();
                }
            }
        });
        CTIIndividualResumeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the resume at 300 characters. For example, 320 pasted characters are cut to
                // the first 300 and the cursor is moved to the end. The setText call fires this
                // watcher again with 300 characters, which takes the else branch, so the counter
                // reads 300/300.
                String content = editable.toString();
                if (content.length() > 300) {
                    CTIIndividualResumeEdt.setText(content.toString().substring(0, 300));
                    CTIIndividualResumeEdt.setSelection(300);
                    showToast("个人简介不能超过300字符哦");
                    mTxtNums.setText("300/300");
                } else {
                    mTxtNums.setText(content.length() + "/300");
                }
            }
        });
    }

    // inputType: 1002 price, 1003 school, 1005 real name, anything else picks master teachers
    private void startEditor(int requestCode, int inputType) {
        // requestCode selects the onActivityResult case that receives the answer. Each editor is
        // prefilled with the current value so it opens on what the form shows. Nothing opens while
        // teacherInfo is null.
        Bundle bundle = new Bundle();
        bundle.putInt("inputType", inputType);
        if (teacherInfo != null) {
            if (1002 == inputType) {
                bundle.putString("bigMoney", teacherInfo.getBig_money());
                bundle.putString("smallMoney", teacherInfo.getSmall_money());
                launchActivityForResult(requestCode, this, CommonEditActivity.class, bundle);
            } else if (1003 == inputType) {
                bundle.putString("school", teacherInfo.getShool_name());
                launchActivityForResult(requestCode, this, CommonEditActivity.class, bundle);
            } else if (1005 == inputType) {
                // The name is taken from the label rather than teacherInfo. The two match, because
                // the 1009 result sets both.
                bundle.putString("realName", CTIRealNameInput.getText().toString());
                launchActivityForResult(requestCode, this, CommonEditActivity.class, bundle);
            } else {
                // The chooser gets the current picks converted from ProfessorBean to ProfessorInfo
                // as JSON, in the same mChooiceInfos format it sends back, plus the from string.
                List<ProfessorInfo> linkedList = new ArrayList<>();
                if (teacherInfo.getProfessor() != null && teacherInfo.getProfessor().size() > 0) {
                    for (int i = 0; i < teacherInfo.getProfessor().size(); i++) {
                        ProfessorInfo professorInfo = new ProfessorInfo();
                        professorInfo.setName(teacherInfo.getProfessor().get(i).getName());
                        professorInfo.setId(teacherInfo.getProfessor().get(i).getProfessor_id());
                        linkedList.add(professorInfo);
                    }
                }
                bundle.putString("mChooiceInfos", JsonUtils.toJson(linkedList));
                bundle.putString("masterTeachers", teacherInfo.getFrom());
                launchActivityForResult(requestCode, this, CelebrityTeacherActivity.class, bundle);
            }
        }
    }

    private void setViewsClickable(boolean clickable) {
        // Toggles the eight selector rows together. The real name row, the avatar row and the
        // resume field are not covered here.
        CTIMainSubjectClick.setClickable(clickable);
        CTISchoolAgeClick.setClickable(clickable);
        CTIDeputySubjectsClick.setClickable(clickable);
        CTIDiscreteChoicesClick.setClickable(clickable);
        CTIPriceClick.setClickable(clickable);
        CTILadderConditionClick.setClickable(clickable);
        CTILadderStudyTeacherClick.setClickable(clickable);
        CTILadderSchoolClick.setClickable(clickable);
    }

    private void uploadImage(File file, int type) {
        // type picks the destination: 3 avatar, 1 education, 0 certification, 2 honor. userType is
        // sent with the file. A null reply returns before any list or view is touched.
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, userType, new JsonCallback<UploadImage>(this, true) {
            @Override
            public void onResponse(UploadImage data, int id) {
                super.onResponse(data, id);
                if (data == null) {
                    return;
                }
                switch (type) {
                    case 3:
                        ImageLoaderUtil.getInstance().loadNormalImage(context, data.getAddress(), R.mipmap.default_logo_corner, CTIMainHeadPortrait);
                        // Storing the address in image is what lets submitInfo's avatar check
                        // pass.
                        teacherInfo.setImage(data.getAddress());
                        break;
                    case 1: //  证书
                        // Inserts the new address just before the placeholder: [a, p] becomes [a],
                        // then [a, url], then [a, url, p]. The result is handed back through
                        // setNewData so the list refreshes.
                        educationImages = educationAdapter.getData();
                        educationImages.remove(educationImages.size() - 1);
                        educationImages.add(data.getAddress());
                        educationImages.add(placeholderImage);
                        educationAdapter.setNewData(educationImages);
                        break;
                    case 0: //资质证书
                        certificationImages = certificationAdapter.getData();
                        certificationImages.remove(certificationImages.size() - 1);
                        certificationImages.add(data.getAddress());
                        certificationImages.add(placeholderImage);
                        certificationAdapter.setNewData(certificationImages);
                        break;
                    case 2: //荣誉证书
                        honorImages = honorAdapter.getData();
                        honorImages.remove(honorImages.size() - 1);
                        honorImages.add(data.getAddress());
                        honorImages.add(placeholderImage);
                        honorAdapter.setNewData(honorImages);
                        break;
                }
                LogUtil.tag("图片上传", data.toString());
            }
        });
    }

    private void submitInfo(String url) {
        // Checks fields in a fixed order and stops at the first missing one with a toast. The
        // checks run before any list is changed, so a failed check leaves the image lists with
        // their placeholders.
        if (TextUtils.isEmpty(teacherInfo.getImage())) {
            showToast("请添加老师头像");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getTruename())) {
            showToast("请填写您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getFirst_category())) {
            showToast("请选择类别");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getCategory_id()) || TextUtils.isEmpty(teacherInfo.getCategory_name())) {
            showToast("请选择主科目课程");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getAge())) {
            showToast("请选择您的教龄");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getBig_money())) {
            showToast("请输入课时价格");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getSmall_money())) {
            showToast("请输入课时价格");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getCondition())) {
            showToast("请选择目前身份状况");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getShool_name())) {
            showToast("请输入学校名称");
            return;
        }
        if (TextUtils.isEmpty(teacherInfo.getFrom())) {
            showToast("请输入师从名师");
            return;
        }
        // The resume is read from the text field here, and this is the only place the class sets
        // content.
        String IndividualResume = CTIIndividualResumeEdt.getText().toString();
        if (TextUtils.isEmpty(IndividualResume)) {
            showToast("请输入您的个人简介");
            return;
        } else {
            teacherInfo.setContent(IndividualResume);
        }
        // A size of 1 means only the placeholder is left, so at least one real education image and
        // one honor image are required. Qualification images are not checked.
        if (educationAdapter.getData().size() <= 1) {
            showToast("请添加学历证书或者学生证");
            return;
        }
        if (honorAdapter.getData().size() <= 1) {
            showToast("请添加获奖证书或者机构荣誉");
            return;
        }
        // Required fields are put into the map unconditionally. relation, sub_category and the
        // three image lists are added only when non-empty, and the lists are serialized as JSON
        // arrays.
        HashMap<String, String> params = new HashMap<>();
        params.put("truename", teacherInfo.getTruename());
        params.put("small_money", teacherInfo.getSmall_money());
        params.put("image", teacherInfo.getImage());
        params.put("big_money", teacherInfo.getBig_money());
        params.put("shool_name", teacherInfo.getShool_name());
        params.put("from", teacherInfo.getFrom());
        if (teacherInfo.getRelation() != null && teacherInfo.getRelation().size() > 0) {
            params.put("relation", JsonUtils.toJson(teacherInfo.getRelation()));
        }
        params.put("category_name", teacherInfo.getCategory_name());
        if (!StringUtils.isEmpty(teacherInfo.getSub_category())) {
            params.put("sub_category", teacherInfo.getSub_category());
        }
        params.put("first_category", teacherInfo.getFirst_category());
        params.put("age", teacherInfo.getAge());
        params.put("first_category_name", teacherInfo.getFirst_category_name());
        params.put("content", teacherInfo.getContent());
        // Strips the placeholders from the adapter lists in place. Both callbacks below then call
        // fillForm, which appends them again.
        collectCertificates();
        collectCitations();
        collectQualifications();
        if (teacherInfo.getCertificate() != null && teacherInfo.getCertificate().size() > 0) {
            params.put("certificate", JsonUtils.toJson(teacherInfo.getCertificate()));
        }
        if (teacherInfo.getQualification() != null && teacherInfo.getQualification().size() > 0) {
            params.put("qualification", JsonUtils.toJson(teacherInfo.getQualification()));
        }
        if (teacherInfo.getCitation() != null && teacherInfo.getCitation().size() > 0) {
            params.put("citation", JsonUtils.toJson(teacherInfo.getCitation()));
        }
        params.put("category_id", teacherInfo.getCategory_id());
        params.put("condition", teacherInfo.getCondition());
        LogUtil.tag("打印入住信息", params.toString());
        HttpRequest.getInstance().post(url, params, "入驻", new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String data, int id) {
                // On success the form is refilled, state 1 is recorded locally and in SPUtils, the
                // form is locked, RESULT_OK is reported to the caller, member info is refreshed
                // and the screen closes.
                super.onResponse(data, id);
                showToast("资料已提交,等待审核");
                fillForm();
                teacherInfo.setState(1);
                SPUtils.getInstance().put("state", teacherInfo.getState());
                releaseCourse.setVisibility(View.GONE);
                setViewsClickable(false);
                setResult(RESULT_OK);
                loadMemberInfo();
                finishCurrent();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On error only fillForm runs, which restores the placeholders and leaves the form
                // editable for another try.
                super.onError(call, e, id);
                fillForm();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_teacher_information;
    }

    /**
     * 预览图片
     */
    private void previewImages(List<String> images, int position) {
        // Removes the placeholder so the preview gets only real images, then appends it again. For
        // example, [a, b, p] is previewed as [a, b] and then restored to [a, b, p].
        images.remove(images.size() - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("images", (ArrayList<String>) images);
        launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.dialog_enter, R.anim.dialog_exit);
        images.add(images.size(), placeholderImage);
    }
}
