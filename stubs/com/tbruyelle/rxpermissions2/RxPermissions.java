// Stand-in for RxPermissions 0.10.x (com.tbruyelle.rxpermissions2, not served by any registry): only the members this app calls.
// On subscribe it asks Android for the permissions not yet granted and answers from the grant state at that moment.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;
    private final Fragment fragment;
    private boolean logging;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    private Activity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    /** One answer: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        }).toObservable();
    }

    /** One Permission per name. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                Activity a = host();
                List<String> missing = new ArrayList<>();
                for (String p : permissions) {
                    if (ContextCompat.checkSelfPermission(a, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
                if (!missing.isEmpty()) {
                    ActivityCompat.requestPermissions(a, missing.toArray(new String[0]), REQUEST_CODE);
                }
                // The real library emits only after the user answers the system dialog; this stub
                // reads the grant state right after asking, so a permission requested here for the
                // first time comes back as not granted on that subscription.
                List<Permission> result = new ArrayList<>();
                for (String p : permissions) {
                    boolean granted = ContextCompat.checkSelfPermission(a, p) == PackageManager.PERMISSION_GRANTED;
                    result.add(new Permission(p, granted));
                    if (logging) Log.d(TAG, p + (granted ? " granted" : " not granted"));
                }
                return Observable.fromIterable(result);
            }
        });
    }
}
