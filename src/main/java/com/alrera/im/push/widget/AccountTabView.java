/*
 * A two-tab selector that inflates its layout, takes optional labels for the left and right tabs
 * from XML attributes, and highlights one tab at a time. A click on a tab moves the highlight
 * drawable onto that tab, makes the other tab's background transparent, and then tells the
 * listener, if one is set. selectPage applies the same highlight from code but does not call the
 * listener. initView runs in the constructor after the inflate, because its findViewById lookups
 * need the inflated children.
 */
package com.alrera.im.push.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

public class AccountTabView extends FrameLayout {
    public Context context;
    public TextView tabLeft;
    public TextView tabRight;
    public String tabLeftName;
    public String tabRightName;

    private AccountTabListener accountTabListener;

    public AccountTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
       super(context, attrs);
       this.context = context;
       LayoutInflater.from(context).inflate(R.layout.layout_accont_tab, this);
        // Indices 0 and 1 follow the order of the attributes declared in the AccountTabView
        // styleable. The array is recycled in finally, so it is released even if initView throws.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountTabView, 0, 0);
        try {
            tabLeftName = array.getString(0);
            tabRightName = array.getString(1);
            initView();
        } finally {
            array.recycle();
        }
    }

    public void setAccountTabListener(AccountTabListener accountTabListener) {
        this.accountTabListener = accountTabListener;
    }

    public void initView() {
        tabLeft = findViewById(R.id.tab_left);
        tabRight = findViewById(R.id.tab_right);
        // A missing or empty attribute keeps whatever text the layout gives the tab.
        if(!TextUtils.isEmpty(tabLeftName)) {
            tabLeft.setText(tabLeftName);
        }
        if(!TextUtils.isEmpty(tabRightName)) {
            tabRight.setText(tabRightName);
        }
        tabLeft.setOnClickListener(v -> {
            tabLeft.setBackgroundResource(R.drawable.drawable_account_mgr_check);
            tabRight.setBackgroundColor(Color.argb(0, 0, 0, 0));
            // Without a listener, a click still moves the highlight.
            if(null != accountTabListener) {
                accountTabListener.onClickLeft();
            }
        });
        tabRight.setOnClickListener(v -> {
            tabRight.setBackgroundResource(R.drawable.drawable_account_mgr_check);
            tabLeft.setBackgroundColor(Color.argb(0, 0, 0, 0));
            if(null != accountTabListener) {
                accountTabListener.onClickRight();
            }

        });
    }

    /**
     * Any index other than 0, such as 1 or -1, selects the right tab.
     */
    public void selectPage(int index) {
        if(index == 0) {
            tabLeft.setBackgroundResource(R.drawable.drawable_account_mgr_check);
            tabRight.setBackgroundColor(Color.argb(0, 0, 0, 0));
        } else {
            tabRight.setBackgroundResource(R.drawable.drawable_account_mgr_check);
            tabLeft.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }

    public interface AccountTabListener {
        void onClickLeft();
        void onClickRight();
    }
}
