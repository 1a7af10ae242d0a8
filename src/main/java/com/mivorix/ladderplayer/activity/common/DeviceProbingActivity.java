/*
 * Shows the device-probe flow as a centered floating window. It sets the window's padding, size
 * and gravity before setting the layout, and then adds a FragmentStartProbe into the content
 * container.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.mivorix.ladderplayer.fragment.FragmentStartProbe;
import com.mivorix.ladderplayer.R;

public class DeviceProbingActivity extends AppCompatActivity {

    //再界面用浮框展示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置浮窗的边距和位置
        Window window = getWindow();
        // Density is rounded to a whole number before use. For example, 2.75 + 0.5 = 3.25 gives 3,
        // so the padding is 30 px on each side.
        int density = (int) (getResources().getDisplayMetrics().density + 0.5f);
        int padding = density * 10;
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width=-1;
        attributes.height= -2;
        attributes.gravity= Gravity.CENTER;
        window.setAttributes(attributes);
        setContentView(R.layout.activity_device_probing);


        FragmentStartProbe fragmentIntroduce = new FragmentStartProbe();
        // A new fragment is added on every onCreate, with no check for one already in the
        // container.
        getSupportFragmentManager().beginTransaction().add(R.id.content,fragmentIntroduce).commit();



    }
}
