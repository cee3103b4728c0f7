// Stand-in for RxPermissions, which no registry serves: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.ReplaySubject;

/** Headless fragment that asks the platform for permissions and hands back its answer. */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    /**
     * Unlike the library's fragment this one is not retained, so an activity recreated mid-request
     * loses the pending answer.
     */
    private ReplaySubject<boolean[]> pending;

    void request(String[] permissions, ReplaySubject<boolean[]> answer) {
        pending = answer;
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) return;
        boolean[] granted = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            granted[i] = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        ReplaySubject<boolean[]> answer = pending;
        pending = null;
        answer.onNext(granted);
        answer.onComplete();
    }
}
