/*
 * Uploads image files, one file per uploadImg call, and gathers the results of a batch. Each call
 * posts its file on a new thread. The callbacks count finished uploads in sum and add the returned
 * address to urlList or the file to urlListAbnormal. When sum reaches the caller's size, the
 * handler passes both lists to the OnImageList listener. getInstance shares one instance, so
 * counters and lists carry over between batches until closeList runs.
 */
package com.mivorix.ladderplayer.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.mivorix.ladderplayer.Entity.UploadImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UploadFile {
    /**
     * Created once; later getInstance calls only swap the Activity and do not reset the lists or
     * counters.
     */
    private static UploadFile mInstance;
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<File> urlListAbnormal = new ArrayList<>();
    /**
     * closeList clears the two lists and resets these counters.
     */
    private int number = 0;
    private int abnormal = 0;
    /**
     * Count of finished uploads, success or failure; the batch ends when it equals the size
     * argument of uploadImg.
     */
    private int sum = 0;
    private Activity context;
    private OnImageList onImageList;

    public UploadFile(Activity context){
        closeList();
        this.context = context;
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs UploadFile, and listener calls run there rather than on the upload thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // what 0 delivers the collected addresses, 1 the failure count with the failed
                // files, 2 a retry message.
                case 0:
                    if(onImageList != null){
                        onImageList.getImageListPath(urlList);
                    }
                    handler.removeMessages(0);
                    break;
                case 1:
                    if(onImageList != null){
                        onImageList.getImageListError(abnormal, urlListAbnormal);
                    }
                    handler.removeMessages(1);
                    break;
                case 2:
                    ToastUtils.showShort(context, "上传失败，请重新上传");
                    handler.removeMessages(2);
                    break;
            }
        }
    };
    public static UploadFile getInstance(Activity context){
        if (mInstance == null) {
            mInstance = new UploadFile(context);
        } else {
            mInstance.context = context;
        }
        return mInstance;
    }
    public void closeList(){
        if(urlList != null){
            urlList.clear();
        }
        if(urlListAbnormal != null){
            urlListAbnormal.clear();
        }
        number = 0;
        abnormal = 0;
        sum = 0;
    }
    /**
     * size must equal the number of uploadImg calls in the batch, each passing the same size.
     * Example: size 3, two successes then a failure: sum goes 1, 2, 3; the third callback sends
     * message 1 then 0, so the listener gets getImageListError(1, [file]) and then
     * getImageListPath with the two addresses in the order they finished.
     */
    public void uploadImg(File file, int size, OnImageList onImageList) {
        if(context == null){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, "2",
                        new JsonCallback<UploadImage>(context,false) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        sum++;
                        abnormal++;
                        urlListAbnormal.add(file);
                        if(size == sum){
                            // The listener is stored only on the final callback, so the one passed
                            // with whichever upload finishes last is used.
                            UploadFile.this.onImageList = onImageList;
                            if(urlListAbnormal != null){
                                handler.sendEmptyMessage(1);
                            }
                            if(urlList != null){
                                handler.sendEmptyMessage(0);
                            }

                        }
                        // Shown for each failed file; sum gives its position in completion order,
                        // not in submission order.
                        ToastUtils.showShort(UploadFile.this.context, "第"+sum+"张上传失败，请重新上传");
                    }

                    @Override
                    public void onResponse(UploadImage response, int id) {
                        super.onResponse(response, id);
                        sum++;
                        // A null response counts as finished but adds no address.
                        if(response != null){
                            number++;
                            urlList.add(response.getAddress());
                        }
                        if(size == sum){
                            UploadFile.this.onImageList = onImageList;
                            if(urlListAbnormal != null){
                                handler.sendEmptyMessage(1);
                            }
                            if(urlList != null){
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnImageList{
        void getImageListPath(List<String> urlList);
        void getImageListError(int number, List<File> urlListAbnormal);
    }
}
