/*
 * Runs BasePresenter and BaseObserver against the stub server and a hand-written BaseView, all
 * writing into one list so that the order of view and observer calls can be compared as a string.
 * Each test starts a fresh server, sends one request, runs the looper for two seconds and checks
 * the whole list.
 */
package com.raltaren.laohucaijing.base;

import static org.junit.Assert.assertEquals;

import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.ui.home.bean.WeichatNumBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;

/**
 * A presenter's request against the backend stand-in: the data reaches onSuccess, a failure reaches
 * onError and the view's onErrorCode, and the view hears the loading and finish calls its flags ask for.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        TestBackend.start(new File("stubs/server/seed.json"));
    }

    @Test
    public void dataReachesOnSuccessBetweenLoadingAndFinish() throws InterruptedException {
        request(new BasePresenter<BaseView>().apiServer.getWeichatNum(), true, true);
        // The expected wxCode comes from stubs/server/seed.json; showError is never expected, so
        // any call to it fails both tests.
        assertEquals("[showLoading, success laohu_kefu, hideLoading, netWorkFinish]", calls.toString());
    }

    @Test
    public void aFailureReachesOnErrorCodeAndOnError() throws InterruptedException {
        // With both flags false the view hears no loading or finish calls, and onErrorCode comes
        // before onError.
        request(Observable.error(new BaseException("没有数据", 1005)), false, false);
        assertEquals("[onErrorCode 1005, error 没有数据]", calls.toString());
    }

    private void request(Observable<?> observable, boolean isShowLoading, boolean isNetWorkFinish) throws InterruptedException {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.init(view);
        // Both flags go straight to BaseObserver, which decides from them whether the view hears
        // showLoading/hideLoading and netWorkFinish.
        presenter.addDisposable(observable, new BaseObserver<WeichatNumBean>(view, isShowLoading, isNetWorkFinish) {
            @Override
            public void onSuccess(WeichatNumBean bean) {
                calls.add("success " + bean.getWxCode());
            }

            @Override
            public void onError(String msg) {
                calls.add("error " + msg);
            }
        });
        // Two seconds of looper time let the request answer on its background thread and its
        // result reach the main thread.
        AppRun.settle(2000);
    }

    private final BaseView view = new BaseView() {
        @Override
        public void showLoading() {
            calls.add("showLoading");
        }

        @Override
        public void hideLoading() {
            calls.add("hideLoading");
        }

        @Override
        public void showError(String msg) {
            calls.add("showError " + msg);
        }

        @Override
        public void onErrorCode(BaseModel model) {
            calls.add("onErrorCode " + model.getErrcode());
        }

        @Override
        public void netWorkFinish() {
            calls.add("netWorkFinish");
        }
    };
}
