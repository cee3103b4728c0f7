package com.raltaren.laohucaijing.relationchart;

import static org.junit.Assert.assertEquals;

import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.AppRun;
import com.raltaren.laohucaijing.TestBackend;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.relationchart.RelationCharContract;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Collecting a relation chart as the chart page does: the state is the user's, kept per chart and
 * per kind (company 0, person 1), and cancelling clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationChartPresenterTest {
    private final List<String> heard = new ArrayList<>();
    private RelationChartPresenter presenter;

    @Test
    public void collectIsPerChartAndKindAndCancelClearsIt() throws Exception {
        TestBackend.start("{\"users\":[{\"id\":\"7\",\"token\":\"t7\",\"mobile\":\"13800000007\"}]}");
        MMKVUtils.INSTANCE.encode("user_token", "t7");
        UserConstans.initApp(RuntimeEnvironment.getApplication());
        presenter = new RelationChartPresenter();
        presenter.init(view);

        presenter.collectedRelation(chart("c1", "0"));
        await(1);
        presenter.isRelationIsCollected(chart("c1", "0"));
        await(2);
        presenter.isRelationIsCollected(chart("c1", "1"));
        await(3);
        presenter.collectedRelationCancel(chart("c1", "0"));
        await(4);
        presenter.isRelationIsCollected(chart("c1", "0"));
        await(5);
        assertEquals("[collected, is true, is false, cancelled, is false]", heard.toString());
    }

    /** Runs the looper until the view has heard n answers (each request waits for the one before). */
    private void await(int n) throws InterruptedException {
        for (int i = 0; i < 100 && heard.size() < n; i++) AppRun.settle(100);
    }

    private static Map<String, String> chart(String infoId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", infoId);
        params.put("type", type);
        return params;
    }

    private final RelationCharContract.View view = new RelationCharContract.View() {
        public void successCollectedRelationCancel() { heard.add("cancelled"); }
        public void successCollectedRelation() { heard.add("collected"); }
        public void successRelationIsCollected(boolean isCollected) { heard.add("is " + isCollected); }
        public void hintLoading() { }
        public void noRechargeRule() { }
        public void successQiNiuToken(String token, byte[] bitmapArray) { }
        public void showLoading() { }
        public void hideLoading() { }
        public void showError(String msg) { heard.add("error " + msg); }
        public void onErrorCode(BaseModel model) { heard.add("code " + model.getErrcode()); }
        public void netWorkFinish() { }
    };
}
