/*
 * Lazily builds one shared OSS client, reading bucket, endpoint and credentials from Java system
 * properties with fallbacks, and uploads local files through it asynchronously. putOssFile returns
 * the upload task and forwards progress, success and failure to an OSSCallback. Only progress is
 * moved to the main thread through a Handler; success and failure run on whatever thread the SDK
 * calls back on.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads files to Aliyun OSS. Endpoint, bucket and access key come from the settings
 * ladderplayer.oss.endpoint (default: the backend address), ladderplayer.oss.bucket,
 * ladderplayer.oss.accessKeyId and ladderplayer.oss.accessKeySecret.
 */
public class OssUtils {
    private static OssUtils instance;

    private final OSS oss;
    private final String bucket;
    /**
     * Bound to the main looper, so progress posts reach the UI thread whichever thread the SDK
     * reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OSSCallback {
        void onSuccess(String objectKey, PutObjectResult result);

        /** On the main thread, with the upload's task (to cancel it). */
        void onProgress(int progress, OSSAsyncTask task);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    private OssUtils(Context context) {
        bucket = System.getProperty("ladderplayer.oss.bucket", "ladderplayer");
        // The application context ties the long-lived client to the application rather than to the
        // caller, such as an activity.
        oss = new OSSClient(context.getApplicationContext(),
                System.getProperty("ladderplayer.oss.endpoint", Constant.BASE_URL),
                new OSSPlainTextAKSKCredentialProvider(System.getProperty("ladderplayer.oss.accessKeyId", ""),
                        System.getProperty("ladderplayer.oss.accessKeySecret", "")));
    }

    /**
     * synchronized makes concurrent first calls build a single client; contexts passed on later
     * calls are ignored because the instance already exists.
     */
    public static synchronized OssUtils getInstance(Context context) {
        if (instance == null) {
            instance = new OssUtils(context);
        }
        return instance;
    }

    /** Uploads the local file under the object key; progress is reported in percent. */
    public OSSAsyncTask putOssFile(final String objectKey, String filePath, final OSSCallback callback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        // A one-slot array gives the lambda, created before the task exists, an effectively final
        // reference; it reads the slot only when the posted runnable runs.
        final OSSAsyncTask[] task = new OSSAsyncTask[1];
        request.setProgressCallback((req, currentSize, totalSize) -> {
            // Integer percent; for example, 512 of 2048 bytes gives 25. The product is a long, and
            // a total of zero reports 0 instead of dividing by zero.
            final int progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
            mainHandler.post(() -> callback.onProgress(progress, task[0]));
        });
        task[0] = oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                callback.onSuccess(objectKey, result);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                callback.onFailure(req, clientException, serviceException);
            }
        });
        return task[0];
    }
}
