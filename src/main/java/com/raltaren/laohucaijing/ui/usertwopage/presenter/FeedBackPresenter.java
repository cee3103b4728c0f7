/*
 * Runs two server requests for the view: submitting feedback, built from a parameter map into
 * JSON, and closing the account. Each success calls its own view method. A failed feedback is
 * ignored silently, while a failed account close shows the server's message as a toast.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.usertwopage.contract.FeedBackContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter{
    @Override
    public void feedback(Map<String, String> params) {
        addDisposable(apiServer.feedbackIssue(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String response) {
                baseView.apiSuccess();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void closeUserAccount() {
        addDisposable(apiServer.closeAccount(), new BaseObserver<String>(baseView, true) {
            @Override
            public void onSuccess(String response) {
                baseView.closeUserAccountSuccess();
            }

            @Override
            public void onError(String msg) {
                // Only this request surfaces its error, and the view still gets no callback.
                ToastUtils.showShort(msg);
            }
        });
    }
}
