/*
 * Shows a list of MemberArticle items in a vertical RecyclerView inside a dialog pinned to the
 * bottom of the screen at full display width. Tapping a row passes its position to the
 * MyItemListClickListener, then dismisses the dialog. The close text also dismisses it. An
 * optional Function can be attached with setFunction, and every dismiss clears it.
 */
package com.raltaren.laohucaijing.views.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.listener.MyItemListClickListener;
import com.raltaren.laohucaijing.ui.membervip.adapter.MainMemberDialogRecyclerAdapter;
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle;

import io.reactivex.functions.Function;

import java.util.List;

public class ChooseListDialog extends AppCompatDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private RecyclerView listView;
    MainMemberDialogRecyclerAdapter adapter ;
    List<MemberArticle> articles;
    MyItemListClickListener itemClickListener;


    /**
     * Stores the callback and returns this so the call can chain after the constructor.
     */
    public ChooseListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

    private Function<Integer, Void> function;

    /**
     * Uses the dim no-action-bar style. Articles and listener are assigned before init, which
     * reads both while building the view.
     */
    public ChooseListDialog(Activity context, List<MemberArticle> articles,
                            MyItemListClickListener itemClickListener) {
        super(context, R.style.AlertNoActionBarDim);
        this.articles = articles;
        this.itemClickListener = itemClickListener;
        init(context);
    }

    private void init(Activity context) {
        rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_membervip_list, null);


        TextView tv_close = rootView.findViewById(R.id.tv_close);
        listView = rootView.findViewById(R.id.member_list_dialog_rv);

        tv_close.setOnClickListener(this);
//        这个是线性布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // The adapter is created only when articles is non-empty. With a null or empty list,
        // adapter stays null and no item listener is set.
        if (this.adapter == null && this.articles!=null && this.articles.size() > 0) {
            this.adapter = new MainMemberDialogRecyclerAdapter(context);
            listView.setAdapter(adapter);
            this.adapter.setNewData(articles);
        }
        // A row tap forwards its adapter position to the listener when one is set, and then always
        // dismisses.
        if (adapter != null) adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClickClassify(position);
            }
            dismiss();
        });

        setContentView(rootView);

        ButterKnife.bind(this, rootView);
        // Anchors the window to the bottom of the screen and stretches it to the full display
        // width, with height fitted to the content.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
        dialogWindow.setAttributes(lp);
        // Unlike BaseDialog, a touch outside closes this dialog.
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Clears the function reference on every dismiss, including dismissals from the close text and
     * from row taps.
     */
    public void dismiss() {
        super.dismiss();
        this.function = null;
    }

    /**
     * In init, only the close text is registered with this listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                this.dismiss();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes the AdapterView position straight to the listener and then dismisses.
        itemClickListener.onItemClickClassify(i);
        this.dismiss();
    }

}
