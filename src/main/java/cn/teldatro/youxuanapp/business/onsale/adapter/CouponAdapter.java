/*
 * Binds ReceiveCoupon items to one of three coupon layouts, chosen by each item's type. convert
 * sets the coupon name and a claim button whose look depends on whether the coupon was received
 * and on its showType. It then fills the validity text from the expiry type and the price text
 * from the item type. bindPriceTag adds the usage condition label for every type. Button taps
 * reach the listener registered through setClickListener; without one, taps do nothing.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCoupon;
import cn.teldatro.youxuanapp.common.utils.DateUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CouponAdapter extends BaseMultiItemQuickAdapter<ReceiveCoupon, BaseViewHolder> {

    /**
     * Optional callback. It is checked for null at tap time, so it can be set or replaced after
     * rows are bound.
     */
    private CouponClickListener clickListener;
    public interface CouponClickListener {
        void onReceive(int yxCouponId);
    }

    /**
     * Item types 1, 2 and 3 map to three layouts. Each ReceiveCoupon's getItemType picks the
     * layout, and the same value selects the price branch in convert.
     */
    public CouponAdapter() {
        addItemType(1, R.layout.item_coupon);
        addItemType(2, R.layout.item_coupon2);
        addItemType(3, R.layout.item_coupon3);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReceiveCoupon coupon) {
        helper.setText(R.id.tv_coupon, coupon.getCouponName());
        final int showType = coupon.getShowType();
        Button btn = helper.getView(R.id.brn_get);
        // A received coupon with showType 1 gets the grey disabled style. A received coupon with
        // any other showType keeps the red claimable style but still shows the iv_receive mark.
        // Both branches set every view they touch, so a recycled row never keeps the previous
        // coupon's style.
        if(coupon.getHasReceived()) {
            timber.log.Timber.d("用户已经领取");
            if(showType == 1) {
                timber.log.Timber.d("用户已经领完");
                btn.setText(R.string.alreay_receive);
                btn.setTextColor(Color.parseColor("#FF999999"));
                btn.setBackgroundResource(R.drawable.radius_180_disable);
                helper.setVisible(R.id.iv_receive, true);
                helper.setBackgroundResource(R.id.cl_left, R.drawable.mine_order_bg);
            } else {
                timber.log.Timber.d("用户还可以领");
                btn.setText(R.string.to_be_receive);
                btn.setTextColor(Color.parseColor("#FFFF445E"));
                btn.setBackgroundResource(R.drawable.radius_180_line_ff445e_bg_white);
                helper.setVisible(R.id.iv_receive, true);
                helper.setBackgroundResource(R.id.cl_left, R.drawable.bg_8_light_red);
            }
        } else {
            timber.log.Timber.d("用户还没有领");
            btn.setText(R.string.to_be_receive);
            btn.setTextColor(Color.parseColor("#FFFF445E"));
            btn.setBackgroundResource(R.drawable.radius_180_line_ff445e_bg_white);
            helper.setVisible(R.id.iv_receive, false);
            helper.setBackgroundResource(R.id.cl_left, R.drawable.bg_8_light_red);
        }

        // showType is captured at bind time. Only showType 0 or 2 forwards the coupon id, so a
        // showType 1 coupon does not call onReceive even though its button stays clickable.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null) {
                    if(showType == 0 || showType == 2) {
                        clickListener.onReceive(coupon.getYxCouponId());
                    }
                }
            }
        });

        //将优惠券分为左右两部分，数值,条件描述,和类型,生效时间,使用类型,描述信息
        int type = coupon.getItemType();
        // The limit amount is cast to int, which truncates it. For example, 99.9 becomes 99 and
        // the label reads "满99元可用".
        double val = coupon.getAmount();
        int condition = (int)coupon.getLimitAmount();
        int category = coupon.getLimitType();
        int count = coupon.getFloorCount();
        int timeType = coupon.getExpiryDateType();
        int day = coupon.getExpiryDate();
        // Expiry type 1 shows the start and end times on two lines, and type 2 shows a day count
        // after receipt. Any other value leaves tv_date unchanged.
        if(timeType == 1) {
            DateUtils dt = DateUtils.INSTANCE;
            String start = dt.formatYearMonthDayTime(coupon.getStartTime());
            String end = dt.formatYearMonthDayTime(coupon.getEndTime());
            helper.setText(R.id.tv_date, start + "~" + "\n" + end);
        } else if(timeType == 2) {
            helper.setText(R.id.tv_date, "领取后" + day + "天有效");
        }

        // Type 1 prints the amount through double-to-string, so 10.0 shows as "10.0". Type 2
        // treats the amount as a fraction and shows it times ten with one decimal, so 0.85 becomes
        // "8.5" (String.format uses the default locale). Type 3 sets no price text. Any other type
        // sets neither the price nor the condition label.
        switch (type) {
            case 1:
                helper.setText(R.id.tv_price2, val + "");
                bindPriceTag(helper, condition, category, count);
                break;
            case 3:
                bindPriceTag(helper, condition, category, count);
                break;
            case 2:
                helper.setText(R.id.tv_price1, String.format("%.1f", val * 10));
                bindPriceTag(helper, condition, category, count);
                break;
        }
    }

    /**
     * 绑定左边价格标签
     */
    private void bindPriceTag(BaseViewHolder helper, int condition, int category, int count) {
        // Category 0 clears the label, 1 uses the truncated limit amount, 2 is a fixed first-order
        // label and 3 uses the item count. Other categories leave the label unchanged.
        switch (category) {
            case 0:
                helper.setText(R.id.tv_price3, "");
                break;
            case 1:
                helper.setText(R.id.tv_price3, "满" + condition + "元可用");
                break;
            case 2:
                helper.setText(R.id.tv_price3, "首单可用");
                break;
            case 3:
                helper.setText(R.id.tv_price3, "满" + count + "件可用");
                break;
        }
    }

    public void setClickListener(CouponClickListener l) {
        clickListener = l;
    }
}
