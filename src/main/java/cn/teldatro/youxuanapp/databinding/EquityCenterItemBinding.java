/*
 * Binds one equity-center card to an EquityCenterBean. setEquityCenter stores the bean and
 * schedules a rebind. executeBindings reads the bean's flags, name, quantity, usage method, use
 * range and display time, turns the booleans into View.VISIBLE or View.GONE, and writes text and
 * visibility to the card's views. mDirtyFlags uses 0x1 for a new bean and 0x2 for full
 * invalidation. Bits from 0x4 upward are set only on the local copy during a pass. The bean is not
 * observed, so changes inside it show only after setEquityCenter or invalidateAll.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.mine.bean.equity.EquityCenterBean;
import cn.teldatro.youxuanapp.business.mine.aftersale.EquityDisplayHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class EquityCenterItemBinding extends EquityCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // views
    private final CardView cardView;

    // state
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag take array slots 11 to 15. Slots 0 to 10
        // are the root card and the views that carry binding expressions.
        sViewsWithIds.put(R.id.cl_content,11);
        sViewsWithIds.put(R.id.iv_bg,12);
        sViewsWithIds.put(R.id.tvSafeguard,13);
        sViewsWithIds.put(R.id.tv_owenUse,14);
        sViewsWithIds.put(R.id.tv_more,15);
    }

    public EquityCenterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 16 slots cover indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EquityCenterItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the mapped views in its own parameter order, which differs from
        // array order. Each index cast must stay matched to its parameter when the layout changes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Initialize Views
        this.container.setTag(null);
        this.ivArrow.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        // bindings[0] is the root CardView, kept in a private field because no base field holds
        // it.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.equityList.setTag(null);
        this.descText.setTag(null);
        this.hintText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.footerText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because every write below tests the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the only one accepted; any other id returns false.
        if (10 == variableId) {
            setEquityCenter((EquityCenterBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEquityCenter(EquityCenterBean EquityCenter) {
        this.equityCenterBean = EquityCenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false every time: with a local field count of 0 no observables are registered,
        // so no field change can request a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EquityCenterBean equityCenter = this.equityCenterBean;
        java.lang.String showTime;
        int equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE;
        int equityCenterShowMoreViewVISIBLEViewGONE;
        int equityCenterCanDownViewVISIBLEViewGONE;
        java.lang.String stringValueOf;
        java.lang.String equityCenterEquityName;
        int equityCenterShowRoomViewVISIBLEViewGONE;
        java.lang.String equityCenterUseRange;
        int equityCenterCanToUseViewVISIBLEViewGONE;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean equityCenterCanDown;
            boolean equityCenterShowRoom;
            java.lang.Integer equityCenterQuantity;
            java.lang.Integer equityCenterUsingMethod;
            boolean equityCenterShowMore;
            boolean equityCenterCanToUse;
            // A null bean falls back to false for every flag and null for every value. All toggled
            // views then become GONE and all texts are set to null.
            if (equityCenter != null) {
                equityCenterCanDown = equityCenter.getCanDown();
                equityCenterShowRoom = equityCenter.isShowRoom();
                equityCenterEquityName = equityCenter.getEquityName();
                equityCenterQuantity = equityCenter.getQuantity();
                showTime = equityCenter.showTime();
                equityCenterUsingMethod = equityCenter.getUsingMethod();
                equityCenterShowMore = equityCenter.getShowMore();
                equityCenterCanToUse = equityCenter.getCanToUse();
                equityCenterUseRange = equityCenter.getUseRange();
            }
            else {
                equityCenterCanDown = false;
                equityCenterShowRoom = false;
                equityCenterEquityName = null;
                equityCenterQuantity = null;
                showTime = null;
                equityCenterUsingMethod = null;
                equityCenterShowMore = false;
                equityCenterCanToUse = false;
                equityCenterUseRange = null;
            }
            // These branch bits are written only to the local dirtyFlags and are discarded when
            // the method returns. The 0x3 test is already true inside this block.
            if ((dirtyFlags & 0x3L) != 0) {
                if (equityCenterCanDown) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (equityCenterShowRoom) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (equityCenterShowMore) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (equityCenterCanToUse) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            equityCenterCanDownViewVISIBLEViewGONE = equityCenterCanDown ? View.VISIBLE : View.GONE;
            equityCenterShowRoomViewVISIBLEViewGONE = equityCenterShowRoom ? View.VISIBLE : View.GONE;
            // safeUnbox turns a null usingMethod into 0, so only an explicit 1 shows titleText and
            // valueText. For example, 1 gives VISIBLE, while 2 or null gives GONE.
            int equityCenterUsingMethodValue = ViewDataBinding.safeUnbox(equityCenterUsingMethod);
            equityCenterShowMoreViewVISIBLEViewGONE = equityCenterShowMore ? View.VISIBLE : View.GONE;
            equityCenterCanToUseViewVISIBLEViewGONE = equityCenterCanToUse ? View.VISIBLE : View.GONE;
            java.lang.String equityCenterQuantityString = equityCenterQuantity != null ? equityCenterQuantity.toString() : null;
            boolean equityCenterUsingMethodEQUALSInt1 = equityCenterUsingMethodValue == 1;
            // A quantity of 3 becomes "3" followed by the fixed suffix. A null quantity is
            // concatenated as the text null followed by the suffix, because Java string
            // concatenation renders null that way.
            stringValueOf = equityCenterQuantityString + "\u5f20";
            if ((dirtyFlags & 0x3L) != 0) {
                if (equityCenterUsingMethodEQUALSInt1) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE = equityCenterUsingMethodEQUALSInt1 ? View.VISIBLE : View.GONE;
        }
        else {
            // These defaults never reach a view: the write block below runs under the same 0x3
            // condition as the branch that computes the real values.
            stringValueOf = null;
            equityCenterUseRange = null;
            equityCenterEquityName = null;
            equityCenterCanDownViewVISIBLEViewGONE = 0;
            equityCenterShowMoreViewVISIBLEViewGONE = 0;
            equityCenterShowRoomViewVISIBLEViewGONE = 0;
            equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE = 0;
            showTime = null;
            equityCenterCanToUseViewVISIBLEViewGONE = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ivArrow's visibility follows canDown. rotateRoomArrow then receives the arrow
            // together with the whole bean, which may be null.
            this.ivArrow.setVisibility(equityCenterCanDownViewVISIBLEViewGONE);
            EquityDisplayHelper.rotateRoomArrow(this.ivArrow, equityCenter);
            // container follows showMore, equityList follows showRoom, and footerText follows
            // canToUse; each is VISIBLE only when its flag is true.
            this.container.setVisibility(equityCenterShowMoreViewVISIBLEViewGONE);
            // Each setVisibility is followed by a VdsAgent.onSetViewVisibility call with the same
            // view and value; keep these pairs together when editing.
            VdsAgent.onSetViewVisibility(this.container, equityCenterShowMoreViewVISIBLEViewGONE);
            this.equityList.setVisibility(equityCenterShowRoomViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.equityList, equityCenterShowRoomViewVISIBLEViewGONE);
            this.titleText.setVisibility(equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.titleText, equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleText, equityCenterEquityName);
            this.valueText.setVisibility(equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.valueText, equityCenterUsingMethodEQUALSInt1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.descText, stringValueOf);
            TextViewBindingAdapter.setText(this.actionText, equityCenterUseRange);
            this.hintText.setText(showTime);
            this.footerText.setVisibility(equityCenterCanToUseViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.footerText, equityCenterCanToUseViewVISIBLEViewGONE);
        }
    }
}
