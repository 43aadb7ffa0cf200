/*
 * Abstract binding for an equity-center layout that keeps the arrow and level icons, a container,
 * the equity RecyclerView and several text views, and keeps an EquityCenterBean. The bean reaches
 * the binding through the abstract setEquityCenter, which a concrete subclass implements.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean;

public abstract class EquityCenterBinding extends ViewDataBinding {

    public final ImageView ivArrow;
    public final ImageView levelIcon;
    public final LinearLayout container;
    public final RecyclerView equityList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView descText;
    public final TextView actionText;
    public final TextView hintText;
    public final TextView footerText;
    /**
     * Protected so the implementing subclass can keep the bean passed to setEquityCenter; it is
     * null until then.
     */
    protected EquityCenterBean equityCenterBean;

    /**
     * Positional wiring: the arrowIcon argument becomes ivArrow, and views are matched by
     * position, not name, so the order here must match what the subclass passes.
     */
    protected EquityCenterBinding(Object component, View view, int position, ConstraintLayout rootLayout, ImageView arrowIcon, ImageView levelIcon, LinearLayout container, RecyclerView equityList, TextView titleText, TextView descRemained, TextView subtitleText, TextView valueRemained, TextView valueText, TextView descText, TextView levelText, TextView actionText, TextView hintText, TextView footerText) {
        super(component, view, position);
        this.ivArrow = arrowIcon;
        this.levelIcon = levelIcon;
        this.container = container;
        this.equityList = equityList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.descText = descText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * Implemented by the concrete binding; callers supply the bean through this instead of writing
     * the field.
     */
    public abstract void setEquityCenter(EquityCenterBean equityCenter);
}
