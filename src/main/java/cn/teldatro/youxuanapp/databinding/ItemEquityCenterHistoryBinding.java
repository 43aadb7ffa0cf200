package cn.teldatro.youxuanapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean;

/**
 * Binding of item_equity_center_history: the equity card of the history tabs. It binds like
 * item_equity_center, and its hint line shows the bean's history time (used, expired or given).
 */
public class ItemEquityCenterHistoryBinding extends EquityCenterItemBinding {
    private EquityCenterBean historyItem;

    public ItemEquityCenterHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    public void setEquityCenter(EquityCenterBean equityCenter) {
        this.historyItem = equityCenter;
        super.setEquityCenter(equityCenter);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        if (historyItem != null) {
            this.hintText.setText(historyItem.hisShowTime());
        }
    }
}
