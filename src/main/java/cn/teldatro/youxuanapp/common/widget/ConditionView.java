/*
 * A sort bar with three options: "all", price and discount. It inflates new_choice_condition into
 * this ConstraintLayout and sends child taps to onClick. Price and discount each hold their sort
 * state in their TextView's Integer tag: 0 means unsorted, 1 means up and 2 means down. On each
 * tap, onClick reads that tag, advances it, clears the other options and notifies
 * OnConditionListener.onConditionChanged. The public select and reset methods change only the
 * views and tags, with no callback.
 */
package cn.teldatro.youxuanapp.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.teldatro.youxuanapp.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import timber.log.Timber;

public class ConditionView extends ConstraintLayout implements View.OnClickListener {
    private View factorView;
    private LinearLayout priceLayout;
    private LinearLayout discountLayout;

    private TextView allText, priceText, discountText;
    private ImageView priceArrow, discountArrow;
    /**
     * Stays null until setConditionListener is called. Taps before that restyle the bar without
     * reporting.
     */
    private OnConditionListener listener;

    /**
     * Uses defStyleAttr 0. Both constructors require an AttributeSet, which fits inflation from
     * XML.
     */
    public ConditionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is attached to this view, so the child lookups below search the inflated
     * children. The initial state has "all" highlighted and both tags set to 0.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_choice_condition, this);
        factorView = findViewById(R.id.cl_factor);
        allText = findViewById(R.id.tv_all);
        priceText = findViewById(R.id.tv_price);
        discountText = findViewById(R.id.tv_discount);

        priceArrow = findViewById(R.id.iv_price);
        discountArrow = findViewById(R.id.iv_discount);

        priceLayout = findViewById(R.id.ll_price);
        discountLayout = findViewById(R.id.ll_discount);

        allText.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        discountLayout.setOnClickListener(this);

        // resetPrice and resetDiscount also give the tags their first value. onClick casts
        // getTag() to int, which fails on a null tag.
        selectAll();
        resetPrice();
        resetDiscount();
    }

    /**
     * Changes only the "all" text; callers wanting a full reset also reset price and discount, as
     * onClick does.
     */
    public void selectAll() {
        allText.setTextColor(getResources().getColor(R.color.color_ff445e));
        allText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void deselectAll() {
        allText.setTextColor(getResources().getColor(R.color.color3C3C3C));
        allText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

    }

    /**
     * Highlights discount and records the direction as tag 1 with the up arrow, or tag 2 with the
     * down arrow. The other options and the listener are untouched.
     */
    public void selectDiscount(boolean up) {
        discountText.setTextColor(getResources().getColor(R.color.color_ff445e));
        discountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (up) {
            discountText.setTag(1);
            discountArrow.setImageResource(R.drawable.icon_common_filter_arrow_up);
        } else {
            discountText.setTag(2);
            discountArrow.setImageResource(R.drawable.icon_common_filter_arrow_down);
        }
    }

    /**
     * Tag 0 falls into the same branch as 2 in onClick, so the next discount tap sorts up.
     */
    public void resetDiscount() {
        discountText.setTag(0);
        discountText.setTextColor(getResources().getColor(R.color.color3C3C3C));
        discountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        discountArrow.setImageResource(R.drawable.icon_common_filter_arrow_default);
    }

    public void selectPrice(boolean up) {
        priceText.setTextColor(getResources().getColor(R.color.color_ff445e));
        priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (up) {
            priceText.setTag(1);
            priceArrow.setImageResource(R.drawable.icon_common_filter_arrow_up);
        } else {
            priceText.setTag(2);
            priceArrow.setImageResource(R.drawable.icon_common_filter_arrow_down);
        }
    }

    public void resetPrice() {
        priceText.setTag(0);
        priceText.setTextColor(getResources().getColor(R.color.color3C3C3C));
        priceText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        priceArrow.setImageResource(R.drawable.icon_common_filter_arrow_default);
    }

    /**
     * Returns the cl_factor child rather than this view.
     */
    public View getRoot() {
        return factorView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The tap goes to VdsAgent first. The listener is called only after the options are
        // restyled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_all:
                selectAll();
                resetPrice();
                resetDiscount();
                if (listener != null) {
                    // Sent on every tap of "all", even when it is already selected; value is
                    // always 1 here.
                    listener.onConditionChanged(1, 1);
                }
                break;
            case R.id.ll_price:
                // Keeps a single active option. resetDiscount also zeroes its tag, so returning to
                // discount later starts at up.
                deselectAll();
                resetDiscount();
                // Example from a fresh bar: tag 0 gives up and (2, 1), then tag 1 gives down and
                // (2, -1), then tag 2 gives up again. A tag outside 0, 1 or 2 hits neither branch
                // and sends nothing.
                int price = (int) priceText.getTag();
                if (price == 0 || price == 2) {
                    selectPrice(true);
                    Timber.d("\u70b9\u51fb\u4ef7\u683c\u5347\u5e8f");
                    if (listener != null) {
                        listener.onConditionChanged(2, 1);
                    }
                } else if (price == 1) {
                    selectPrice(false);
                    if (listener != null) {
                        listener.onConditionChanged(2, -1);
                    }
                }
                break;
            case R.id.ll_discount:
                deselectAll();
                resetPrice();
                // Same cycle as price, sent with type 3.
                int discount = (int) discountText.getTag();
                if (discount == 0 || discount == 2) {
                    selectDiscount(true);
                    if (listener != null) {
                        listener.onConditionChanged(3, 1);
                    }
                } else if (discount == 1) {
                    selectDiscount(false);
                    if (listener != null) {
                        listener.onConditionChanged(3, -1);
                    }
                }
                break;
        }
    }

    /**
     * Overwrites the previous listener; null disables reporting.
     */
    public void setConditionListener(OnConditionListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from onClick after restyling. The value sign matches the arrow drawable just
     * set.
     */
    public interface OnConditionListener {
        void onConditionChanged(int type, int value);
        //type 1 全部 2 价格 3折扣力度
        //value 1 升序 -1 降序
    }
}
