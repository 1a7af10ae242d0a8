/*
 * Lets page script in a WebView open native screens. Each bridge method packs its string arguments
 * into a Bundle and starts an Activity from the held context.
 */
package com.mivorix.ladderplayer.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.mivorix.ladderplayer.activity.student.MoreNewsActivity;
import com.mivorix.ladderplayer.activity.student.SearchTeacherDetailsActivity;

public class TeacherDetailsInterface {

    /**
     * Cast to Activity in every method, so it must be an Activity instance.
     */
    private Context context;

    public TeacherDetailsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void store_teacherDetail(String id,String name,String teacheTypeName) {
        Intent intent = new Intent((Activity)context, SearchTeacherDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("name",name);
        // Stored under the key teacherType, which differs from the parameter's name.
        bundle.putString("teacherType",teacheTypeName);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

    @JavascriptInterface
    public void art_listMore(String id){
        Intent intent = new Intent((Activity)context, MoreNewsActivity.class);
        Bundle bundle = new Bundle();
        // Only the id is passed on to the list screen.
        bundle.putString("id",id);
        intent.putExtras(bundle);
        ((Activity)context).startActivity(intent);
    }

}
