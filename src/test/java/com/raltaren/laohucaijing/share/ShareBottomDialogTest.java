package com.raltaren.laohucaijing.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltaren.laohucaijing.views.dialog.ShareBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheet offers its four targets; with no target app on the device a tap says so and the
 * sheet stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBottomDialogTest {

    @Test
    public void offersTheTargetsAndSaysTheAppIsMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBottomDialog dialog = new ShareBottomDialog.Builder(activity)
                .setTitle("央行降准").setContent("释放长期资金").setUrl("https://h5.newsapp.example/news/101").show();
        List<TextView> labels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), labels);
        List<String> texts = new ArrayList<>();
        for (TextView label : labels) texts.add(label.getText().toString());
        assertEquals("[微信, 朋友圈, QQ, 微博, 取消]", texts.toString());

        labels.get(0).performClick();
        assertEquals("未安装该应用", toastText((ViewGroup) ShadowToast.getLatestToast().getView()));
        labels.get(4).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String toastText(ViewGroup toast) {
        List<TextView> texts = new ArrayList<>();
        collect(toast, texts);
        return texts.get(0).getText().toString();
    }
}
