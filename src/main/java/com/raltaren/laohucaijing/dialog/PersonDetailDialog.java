/*
 * Shows a centred dialog with a person's avatar, name and scrollable introduction, all taken from
 * a PersonalDetailsBean and sized relative to the activity's display. The avatar slot shows a
 * loaded rounded image when the bean has a head URL; otherwise it shows a text view that
 * TextViewUtil styles from the name. The constructor builds everything via init. The close view or
 * an outside tap dismisses the dialog, which clears the stored function.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.base.commonlibrary.utils.ImageUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean;
import com.raltaren.laohucaijing.utils.TextViewUtil;
import com.raltaren.laohucaijing.views.RoundImageView;

import io.reactivex.functions.Function;

public class PersonDetailDialog extends AppCompatDialog {
    private Activity mContext;
    private Function<Integer, Void> function;
    private TextView tv_name;
    private TextView tv_content;
    private ImageView iv_close;
    private RoundImageView iv_head;
    private TextView tv_head;
    private View rootView;

    public PersonDetailDialog(Activity context, PersonalDetailsBean bean) {
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        init(context, bean);
    }

    private void init(Activity context, PersonalDetailsBean bean) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_personaldetail, null);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_content = rootView.findViewById(R.id.tv_content);
        iv_close = rootView.findViewById(R.id.iv_close);
        iv_head = rootView.findViewById(R.id.iv_head);
        tv_head = rootView.findViewById(R.id.tv_head);
        // Exactly one of iv_head and tv_head ends up visible, and a null or empty head URL selects
        // the text avatar.
        if (!TextUtils.isEmpty(bean.getHeadUrl())) {
            iv_head.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.GONE);
            ImageUtils.INSTANCE.setContent(mContext).loadRoundRoundImage(bean.getHeadUrl(), iv_head,
                    R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, 5);
        } else {
            iv_head.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            // If both the head URL and the name are empty, the text avatar is made visible but is
            // left unstyled.
            if (!TextUtils.isEmpty(bean.getPersonName())) {
                TextViewUtil.setTextBackColor(tv_head, bean.getPersonName());
            }

        }
        tv_name.setText(bean.getPersonName());
        tv_content.setText(bean.getIntroduction());
        // Scrolling movement lets the introduction scroll inside tv_content once it reaches the
        // maximum height set below.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Caps the introduction at 60% of the display height, e.g. 2340 px gives 1404 px, while
        // the window itself wraps its content. Together with the 80% width, this keeps long text
        // within the screen.
        tv_content.setMaxHeight((int) (context.getWindowManager().getDefaultDisplay().getHeight() * 0.6f));
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    public PersonDetailDialog setFunction(Function _function) {
        function = _function;
        return this;
    }
}
