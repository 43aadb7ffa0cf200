/*
 * A sort bar with three options: "all", price and discount. It inflates choice_condition_nobg into
 * this ConstraintLayout and wires taps on the three children to onClick. Each of price and
 * discount keeps its sort state as an Integer tag on its TextView: 0 means unsorted, 1 means up
 * arrow and 2 means down arrow. onClick reads that tag, moves it to the next state, resets the
 * other options and then reports through onConditionChanged2. The public select and reset methods
 * only restyle and retag the views and never call the listener.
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

public class ConditionBlackView extends ConstraintLayout implements View.OnClickListener {
    private View factorView;
    private LinearLayout priceLayout;
    private LinearLayout discountLayout;

    private TextView allText, priceText, discountText;
    private ImageView priceArrow, discountArrow;
    /**
     * Set through setOnConditonListener. While it is null, taps still restyle the bar but nothing
     * is reported.
     */
    private OnConditionListener listener;

    /**
     * Passes defStyleAttr 0. Both constructors take an AttributeSet, so the view is normally built
     * from XML.
     */
    public ConditionBlackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConditionBlackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates with this view as the parent and attaches the layout, so findViewById below
     * searches the inflated children. The bar starts with "all" highlighted and both price and
     * discount tags at 0.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.choice_condition_nobg, this);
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

        // The reset calls also seed the tags. onClick unboxes getTag() to int, which would throw
        // on a null tag if these calls were skipped.
        selectAll();
        resetPrice();
        resetDiscount();
    }

    /**
     * Restyles only the "all" text and leaves price and discount as they are. onClick pairs it
     * with resetPrice and resetDiscount.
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
     * Highlights discount and stores its direction: up stores tag 1 with the up arrow, down stores
     * tag 2 with the down arrow. It resets nothing else and reports nothing.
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
     * onClick treats tag 0 like tag 2, so the next discount tap sorts up.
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
     * Returns the cl_factor child looked up in initViews, not this view itself.
     */
    public View getRoot() {
        return factorView;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Hands the tap to VdsAgent before any state changes. The options are then restyled before
        // the listener runs.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_all:
                selectAll();
                resetPrice();
                resetDiscount();
                if (listener != null) {
                    // Sends (1, 1) on every tap, even when "all" was already selected.
                    listener.onConditionChanged2(1, 1);
                }
                break;
            case R.id.ll_price:
                // Clears the other options so only price stays active. Resetting discount sets its
                // tag to 0, so a later discount tap starts at up.
                deselectAll();
                resetDiscount();
                // Tag 0 or 2 moves to 1 and reports (2, 1); tag 1 moves to 2 and reports (2, -1).
                // Taps on a fresh bar therefore send 1, -1, 1 and so on. A tag other than 0, 1 or
                // 2 matches no branch, so nothing changes and nothing is sent.
                int price = (int) priceText.getTag();
                if (price == 0 || price == 2) {
                    selectPrice(true);
                    Timber.d("\u70b9\u51fb\u4ef7\u683c\u5347\u5e8f");
                    if (listener != null) {
                        listener.onConditionChanged2(2, 1);
                    }
                } else if (price == 1) {
                    selectPrice(false);
                    if (listener != null) {
                        listener.onConditionChanged2(2, -1);
                    }
                }
                break;
            case R.id.ll_discount:
                deselectAll();
                resetPrice();
                // Follows the same cycle as price, reported with type 3.
                int discount = (int) discountText.getTag();
                if (discount == 0 || discount == 2) {
                    selectDiscount(true);
                    if (listener != null) {
                        listener.onConditionChanged2(3, 1);
                    }
                } else if (discount == 1) {
                    selectDiscount(false);
                    if (listener != null) {
                        listener.onConditionChanged2(3, -1);
                    }
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnConditonListener(OnConditionListener listener) {
        this.listener = listener;
    }

    /**
     * Only onClick calls this, and always after the views are restyled. The value follows the
     * arrow just shown: 1 for up, -1 for down.
     */
    public interface OnConditionListener {
        void onConditionChanged2(int type, int value);
        //type 1 全部 2 价格 3折扣力度
        //value 1 升序 -1 降序
    }
}
