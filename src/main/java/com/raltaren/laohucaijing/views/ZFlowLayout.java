/*
 * Arranges children left to right in rows, starting a new row when the next child plus its
 * horizontal margins no longer fits the width. onMeasure measures every child and adds up row
 * heights to size the view, using the given size instead for any dimension whose spec is EXACTLY.
 * onLayout then repeats the row split on the final width. It caches each row's children and height
 * in two parallel lists, then places children row by row. Both passes cast each child's params to
 * MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package com.raltaren.laohucaijing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

//自定义流式布局，子视图使用 MarginLayoutParams 作为布局参数类型。
public class ZFlowLayout extends ViewGroup {
    /**
     * Rows of children built by onLayout; row i here matches height i in mLineHeight, and both
     * lists are cleared and rebuilt on every layout.
     */
    private List<List<View>> mAllChildViews=new ArrayList<>();
    private List<Integer> mLineHeight=new ArrayList<>();

    public ZFlowLayout(Context context) {
        this(context,null);
    }

    public ZFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ZFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflated children get MarginLayoutParams so their XML margins are read; the casts in
     * onMeasure and onLayout depend on this.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Returning false for other params makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllChildViews.clear();
        mLineHeight.clear();
        int width=getWidth();
        int lineWidth=0;
        int lineHeight=0;
        List<View> lineViews=new ArrayList<>();
        int cCount=getChildCount();
        for(int i=0;i<cCount;i++){
            View child=getChildAt(i);
            ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams)child.getLayoutParams();
            int childw=child.getMeasuredWidth();
            int childh=child.getMeasuredHeight();
            // Wrap before this child when it would overflow. For example, with width 300 and three
            // 120px children without margins, the running width goes 120, then 240, and then 360 >
            // 300, so the third child starts row two.
            if(childw+lineWidth+lp.leftMargin+lp.rightMargin>width){
                mLineHeight.add(lineHeight);//下面换行就先记录行信息，并把当前子视图于其所在的行完成
                mAllChildViews.add(lineViews);
                lineHeight=childh + lp.topMargin + lp.bottomMargin;//把当前视图对应的数据作为开始新行的数据
                lineWidth=0;
                lineViews=new ArrayList<>();//既然换行了，当前行数据创建一新的
            }
            lineWidth+=childw + lp.leftMargin + lp.rightMargin;//处理当前视图和它的行
            lineHeight=Math.max(lineHeight,childh + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }

        mLineHeight.add(lineHeight);//记录最后一行
        mAllChildViews.add(lineViews);
        //        第二次循环布局（需要记下行号，便于叠加）
        int curL,curT,curR,curB;
        curL=curT=curR=curB=0;
        int top=0;
        int linesNum=mAllChildViews.size();
        // Second pass: curL runs across a row, and top accumulates row heights so each row starts
        // below the tallest child of the row before.
        for(int i=0;i<linesNum;i++){
            List<View> arr=mAllChildViews.get(i);
            int curH=mLineHeight.get(i);
            for(int j=0;j<arr.size();j++){
                View child=arr.get(j);
                // GONE children are skipped here, so they get no bounds and do not advance curL.
                if(child.getVisibility()==GONE){
                    continue;
                }
                MarginLayoutParams lp=(MarginLayoutParams)child.getLayoutParams();
                // Left and top margins offset the child inside its slot; the right margin is added
                // only after the child is placed.
                curL=curL+ lp.leftMargin;
                curT=top+lp.topMargin;
                curR=curL+child.getMeasuredWidth();
                curB=curT+child.getMeasuredHeight();
                child.layout(curL,curT,curR,curB);
                curL +=child.getMeasuredWidth() + lp.rightMargin;
            }
            top+=curH;//代表一行结束
            curL=0;//位置置0
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width limit for wrapping; when this size is 0, every child overflows, so each child gets
        // its own row.
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);
        int heightMode=MeasureSpec.getMode(heightMeasureSpec);

        int curWidth=0;int curHeight=0;int curLineHeight=0;int maxWidth=0;//累计当前值
        int cCount=getChildCount();
        for(int i=0;i<cCount;i++){
            View child=getChildAt(i);
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            //如果没有调用child的measure给他测量一下，是得不到child.getMeasuredWidth的
            MarginLayoutParams cLp=(MarginLayoutParams)child.getLayoutParams();
            int cWidth=child.getMeasuredWidth()+cLp.leftMargin+cLp.rightMargin;
            int cHeight=child.getMeasuredHeight()+cLp.topMargin+cLp.bottomMargin;
//            当前行宽curWidth
//            curLineHeight：当前一行的行高
//            所有行高curHeight：累计全部行
//            最大行宽maxWidth：哪行最宽
            if(curWidth+cWidth> widthSize){
                maxWidth=Math.max(maxWidth,curWidth);
                curWidth=cWidth;
                curHeight+=curLineHeight;
                curLineHeight=cHeight;
            }else{
                curWidth += cWidth;//继续在一行
                curLineHeight=Math.max(curLineHeight,cHeight);
            }

            //最后一个子视图，把最后一行计入
            if(i==(cCount-1)){
                maxWidth=Math.max(maxWidth,curWidth);
                curHeight+=curLineHeight;

            }
        }

        // AT_MOST and UNSPECIFIED both take the widest row and summed height, without clamping to
        // the spec size.
        int finalw=widthMode==MeasureSpec.EXACTLY? widthSize : maxWidth;
        int finalh=heightMode==MeasureSpec.EXACTLY? heightSize : curHeight;

        setMeasuredDimension(finalw,finalh);
    }
}
