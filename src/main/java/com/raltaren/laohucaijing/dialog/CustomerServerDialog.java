/*
 * Shows a centred dialog that displays a given code string and, when its copy view is tapped, puts
 * that string on the clipboard through LUtils.clipText, calls WeichatUtil.getWechatApi with the
 * activity, then closes itself. The constructor builds the whole view by calling init, so the
 * dialog is ready to show as soon as it is constructed.
 */
package com.raltaren.laohucaijing.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.utils.WeichatUtil;
import com.raltaren.laohucaijing.utils.crash.LUtils;

import io.reactivex.functions.Function;

public class CustomerServerDialog extends AppCompatDialog {
    private TextView tv_weichatcode;
    private TextView tv_copy;
    private Activity mContext;
    /**
     * Set through setFunction and cleared on every dismiss, so a stored callback lasts for at most
     * one showing.
     */
    private Function<Integer, Void> function;
    private View rootView;
    private String num;
    public CustomerServerDialog(Activity context,String num) {
        super(context, R.style.AlertNoActionBarDim);
        mContext = context;
        this.num = num;
        init(context,num);
    }

    private void init(Activity context, String num) {
        // Inflated with a null parent, so the layout's own root size params are dropped and the
        // window attributes set below decide the dialog's size.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.popup_customerserver, null);
        tv_weichatcode = rootView.findViewById(R.id.tv_weichatcode);
        tv_copy = rootView.findViewById(R.id.tv_copy);
        tv_weichatcode.setText(num);
        rootView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Order is copy, then getWechatApi, then dismiss; the copied value is the same num
                // that tv_weichatcode displays.
                LUtils.clipText(context, num);
                WeichatUtil.getWechatApi(context);//复制后直接跳转微信
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 80% of the display width, truncated by the cast, e.g. 1080 px gives 864 px.
        lp.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.8f); // 宽度
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // An outside tap dismisses the dialog, which also runs the overridden dismiss and clears
        // the function.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }
    public CustomerServerDialog setFunction(Function _function) {
        function = _function;
        return this;
    }
}
