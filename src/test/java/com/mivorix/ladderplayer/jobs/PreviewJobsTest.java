/*
 * Robolectric tests that drive the app against the test server from AppTestBase. The first test
 * books a lesson, has the teacher log in again, uploads two images into that lesson's courseware
 * grid and deletes them from the preview pager. After each delete it checks that the grid's own
 * list shrinks too. The second test publishes a master class over the HTTP API, then follows a new
 * student from the home shortcut to the video screen. The login and student-page steps come from
 * static helpers in TeacherJobsTest.
 */
package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.Entity.CourseWare;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.PreClassAnnexActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.activity.teacher.StudentMessageActivity;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.mivorix.ladderplayer.adapter.CouserWareAdapter;

import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.activity.common.CommonMasterDetailsActivity;
import com.mivorix.ladderplayer.activity.common.VideoActivity;
import com.mivorix.ladderplayer.activity.student.SelectMasterCourseActivity;
import com.mivorix.ladderplayer.activity.student.StudentMainActivity;
import com.mivorix.ladderplayer.util.EncryptUtils;
import com.mivorix.ladderplayer.util.SPUtils;

import org.junit.Test;

import java.net.URLEncoder;
import java.time.LocalDateTime;

import java.util.List;

/** The courseware preview pager, with its top bar and delete; a master class's video screen. */
public class PreviewJobsTest extends AppTestBase {

    @Test
    public void coursewarePreviewDeletesImages() throws Exception {
        // Sets up a booked lesson between this teacher phone and this student phone before the
        // teacher logs in again, so the student page lists exactly one course.
        bookedLesson("13900100091", "13900100092");
        TeacherMainActivity main = TeacherJobsTest.teacherLogsInAgain("13900100091");
        StudentMessageActivity page = TeacherJobsTest.studentPage(main, "13900100092");
        RecyclerView courses = page.findViewById(R.id.recycleList);
        waitFor(() -> courses.getChildCount() == 1);
        courses.getChildAt(0).findViewById(R.id.joinClassroom_tv).performClick();
        PreClassAnnexActivity annex = follow(page, PreClassAnnexActivity.class);
        RecyclerView grid = annex.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1); // the add tile
        for (int i = 0; i < 2; i++) {
            click(annex, R.id.upload);
            pickImage(annex);
        }
        // The adapter's data list is kept from here on, and the deletes made on the preview screen
        // are later checked through its size.
        List<CourseWare> wares = ((CouserWareAdapter) grid.getAdapter()).getData();
        // Three items are the add tile plus two uploads; item 1 is ready once its url is an http
        // address and all three rows are laid out.
        waitFor(() -> wares.size() == 3 && wares.get(1).getUrl().startsWith("http") && grid.getChildCount() == 3);
        grid.getChildAt(1).performClick();
        // The second grid child opens the preview on the last of the two images, so the counter
        // reads 2/2 and the pager sits on zero-based page 1, with the courseware top bar shown.
        PreviewImageActivity preview = await(annex, PreviewImageActivity.class);
        ViewPager pager = preview.findViewById(R.id.preview_pager);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.relative_top).getVisibility());
        assertEquals("2/2", title(preview));
        assertEquals(1, pager.getCurrentItem());

        // Each delete needs the dialog's confirm; after the first, one image is left (1/1) and the
        // annex list goes from 3 to 2.
        click(preview, R.id.img_delete);
        clickInDialog(R.id.tv_sure);
        assertEquals("1/1", title(preview));
        assertEquals(2, wares.size()); // the annex dropped it too
        // Deleting the last image finishes the preview, leaving the annex list with only the add
        // tile.
        click(preview, R.id.img_delete);
        clickInDialog(R.id.tv_sure);
        assertTrue(preview.isFinishing());
        assertEquals(1, wares.size());
    }

    /** A master class with a video (published over the API by its teacher, since video upload needs OSS) plays it on its own screen. */
    @Test
    public void masterClassVideoPlays() throws Exception {
        loginAsNewTeacher("13900100093");
        RegisterData me = SPUtils.getInstance().getUserInfo();
        // withNano(0) drops fractional seconds and the ISO 'T' becomes a space; the class starts
        // two days from now and lasts one hour.
        String start = LocalDateTime.now().plusDays(2).withNano(0).toString().replace('T', ' ');
        String end = LocalDateTime.now().plusDays(2).plusHours(1).withNano(0).toString().replace('T', ' ');
        // The token comes from EncryptUtils.JWTGenerate with the stored user's id, phone and
        // referral code; the Chinese title and both times are URL-encoded, and the video is a clip
        // served by the test server.
        post("master/add", "token=" + EncryptUtils.JWTGenerate(me.getId(), me.getPhone(), me.getReferral_code(), 2)
                + "&title=" + URLEncoder.encode("勃拉姆斯间奏曲", "UTF-8") + "&coin=50&min_num=1&video=" + server.getBaseUrl() + "files/clip.mp4"
                + "&coursestarttime=" + URLEncoder.encode(start, "UTF-8") + "&courseendtime=" + URLEncoder.encode(end, "UTF-8"));
        // A fresh start so the student logs in without the teacher's session.
        restart();
        StudentMainActivity main = loginAsNewStudent("13900100094");
        RecyclerView top = main.findViewById(R.id.top_recycler);
        // Waits until the shortcut row is bound with more than four tiles, because the one clicked
        // is at index 4.
        waitFor(() -> top.findViewById(R.id.recyclerViewCommon) != null
                && ((RecyclerView) top.findViewById(R.id.recyclerViewCommon)).getChildCount() > 4);
        ((RecyclerView) top.findViewById(R.id.recyclerViewCommon)).getChildAt(4).performClick(); // 大师课
        SelectMasterCourseActivity browse = follow(main, SelectMasterCourseActivity.class);
        RecyclerView list = browse.findViewById(R.id.common_recycler);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        CommonMasterDetailsActivity details = follow(browse, CommonMasterDetailsActivity.class);
        View play = details.findViewById(R.id.img_start);
        // Play is pressed only once linear_layout_2 is visible, after the details have loaded.
        waitFor(() -> details.findViewById(R.id.linear_layout_2).getVisibility() == View.VISIBLE);
        play.performClick();
        VideoActivity video = follow(details, VideoActivity.class);
        // The video screen gets the address as the "url" extra; its close button finishes it.
        assertTrue(video.getIntent().getStringExtra("url").endsWith("clip.mp4"));
        click(video, R.id.video_close);
        assertTrue(video.isFinishing());
    }

    /**
     * Reads the preview's position/total counter.
     */
    private static String title(PreviewImageActivity preview) {
        return ((TextView) preview.findViewById(R.id.title)).getText().toString();
    }
}
