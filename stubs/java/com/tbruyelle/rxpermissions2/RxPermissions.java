// Stand-in for RxPermissions, which no registry serves: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = RxPermissions.class.getName();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Permission for all: granted if every one is, rationale if any refused one should show it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.defer(() -> {
            String name = TextUtils.join(", ", permissions);
            boolean all = true;
            for (String p : permissions) {
                all &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) return Observable.just(new Permission(name, true, false));
            ReplaySubject<boolean[]> answer = ReplaySubject.createWithSize(1);
            // The library asks only for the permissions not yet granted and reports a
            // policy-revoked one as refused without asking; this stub asks for the whole list once
            // any is missing.
            fragment().request(permissions, answer);
            return answer.map(granted -> {
                boolean allGranted = true, rationale = false;
                for (int i = 0; i < permissions.length; i++) {
                    allGranted &= granted[i];
                    if (!granted[i]) rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                }
                return new Permission(name, allGranted, rationale);
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
