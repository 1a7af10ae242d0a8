/*
 * Lets a teacher edit a profile that is already on file and resubmit it for review. The form
 * starts from either the serializable "info" extra (copyOriginalInfo) or, when there are no
 * extras, a server fetch (loadUpdatingInfo). Either way fillForm pushes editInfo into the views
 * and the three image adapters. Picker screens and photo dialogs report back through
 * onActivityResult, which writes into editInfo or uploads images into the adapters' lists. Each of
 * those lists ends with a placeholder "add" tile, which submit strips before posting the validated
 * fields.
 */
package com.mivorix.ladderplayer.activity.teacher;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.Entity.CompleteTeacherInformation;
import com.mivorix.ladderplayer.Entity.CoursesClassification;
import com.mivorix.ladderplayer.Entity.CurrentStatus;
import com.mivorix.ladderplayer.Entity.EditTeacherInformation;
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
import com.mivorix.ladderplayer.util.APPUtil;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.LogUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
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
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

//资料信息编辑（修改）界面
public class InformationUpdateEditActivity extends BaseActivity
{
    /**
     * Working copy of the profile that submit reads from; loadUpdatingInfo replaces the whole
     * object with the server's copy.
     */
    private EditTeacherInformation editInfo;
    /**
     * Holds the education-certificate images; its tiles open photo requests 1003, which upload as
     * type 1 back into this list.
     */
    private CompleteTeacherAdapter certificateAdapter;
    /**
     * Holds the qualification images; its tiles open photo requests 1002, which upload as type 0
     * back into this list.
     */
    private CompleteTeacherAdapter qualificationAdapter;
    /**
     * Holds the award images; its tiles open photo requests 1001, which upload as type 2 back into
     * this list.
     */
    private CompleteTeacherAdapter citationAdapter;
    /**
     * Top-level categories from loadCategories; stays null until that response arrives, and the
     * deputy-subject click skips its lookup while it is null.
     */
    private List<CoursesClassification> categories = null;
    private PhotoDialog photoDialog;
    private TeacherAutoDialog autoDialog;
    /**
     * True when the activity was started with extras; after a successful submit it also opens
     * InformationUpdatingActivity.
     */
    private boolean isEditMode;
    private CompleteTeacherInformation originalInfo;
    private String imageUrl;
    /**
     * Status choices built by loadCurrentStatus and handed to TeacherSettledDialog; the list
     * starts empty and fills in only after the request returns.
     */
    private List<CoursesClassification> statusList = null;
    private TeacherSettledDialog settledDialog;
    /**
     * The three lists below are the same objects the adapters display, so adding to or removing
     * from them changes what is shown once the adapter is refreshed.
     */
    private List<String> qualifications = null;
    private List<String> citations = null;
    private List<String> certificates = null;
    /**
     * Address of the "add" tile image, resolved in initView; every image list keeps it as its last
     * element.
     */
    private String placeholderImage = "";
    private List<LocalMedia> selectedMedia = null;
    private String firstCategoryName; //主分类名称
    /**
     * Sent with each upload: "2" or "1" depending on the stored phone's prefix, and left null when
     * neither prefix matches.
     */
    private String userType;
    private String userPhone;
    /**
     * Shows the two prices as "big元/small元", e.g. "200元/120元".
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
    TextView CTIDiscreteChoices; //离散课类别
    @BindView(R.id.CTIDiscreteChoicesClick)
    RelativeLayout CTIDiscreteChoicesClick;
    @BindView(R.id.CTIDiscreteChoicesInput)
    TextView CTIDiscreteChoicesInput; //离散课类别内容
    @BindView(R.id.CTIGraduateInstitutions)
    TextView CTIGraduateInstitutions;
    @BindView(R.id.CTIHonorCertificates)
    TextView CTIHonorCertificates; //获取奖状
    @BindView(R.id.CTIIndividualResume)
    TextView CTIIndividualResume;
    @BindView(R.id.CTIIndividualResumeClick)
    RelativeLayout CTIIndividualResumeClick; //个人简介
    @BindView(R.id.CTIIndividualResumeEdt)
    EditText CTIIndividualResumeEdt; //个人简介的输入框
    @BindView(R.id.CTILadderConditionClick)
    RelativeLayout CTILadderConditionClick; //目前身份状况
    @BindView(R.id.CTILadderEducationClick)
    RelativeLayout CTILadderEducationClick; //学历证书
    @BindView(R.id.CTILadderEducationList)
    RecyclerView CTILadderEducationList; //学历证书-列表
    @BindView(R.id.CTILadderHonorCertificatesClick)
    RelativeLayout CTILadderHonorCertificatesClick;
    @BindView(R.id.CTILadderHonorCertificatesList)
    RecyclerView CTILadderHonorCertificatesList;
    @BindView(R.id.CTILadderSchoolClick)
    RelativeLayout CTILadderSchoolClick; //毕业院校
    @BindView(R.id.CTILadderStudyTeacherClick)
    RelativeLayout CTILadderStudyTeacherClick; //师从名师
    @BindView(R.id.CTILadderTeacherCertificationClick)
    RelativeLayout CTILadderTeacherCertificationClick;
    @BindView(R.id.CTILadderTeacherCertificationList)
    RecyclerView CTILadderTeacherCertificationList;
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
    Button releaseCourse; //提交按钮
    @BindView(R.id.releaseCourseRecycle)
    RelativeLayout releaseCourseRecycle;
    @BindView(R.id.mTips)
    TextView mTips;
    @BindView(R.id.mTxtNums)
    TextView mTxtNums;
    @BindView(R.id.mNameTips)     TextView mNameTips;
    @BindView(R.id.mCategoryTips)
    TextView mCategoryTips;
    @BindView(R.id.mSchoolTips)
    TextView mSchoolTips;
    @BindView(R.id.mMainTips)
    TextView mMainTips;
    /**
     * Second-level subjects of the chosen category; the deputy-subject click overwrites it only
     * when a category id matches, otherwise the previous value is reused.
     */
    private List<CoursesClassification> subCategories = null; //二级分类

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_information_update_edit;
    }

    @Override
    public void initView() {
        // The recycle section stays hidden on this screen; submission goes through the title bar's
        // right-hand text as well as the button.
        releaseCourseRecycle.setVisibility(View.GONE);
        headline.setTitle(getString(R.string.teacher_edit));
        headline.setRightTextResource2("提交");
        headline.setRightTextSize(14);
        headline.setRightTextColor(R.color.deep_blue);
        // Resizes the title bar's right-hand text view to wrap its content, so the text set just
        // above determines its size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headline.findViewById(R.id.vc_headline_opera_text).getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        headline.findViewById(R.id.vc_headline_opera_text).setLayoutParams(layoutParams);

        editInfo = new EditTeacherInformation();
        subCategories = new ArrayList<>();
        // The placeholder is resolved before the lists are built so that each list starts as
        // exactly one "add" tile.
        placeholderImage = APPUtil.getMipmap(this, R.mipmap.add_btn);
        selectedMedia = new ArrayList<>();
        certificates = new ArrayList<>();
        qualifications = new ArrayList<>();
        citations = new ArrayList<>();
        certificates.add(placeholderImage);
        qualifications.add(placeholderImage);
        citations.add(placeholderImage);

        certificateAdapter = new CompleteTeacherAdapter(certificates);
        qualificationAdapter = new CompleteTeacherAdapter(qualifications);
        citationAdapter = new CompleteTeacherAdapter(citations);

        CTILadderEducationList.setAdapter(certificateAdapter);
        CTILadderTeacherCertificationList.setAdapter(qualificationAdapter);
        CTILadderHonorCertificatesList.setAdapter(citationAdapter);

        statusList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();

        // The four locked fields get fixed notices; the matching click cases below only show a
        // toast instead of opening an editor.
        mNameTips.setText("*已审核，真实姓名不能修改");
        mCategoryTips.setText("*已审核，主分类不能修改");
        mMainTips.setText("*已审核，主科目不能修改");
        mSchoolTips.setText("*已审核，毕业院校不能修改");

        // Both lists are fetched in either mode and arrive asynchronously, so the status dialog
        // and subject picker can be opened before their data is present.
        loadCurrentStatus();
        loadCategories();
        // Any extras at all select edit mode; the profile is then taken from the "info" extra,
        // otherwise it is requested from the server.
        if (bundle != null)
        {
            isEditMode = true;
            originalInfo = (CompleteTeacherInformation) bundle.getSerializable("info");
            mTips.setVisibility(View.VISIBLE);
            copyOriginalInfo();
        } else
        {
            loadUpdatingInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            List<LocalMedia> localMedia;
            String cutPath;
            switch (requestCode) {
                // Award photos: every picked image is uploaded on its own as type 2, so the list
                // grows in the order the upload responses arrive.
                case 1001:
                    cutPath = "";
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia1 : localMedia) {
                        // Path priority: on API 29 and later the Android-Q copy path is used;
                        // below that a compressed path wins over a cropped one, and the original
                        // path is the fallback.
                        if (Build.VERSION.SDK_INT >= 29) {
                            cutPath = localMedia1.getAndroidQToPath();
                        } else if (localMedia1.isCompressed()) {
                            cutPath = localMedia1.getCompressPath();
                        } else if (localMedia1.isCut()) {
                            cutPath = localMedia1.getCutPath();
                        } else {
                            cutPath = localMedia1.getPath();
                        }
                        uploadImage(new File(cutPath), 2);
                    }
                    break;
                // Qualification photos, uploaded as type 0.
                case 1002:
                    cutPath = "";
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia2 : localMedia) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            cutPath = localMedia2.getAndroidQToPath();
                        } else if (localMedia2.isCompressed()) {
                            cutPath = localMedia2.getCompressPath();
                        } else if (localMedia2.isCut()) {
                            cutPath = localMedia2.getCutPath();
                        } else {
                            cutPath = localMedia2.getPath();
                        }
                        uploadImage(new File(cutPath), 0);
                    }
                    break;
                // Education-certificate photos, uploaded as type 1.
                case 1003:
                    cutPath = "";
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia3 : localMedia) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            cutPath = localMedia3.getAndroidQToPath();
                        } else if (localMedia3.isCompressed()) {
                            cutPath = localMedia3.getCompressPath();
                        } else if (localMedia3.isCut()) {
                            cutPath = localMedia3.getCutPath();
                        } else {
                            cutPath = localMedia3.getPath();
                        }
                        uploadImage(new File(cutPath), 1);
                    }
                    break;
                case 1004:
                    //价格
                    if (data != null) {
                        // CommonEditActivity returns both prices as strings; they are stored
                        // unchanged and shown joined, e.g. "200" and "120" become "200元/120元".
                        String big = data.getStringExtra("bigClass");
                        String small = data.getStringExtra("smallClass");
                        editInfo.setBig_money(big);
                        editInfo.setSmall_money(small);
                        CTIRMB.setText(big + "元/" + small + "元");
                    }
                    break;
                case 1005:
                    //毕业院校
                    if(data == null){
                        // Returning here skips nothing else, since each case ends the method
                        // anyway.
                        return;
                    }
                    String universityName = data.getStringExtra("school");
                    CTIUniversity.setText(universityName);
                    editInfo.setShool_name(universityName);
                    break;
                // The chosen teachers come back twice: as display text plus an id string
                // ("master", "fromId"), and as a JSON array that rebuilds editInfo's professor
                // list.
                case 1006:
                    //师从名师
                    if (data != null) {
                        String master = data.getStringExtra("master");
                        editInfo.setFrom(master);
                        String fromId = data.getStringExtra("fromId");
                        editInfo.setRelation(fromId);
                        CTIStudyWithTeacherName.setText(master);
                        if (editInfo.getProfessor() == null) {
                            editInfo.setProfessor(new ArrayList<>());
                        }
                        // Cleared before rebuilding so that teachers deselected in the picker do
                        // not linger; each ProfessorInfo becomes a ProfessorBean with its name and
                        // id.
                        editInfo.getProfessor().clear();
                        List<ProfessorInfo> maseterList=JsonUtils.fromJsonArrayList(data.getStringExtra("mChooiceInfos"),
                                ProfessorInfo.class);
                        for (int i=0;i<maseterList.size();i++){
                            CompleteTeacherInformation.ProfessorBean info = new CompleteTeacherInformation.ProfessorBean();
                            info.setName(maseterList.get(i).getName());
                            info.setProfessor_id(maseterList.get(i).getId());
                            editInfo.getProfessor().add(info);
                        }

                    }
                    break;
                // Avatar photo from the title-row dialog; uploaded as type 3, which also sets
                // editInfo's image.
                case 1007:
                    cutPath = "";
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia5 : localMedia) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            cutPath = localMedia5.getAndroidQToPath();
                        } else if (localMedia5.isCompressed()) {
                            cutPath = localMedia5.getCompressPath();
                        } else if (localMedia5.isCut()) {
                            cutPath = localMedia5.getCutPath();
                        } else {
                            cutPath = localMedia5.getPath();
                        }
                        uploadImage(new File(cutPath), 3);
                    }
                    break;
                // The sub-category string is stored with commas, as the server takes it, and shown
                // with "、", e.g. "a,b" is displayed as "a、b".
                case 1008:
                    if (data != null) {
                        String subCategory = data.getStringExtra("subCategory");
                        editInfo.setSub_category(subCategory);
                        subCategory = subCategory.replace(",", "、");
                        LogUtil.tag("副科目", "subCategory:" + subCategory);
                        CTIDeputySubjectsInput.setText(subCategory);
                    }
                    break;
                case 1009:
                    if (data != null) {
                        String realName = data.getStringExtra("realName");
                        CTIRealNameInput.setText(realName);
                        editInfo.setTruename(realName);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so that the flag is already in place while the base class
        // runs its creation steps.
        titleBarEnabled = true;
        super.onCreate(savedInstanceState);
        // Fills every @BindView field of this activity from the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture library's cached image files for this app when the screen goes away.
        PictureFileUtils.deleteCacheDirFile(activity, PictureMimeType.ofImage());
    }

    @Override
    public void loadData() {

    }

    /**
     * Locked fields (real name, category, main subject, school) only explain with a toast that
     * they cannot change; the other ids open editors or submit.
     */
    @OnClick({R.id.CTIDiscreteChoicesClick, R.id.CTIMainSubjectClick, R.id.CTIDeputySubjectsClick, R.id.CTISchoolAgeClick,
            R.id.CTIPriceClick, R.id.CTILadderConditionClick, R.id.CTILadderSchoolClick, R.id.CTILadderStudyTeacherClick,
            R.id.releaseCourse, R.id.CTILadderUserTx, R.id.CTIRealNameInput, R.id.mTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.CTI_real_name_input:
                ToastUtils.showShort(this,"真实姓名不支持修改更新哦");
                break;
            case R.id.CTI_discrete_choices_click:
                ToastUtils.showShort(this,"陪练类别不支持修改哦");
                break;
            case R.id.CTI_main_subject_click:
                ToastUtils.showShort(this,"主科目不支持修改哦");
                break;
            case R.id.CTI_deputy_subjects_click:
                // A deputy subject needs a category and a main subject shown first; both checks
                // read the form text, not editInfo.
                if (StringUtils.isEmpty(CTIDiscreteChoicesInput.getText().toString())) {
                    showToast("请选择类别");
                    return;
                }
                if (StringUtils.isEmpty(CTIMainSubjectInput.getText().toString())) {
                    showToast("请选择主科目");
                    return;
                }
                // Finds the category whose id equals editInfo's first_category and takes its
                // children as the subjects offered. If categories has not loaded or nothing
                // matches, the earlier value remains, which starts as an empty list and leads to
                // the "no subjects" toast.
                if (categories != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getId().equals(editInfo.getFirst_category())) {
                            subCategories = categories.get(i).getData();
                        }
                    }
                }
                if (subCategories!=null && subCategories.size()>0){
                    Bundle mchooice=new Bundle();
                    // The picker receives the candidates as JSON, the current comma list so it can
                    // preselect, and the main subject name; its answer returns under 1008.
                    mchooice.putString("classificationsItem", JsonUtils.toJson(subCategories));
                    mchooice.putString("subjectList",editInfo.getSub_category());
                    mchooice.putString("categoryName",CTIMainSubjectInput.getText().toString());
                    launchActivityForResult(1008, this, SubjectChooseActivity.class, mchooice);
                }else {
                    showToast("该类别暂无科目");
                }
                break;
            case R.id.CTI_school_age_click:
                // Offers teaching ages from 1年 to 40年. Picking "5年" shows "5年" and stores "5",
                // since the suffix is stripped before saving.
                List<String> mAge = new ArrayList<>();
                for (int i = 1; i <= 40; i++) {
                    mAge.add(i + "年");
                }
                autoDialog = new TeacherAutoDialog(activity, mAge);
                autoDialog.show();
                autoDialog.setOnCategoryIDClickListener(new TeacherAutoDialog.OnCategoryIDClickListener() {
                    @Override
                    public void setCategoryIDClick(String categoryName, String type) {
                        CTISchoolAgeInput.setText(type);
                        type = type.replace("年", "");
                        editInfo.setAge(type);
                    }
                });
                break;
            case R.id.CTI_price_click:
                // Opens the price editor (input type 1002) with the current prices; the result
                // comes back under request 1004.
                launchEditor(1004, 1002);
                break;
            case R.id.CTI_ladder_condition_click:
                //目前身份
                settledDialog = new TeacherSettledDialog(activity, statusList, CTITeacherStatus, editInfo,1);
                settledDialog.show();
                break;
            case R.id.CTI_ladder_user_tx:
                //上传个人头像
                photoDialog = new PhotoDialog(activity, 1007, true);
                photoDialog.show();
                break;
            case R.id.CTI_ladder_school_click:
                ToastUtils.showShort(this,"毕业院校不支持修改更新哦");
                break;
            case R.id.CTI_ladder_study_teacher_click:
                //师从名师
                launchEditor(1006, 1004);
                break;
            case R.id.release_course:
                //提交
                submit(Constant.UPDATE_TEACHER_INFO);
                break;
            case R.id.m_tips:
                mTips.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    //填充表单
    private void fillForm() {
        firstCategoryName = editInfo.getFirst_category_name();
        CTIRealNameInput.setText(editInfo.getTruename());
        CTIDiscreteChoicesInput.setText(editInfo.getFirst_category_name());
        CTIMainSubjectInput.setText(editInfo.getCategory_name());
        CTIDeputySubjectsInput.setText(editInfo.getSub_category());
        // Age is stored without the unit, so "5" is shown as "5年".
        CTISchoolAgeInput.setText(editInfo.getAge() + "年");
        CTIRMB.setText(editInfo.getBig_money() + "元/" + editInfo.getSmall_money() + "元");
        String schoolName = editInfo.getShool_name();
        CTIUniversity.setText(schoolName);
        String master = editInfo.getFrom();
        CTIStudyWithTeacherName.setText(master);
        CTIIndividualResumeEdt.setText(editInfo.getContent());
        CTITeacherStatus.setText(editInfo.getCondition());
        certificates = editInfo.getCertificate();
        qualifications = editInfo.getQualification();
        citations = editInfo.getCitation();
        if (!StringUtils.isEmpty(editInfo.getImage())) {
            ImageLoaderUtil.getInstance().loadNormalImage(context, editInfo.getImage(), R.mipmap.avatar_android, CTIMainHeadPortrait);
        }
        if (certificates == null) certificates = new ArrayList<>();
        if (qualifications == null) qualifications = new ArrayList<>();
        if (citations == null) citations = new ArrayList<>();
        certificates.add(placeholderImage);
        qualifications.add(placeholderImage);
        citations.add(placeholderImage);
        qualificationAdapter.setNewData(qualifications);
        certificateAdapter.setNewData(certificates);
        citationAdapter.setNewData(citations);
        qualificationAdapter.setDisplayMode(editInfo.getBakState());
        certificateAdapter.setDisplayMode(editInfo.getBakState());
        citationAdapter.setDisplayMode(editInfo.getBakState());
    }

    //加载分类数据
    private void loadCategories() {
        HttpRequest.getInstance().get(Constant.CATEGORY_NEWINDEX, new HashMap<>(), new JsonCallback<List<CoursesClassification>>(this, true) {
            @Override
            public void onResponse(List<CoursesClassification> entity, int id) {
                super.onResponse(entity, id);
                categories = entity;
            }
        });
    }

    //加载目前身份状况列表
    private void loadCurrentStatus() {
        // Uses a plain string callback and checks errcode itself. Only errcode 0 turns the "data"
        // strings into unselected CoursesClassification entries appended to statusList; network
        // errors are ignored.
        OkHttpUtils.get().url(Constant.CURRENT_STAES).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("errcode") == 0) {
                        CurrentStatus currentStatus = JsonUtils.fromJson(response, CurrentStatus.class);
                        for (int i = 0; i < currentStatus.getData().size(); i++) {
                            CoursesClassification coursesClassification = new CoursesClassification();
                            coursesClassification.setCategory_name(currentStatus.getData().get(i));
                            coursesClassification.setSelect(false);
                            statusList.add(coursesClassification);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //保存学历证明列表
    private void saveCertificates() {
        // With an empty adapter nothing is saved, and editInfo keeps whatever list it held before.
        if (certificateAdapter.getData().size() > 0) {
            List<String> certificates = new ArrayList<>(certificateAdapter.getData());
            // The last element is dropped on the assumption that it is the placeholder tile, so
            // only real addresses reach editInfo. This edits a copy, so the adapter's own list
            // keeps its "add" tile.
            certificates.remove(certificates.size() - 1);
            editInfo.setCertificate(certificates);
        }
    }

    //保存获奖证书
    private void saveCitations() {
        // Same as saveCertificates: a copy without its last (placeholder) element replaces
        // editInfo's award list.
        if (citationAdapter.getData().size() > 0) {
            List<String> citations = new ArrayList<>(citationAdapter.getData());
            citations.remove(citations.size() - 1);
            editInfo.setCitation(citations);
        }
    }

    //刷新用户信息
    private void refreshUserInfo() {
        // Run after a successful submit so that the locally cached user info reflects the
        // resubmitted profile.
        HttpRequest.getInstance().post(Constant.GET_MEMBER_INFO, new HashMap<>(), new JsonCallback<RegisterData>(this, false) {
            @Override
            public void onResponse(RegisterData obj, int id) {
                super.onResponse(obj, id);
                SPUtils.getInstance().setUserInfo(obj);
            }
        });
    }

    //保存资质证书
    private void saveQualifications() {
        // Same as saveCertificates, for qualifications; unlike the other two lists, submit does
        // not require any qualification image.
        if (qualificationAdapter.getData().size() > 0) {
            List<String> qualifications = new ArrayList<>(qualificationAdapter.getData());
            qualifications.remove(qualifications.size() - 1);
            editInfo.setQualification(qualifications);
        }
    }

    /**
     * Used when there are no extras; a null response leaves the blank editInfo and empty form in
     * place.
     */
    private void loadUpdatingInfo() {
        HttpRequest.getInstance().get(Constant.GET_UPDATEING_INFO, new HashMap<>(), new JsonCallback<EditTeacherInformation>(this, true) {
            @Override
            public void onResponse(EditTeacherInformation entity, int id) {
                super.onResponse(entity, id);
                if (entity != null) {
                    editInfo = entity;
                    fillForm();
                }
            }
        });
    }

    //复制源数据
    private void copyOriginalInfo() {
        editInfo.setImage(originalInfo.getImage());
        editInfo.setTruename(originalInfo.getTruename());
        editInfo.setFirst_category(originalInfo.getFirst_category());
        editInfo.setFirst_category_name(originalInfo.getFirst_category_name());
        editInfo.setCategory_name(originalInfo.getCategory_name());
        editInfo.setCategory_id(originalInfo.getCategory_id());
        editInfo.setSub_category(originalInfo.getSub_category());
        editInfo.setAge(originalInfo.getAge());
        editInfo.setBig_money(originalInfo.getBig_money());
        editInfo.setSmall_money(originalInfo.getSmall_money());
        editInfo.setShool_name(originalInfo.getShool_name());
        editInfo.setFrom(originalInfo.getFrom());
        editInfo.setContent(originalInfo.getContent());
        editInfo.setCondition(originalInfo.getCondition());
        editInfo.setQualification(originalInfo.getQualification());
        editInfo.setCitation(originalInfo.getCitation());
        editInfo.setCertificate(originalInfo.getCertificate());
        editInfo.setBakState(originalInfo.getBakState());
        editInfo.setInfoImage(originalInfo.getInfoImage());
        editInfo.setRemarks(originalInfo.getRemarks());
        // Builds relation as the professor ids joined by commas, e.g. ids 12 and 15 give "12,15".
        // With no professors, relation stays unset and submit sends "".
        if (originalInfo.getProfessor() != null
                && originalInfo.getProfessor().size() > 0) {
            editInfo.setProfessor(originalInfo.getProfessor());
            StringBuffer idBuffer = new StringBuffer();
            for (int i = 0; i < originalInfo.getProfessor().size(); i++) {
                idBuffer.append(originalInfo.getProfessor().get(i).getProfessor_id());
                if (i != originalInfo.getProfessor().size() - 1) {
                    idBuffer.append(",");
                }
            }
            editInfo.setRelation(idBuffer.toString());
        }
        fillForm();
    }

    @Override
    public void initData2(){
        // Looks up the stored phone in the local user table; the first character decides userType,
        // so any other prefix leaves it null.
        String phone = SPUtils.getInstance().getString("userPhone");
        userPhone = UserMsgDao.getInstance(this).queryPhone(phone);
        if (userPhone.startsWith("s")) {
            userType = "2";
        } else if (userPhone.startsWith("t")) {
            userType = "1";
        }
    }

    @Override
    public void initListeners() {
        certificateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is always the placeholder, so tapping it opens the photo
                // dialog (1003 uploads as certificate type 1); any other position previews the
                // images.
                if (position == adapter.getData().size() - 1) {
                    photoDialog = new PhotoDialog(InformationUpdateEditActivity.this, 1003);
                    photoDialog.show();
                } else {
                    previewImage(certificateAdapter.getData(), position);
                    certificateAdapter.notifyDataSetChanged();
                }
            }
        });
        qualificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder tap here uses 1002, which onActivityResult uploads as qualification
                // type 0.
                if (position == adapter.getData().size() - 1) {
                    photoDialog = new PhotoDialog(InformationUpdateEditActivity.this, 1002);
                    photoDialog.show();
                } else {
                    previewImage(qualificationAdapter.getData(), position);
                    certificateAdapter.notifyDataSetChanged();
                }
            }
        });
        citationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder tap here uses 1001, which uploads as award type 2.
                if (position == adapter.getData().size() - 1) {
                    photoDialog = new PhotoDialog(InformationUpdateEditActivity.this, 1001);
                    photoDialog.show();
                } else {
                    previewImage(citationAdapter.getData(), position);
                    citationAdapter.notifyDataSetChanged();
                }
            }
        });
        qualificationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item's delete icon acts; after confirmation the item at the tapped
                // position is removed from the adapter's list.
                if (view.getId() == R.id.adapterCommonItemDelete) {
                    ConfirmationDialog confirmation = new ConfirmationDialog(context);
                    confirmation.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            qualificationAdapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmation.setDialogTitle("是否要删除此图片");
                    confirmation.show();

                }
            }
        });
        citationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.adapterCommonItemDelete) {
                    ConfirmationDialog confirmation = new ConfirmationDialog(context);
                    confirmation.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            citationAdapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmation.setDialogTitle("是否要删除此图片");
                    confirmation.show();
                }
            }
        });
        certificateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.adapterCommonItemDelete) {
                    ConfirmationDialog confirmation = new ConfirmationDialog(context);
                    confirmation.addOnClick(new ConfirmationDialog.OnDialogClick() {
                        @Override
                        public void onSure() {
                            certificateAdapter.remove(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmation.setDialogTitle("是否要删除此图片");
                    confirmation.show();
                }
            }
        });
        CTIIndividualResumeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String resume = s.toString();
                if (resume.length() > 300) {
                    CTIIndividualResumeEdt.setText(resume.toString().substring(0, 300));
                    CTIIndividualResumeEdt.setSelection(300);
                    showToast("个人简介不能超过300字符哦");
                    mTxtNums.setText("300/300");
                } else {
                    mTxtNums.setText(resume.length() + "/300");
                }
            }
        });
        // The title bar's "提交" text submits exactly like the release button.
        headline.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(Constant.UPDATE_TEACHER_INFO);
            }
        });
    }

    //跳转编辑
    private void launchEditor(int requestCode, int inputType) {
        // inputType picks the extras: 1002 passes the prices, 1003 the school, 1005 the real name,
        // and any other value opens the teacher picker. A null editInfo launches nothing.
        Bundle bundle = new Bundle();
        bundle.putInt("inputType", inputType);
        if (editInfo != null) {
            if (1002 == inputType) {
                bundle.putString("bigMoney", editInfo.getBig_money());
                bundle.putString("smallMoney", editInfo.getSmall_money());
                launchActivityForResult(requestCode, this, CommonEditActivity.class, bundle);
            } else if (1003 == inputType) {
                bundle.putString("school", editInfo.getShool_name());
                launchActivityForResult(requestCode, this, CommonEditActivity.class, bundle);
            } else if (1005 == inputType) {
                bundle.putString("realName", CTIRealNameInput.getText().toString());
                launchActivityForResult(requestCode, this, CommonEditActivity.class, bundle);
            } else {
                // Rebuilds the current teachers as ProfessorInfo for preselection. Each uses
                // professor_id when present, otherwise the bean's own id.
                List<ProfessorInfo> chooiceInfos = new ArrayList<>();
                if (editInfo.getProfessor()!=null && editInfo.getProfessor().size()>0){
                    for (int i=0;i<editInfo.getProfessor().size();i++){
                        ProfessorInfo professorInfo = new ProfessorInfo();
                        professorInfo.setName(editInfo.getProfessor().get(i).getName());
                        if (StringUtils.isEmpty(editInfo.getProfessor().get(i).getProfessor_id())){
                            professorInfo.setId(editInfo.getProfessor().get(i).getId());
                        }else {
                            professorInfo.setId(editInfo.getProfessor().get(i).getProfessor_id());
                        }
                        chooiceInfos.add(professorInfo);
                    }
                }
                bundle.putString("mChooiceInfos",JsonUtils.toJson(chooiceInfos));
                bundle.putString("masterTeachers", editInfo.getFrom());
                bundle.putSerializable("info", editInfo);
                launchActivityForResult( requestCode, this, CelebrityTeacherActivity.class, bundle);
            }
        }
    }

    //type 0:资质证书 1:学历证书 2:获奖证书 3:头像
    private void uploadImage(File file, int type) {
        // Posts the file along with userType; a null result ends the callback without touching any
        // list.
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, userType, new JsonCallback<UploadImage>(this, true) {
            @Override
            public void onResponse(UploadImage obj, int id) {
                super.onResponse(obj, id);
                if (obj == null) return;
                switch (type) {
                    case 0:
                        // Works on the adapter's own list: drops the placeholder, appends the new
                        // address and re-adds the placeholder, e.g. [a, +] becomes [a, b, +]. The
                        // list is then given back to the adapter to redraw.
                        qualifications = qualificationAdapter.getData();
                        qualifications.remove(qualifications.size() - 1);
                        qualifications.add(obj.getAddress());
                        qualifications.add(placeholderImage);
                        qualificationAdapter.setNewData(qualifications);
                        break;
                    case 1:
                        certificates = certificateAdapter.getData();
                        certificates.remove(certificates.size() - 1);
                        certificates.add(obj.getAddress());
                        certificates.add(placeholderImage);
                        certificateAdapter.setNewData(certificates);
                        break;
                    case 2:
                        citations = citationAdapter.getData();
                        citations.remove(citations.size() - 1);
                        citations.add(obj.getAddress());
                        citations.add(placeholderImage);
                        citationAdapter.setNewData(citations);
                        break;
                    // The uploaded address becomes editInfo's image, which is the first thing
                    // submit requires; the header view shows it right away.
                    case 3:
                        ImageLoaderUtil.getInstance().loadNormalImage(context, obj.getAddress(), R.mipmap.avatar_android, CTIMainHeadPortrait);
                        imageUrl = obj.getAddress();
                        editInfo.setImage(obj.getAddress());
                    default:
                        break;
                }
            }
        });
    }

    //提交
    private void submit(String url) {
        // Checks run in order and stop at the first missing field with a toast, so the user sees
        // one problem at a time.
        if (TextUtils.isEmpty(editInfo.getImage())) {
            showToast("请添加老师头像");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getTruename())) {
            showToast("请填写您的真实姓名");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getFirst_category())) {
            showToast("请选择类别");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getCategory_name())) {
            showToast("请选择主科目课程");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getAge())) {
            showToast("请选择您的教龄");
            return;
        }  if (TextUtils.isEmpty(editInfo.getBig_money())) {
            showToast("请输入课时价格");
            return;
        }  if (TextUtils.isEmpty(editInfo.getSmall_money())) {
            showToast("请输入课时价格");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getCondition())) {
            showToast("请选择目前身份状况");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getShool_name())) {
            showToast("请输入学校名称");
            return;
        }
        if (TextUtils.isEmpty(editInfo.getFrom())) {
            showToast("请输入师从名师");
            return;
        }
        // The résumé is taken from the text box rather than editInfo, so typed changes are saved
        // into content here.
        String introduct = CTIIndividualResumeEdt.getText().toString();
        if (TextUtils.isEmpty(introduct)) {
            showToast("请输入您的个人简介");
            return;
        }

        editInfo.setContent(introduct);

        // A size of one means only the placeholder is left, so at least one real education
        // certificate and one award image are required.
        if (certificateAdapter.getData().size() <= 1) {
            showToast("请添加学历证书或者学生证");
            return;
        }
        if (citationAdapter.getData().size() <= 1) {
            showToast("请添加获奖证书或者机构荣誉");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("truename", editInfo.getTruename());
        params.put("small_money", editInfo.getSmall_money());
        params.put("image", editInfo.getImage());
        params.put("big_money", editInfo.getBig_money());
        params.put("shool_name", editInfo.getShool_name());
        params.put("from", editInfo.getFrom());
        // relation is always sent, as "" when no teacher ids exist, while sub_category is left out
        // entirely when empty.
        if (!StringUtils.isEmpty(editInfo.getRelation())) {
            params.put("relation", editInfo.getRelation());
        }else {
            params.put("relation", "");
        }
        params.put("category_name", editInfo.getCategory_name());
        if (!StringUtils.isEmpty(editInfo.getSub_category())){
            params.put("sub_category", editInfo.getSub_category());
        }
        params.put("first_category", editInfo.getFirst_category());
        params.put("age", editInfo.getAge());
        params.put("first_category_name", editInfo.getFirst_category_name());
        params.put("content", editInfo.getContent());
        // These run after validation and before serialising, so the JSON holds only uploaded
        // addresses, e.g. adapter data [u1, +] is sent as ["u1"].
        saveCertificates();
        saveCitations();
        saveQualifications();
        if (editInfo.getCertificate() != null && editInfo.getCertificate().size() > 0) {
            params.put("certificate", JsonUtils.toJson(editInfo.getCertificate()));
        }
        if (editInfo.getQualification() != null && editInfo.getQualification().size() > 0) {
            params.put("qualification", JsonUtils.toJson(editInfo.getQualification()));
        }
        if (editInfo.getCitation() != null && editInfo.getCitation().size() > 0) {
            params.put("citation", JsonUtils.toJson(editInfo.getCitation()));
        }
        params.put("category_id", editInfo.getCategory_id());
        params.put("condition", editInfo.getCondition());
        // On success the user is told the profile awaits review, the cached user info is
        // refreshed, and in edit mode InformationUpdatingActivity is opened before this screen
        // finishes. Errors fall through to the base callback only.
        HttpRequest.getInstance().post(url, params, "入驻", new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String obj, int id) {
                super.onResponse(obj, id);
                showToast("资料已提交,等待审核");
                releaseCourse.setVisibility(View.GONE);
                refreshUserInfo();
                if (isEditMode) {
                    launchActivity(InformationUpdateEditActivity.this, InformationUpdatingActivity.class);
                }
                finishCurrent();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    private void previewImage(List<String> images, int position) {
        // Removes the placeholder from the adapter's own list so the preview gets only real
        // images, then puts it back at the end. The cast requires that list to be an ArrayList.
        // Positions are unchanged, because the placeholder is always last.
        images.remove(images.size() - 1);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putStringArrayList("images", (ArrayList<String>) images);
        launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
        images.add(images.size(), placeholderImage);
    }
}
