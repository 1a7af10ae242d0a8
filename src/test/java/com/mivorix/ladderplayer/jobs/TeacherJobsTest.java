package com.mivorix.ladderplayer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mivorix.ladderplayer.AppTestBase;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.teacher.AddStudentActivity;
import com.mivorix.ladderplayer.activity.teacher.AddStudentMessageActivity;
import com.mivorix.ladderplayer.activity.teacher.CompleteTeacherInformationActivity;
import com.mivorix.ladderplayer.ui.view.RecycleViewData;
import com.mivorix.ladderplayer.activity.teacher.TeacherMainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;

/** Issue 13: the teacher's screens, from the launcher. */
public class TeacherJobsTest extends AppTestBase {

    /** J32: every missing field has its toast; the complete form goes to review. */
    @Test
    public void applyForCertification() throws Exception {
        String phone = "13900130001";
        CompleteTeacherInformationActivity form = openCertification(phone);
        fillCertification(form, true);
        submit(form, "资料已提交,等待审核");
        assertTrue(form.isFinishing());
        assertTrue(server.approveTeacher(phone)); // the operator finds it under review
    }

    /** J9, J33: once the operator approves, the status screen says so and the teacher gets in. */
    @Test
    public void approvedTeacherEntersTeacherMain() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900130002");
        ViewPager pager = main.findViewById(R.id.teacher_main_pager);
        assertEquals(0, pager.getCurrentItem());
        BottomNavigationView nav = main.findViewById(R.id.teacher_main_navigation);
        nav.findViewById(R.id.teacher_menu_student).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> main.findViewById(R.id.my_student_empty).getVisibility() == View.VISIBLE);
    }

    /** J37, J38 list: a teacher finds a student by phone, sets the prices, and the students tab lists them. */
    @Test
    public void addStudentBySearch() throws Exception {
        TeacherMainActivity main = loginAsNewTeacher("13900130003");
        String student = "13900130013";
        registerElsewhere(student); // the student signs up on another phone
        click(main, R.id.my_addStudent);
        AddStudentActivity add = follow(main, AddStudentActivity.class);
        type(add, R.id.add_student_search_edit, student);
        click(add, R.id.add_student_search_btn);
        RecyclerView found = ((RecycleViewData) add.findViewById(R.id.add_student_list)).getRecyclerView();
        waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).performClick();
        AddStudentMessageActivity prices = follow(add, AddStudentMessageActivity.class);
        type(prices, R.id.student_msg_input_tutorial, "20");
        tapUntil(prices, R.id.m_ok, "课时价格错误，请设置50.0-1000.0之间");
        type(prices, R.id.student_msg_input_tutorial, "150");
        tapUntil(prices, R.id.m_ok, "添加成功，请到同学列表查看");
        click(main, R.id.teacher_menu_student);
        RecyclerView list = main.findViewById(R.id.my_student_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("139****0013", ((TextView) list.getChildAt(0).findViewById(R.id.tv_student_name)).getText().toString());
    }
}
