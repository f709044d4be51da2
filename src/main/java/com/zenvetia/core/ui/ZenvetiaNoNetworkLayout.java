/*
 * Full-size placeholder view for a lost connection. It inflates the no_network layout as its
 * single child and offers setters for the picture, tip text, refresh-button visibility and
 * background colour. Each constructor calls init, which inflates and binds the child before
 * attaching the button listener that the bound fields depend on. A refresh click is passed to the
 * optional OnRefreshListener.
 */
package com.zenvetia.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.R;
import com.zenvetia.core.R2;

public class ZenvetiaNoNetworkLayout extends RelativeLayout implements View.OnClickListener{

    @BindView(R2.id.root_view) LinearLayout rootView;
    @BindView(R2.id.iv_no_network_picture) ImageView ivPicture;
    @BindView(R2.id.tv_no_network_tips) TextView tvTips;
    @BindView(R2.id.btn_no_network_refresh) Button btnRefresh;

    private OnRefreshListener onRefreshListener;

    public ZenvetiaNoNetworkLayout(Context context) {
        super(context);
        init(context);
    }

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ZenvetiaNoNetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {

        initViews(context);
        registerListeners();
    }

    private void initViews(Context context){
        //使用inflater实在当前ViewGroup中获得layout
        LayoutInflater inflater = LayoutInflater.from(context);

        // Passing this as the parent gives the child RelativeLayout layout params, which the cast
        // below relies on, while addView attaches it afterwards.
        View view = inflater.inflate(R.layout.no_network, this, false);//set attachToRoot to FALSE!!! otherwise will throw exception:"child already have parent"
        // Binds from the inflated child, so the fields are usable before the child is added to
        // this layout.
        ButterKnife.bind(this, view);

        //设置其parent和parentview 之间的关系
        android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Makes the child fill this layout in both directions.
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);

        setGravity(Gravity.CENTER);

        addView(view);

    }

    private void registerListeners(){
        btnRefresh.setOnClickListener(this);
    }

    /**
     * 设置当前无网络图片
     */
    public void setNoNetworkPicture(int picRes) {
        ivPicture.setImageResource(picRes);
    }

    /**
     * 设置当前无网络的文字提示
     */
    public void setNoNetworkTips(String tipText) {
        tvTips.setText(tipText);
    }

    /**
     * 设置刷新按钮是否可见
     */
    public void setButtonVisible(boolean visible) {
        // GONE also frees the space the button took, unlike INVISIBLE.
        btnRefresh.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 获得刷新的按钮
     */
    public Button getButton() {
        // Setting a new click listener on the returned button replaces this layout's listener, and
        // OnRefreshListener will then no longer be called.
        return btnRefresh;
    }

    /**
     * 设置当前的背景色
     */
    public void setBackground(int color) {
        // Colours only the inner root view, not this layout itself.
        rootView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a refresh click is ignored.
        if(onRefreshListener != null)
            onRefreshListener.onRefresh();
    }

    /**
     * 刷新接口
     */
    public interface OnRefreshListener
    {
        /**
         * 刷新
         */
        void onRefresh();
    }

    /**
     * 设置刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        // Replaces any earlier listener, and passing null turns refresh handling off.
        this.onRefreshListener = onRefreshListener;
    }
}
