// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions, RxJava 1): asks Android for runtime
// permissions through a headless fragment and emits once whether all of them were granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The permission dialog opens as soon as request is called, not on subscribe as in the library;
 * the PublishSubject hands the answer only to subscribers present when it arrives.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits true if every permission is (or becomes) granted, false otherwise, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(permissions)) {
            return Observable.just(true);
        }
        RequestFragment fragment = fragment();
        PublishSubject<Boolean> subject = PublishSubject.create();
        // Each call takes a fresh request code counting up from 42, so overlapping requests are
        // answered separately.
        fragment.subjects.put(fragment.nextCode, subject);
        fragment.requestPermissions(permissions, fragment.nextCode++);
        return subject;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment fragment() {
        FragmentManager manager = mActivity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Holds the pending requests and answers them from onRequestPermissionsResult. */
    public static class RequestFragment extends Fragment {
        final android.util.SparseArray<PublishSubject<Boolean>> subjects = new android.util.SparseArray<>();
        int nextCode = 42;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PublishSubject<Boolean> subject = subjects.get(requestCode);
            if (subject == null) {
                return;
            }
            subjects.remove(requestCode);
            boolean granted = grantResults.length == permissions.length && permissions.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
