/*
 * Binds a goods row to an OrderConfirmViewModel by observing five LiveData values from it and
 * writing them into the row's text and visibility. Setting the view model, or a change in any
 * observed LiveData, sets a dirty bit and requests a rebind. executeBindings takes and clears the
 * bits, re-reads only the affected LiveData, re-registers observers for them and then updates the
 * views. A null postage value switches the name view to a placeholder string and hides the price
 * and stock views. An isDefault value of zero hides the count view.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.growingio.android.sdk.autoburry.VdsAgent;

import cn.teldatro.youxuanapp.common.viewmodel.ClickCallback;
import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds;
import cn.teldatro.youxuanapp.moduleshop.ViewIds;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.OrderConfirmViewModel;

public class ShopCartGoodsBindingImpl extends ShopCartGoodsBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // contentLayout, sideImage and iconImage go to slots 5 to 7. Slot 0 is the root, and slots
        // 1 to 4 hold the four bound text views.
        viewIds.put(ViewIds.contentLayout, 5);
        viewIds.put(ViewIds.sideImage, 6);
        viewIds.put(ViewIds.iconImage, 7);
    }
    private final LinearLayout rootLayout;

    public ShopCartGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private ShopCartGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[5], (ImageView) bindings[7], (ImageView) bindings[6], (TextView) bindings[3]
            , (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        this.stockView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 means a full refresh, and every mask in executeBindings includes it.
                // The input bits are 0x1 receiver, 0x2 address detail, 0x4 region, 0x8 postage and
                // 0x10 isDefault data, plus 0x20 for the view model.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (BindingVariables.listener == variableId) {
                setSelectionCallback((ClickCallback) variable);
            }
            else if (BindingVariables.viewModel == variableId) {
                setSkuViewModel((OrderConfirmViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSelectionCallback(ClickCallback SelectionCallback) {
        // Stores the callback without setting a dirty bit or requesting a rebind; executeBindings
        // does not read this field.
        this.selectionCallback = SelectionCallback;
    }
    public void setSkuViewModel(OrderConfirmViewModel SkuViewModel) {
        this.skuViewModel = SkuViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 receiver, 1 address
        // detail, 2 region, 3 postage and 4 isDefault data. Each handler marks its bit only when
        // fieldId is BindingVariables.all.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onPriceChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onCountChanged((LiveData<String>) object, fieldId);
            case 4 :
                return onStockChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> SkuViewModelTitle, int fieldId) {
        // Returning true tells the base class that a rebind is needed; other field ids are
        // ignored.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> SkuViewModelSubtitle, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceChanged(LiveData<String> SkuViewModelPrice, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(LiveData<String> SkuViewModelCount, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStockChanged(LiveData<Integer> SkuViewModelStock, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String SkuViewModelTitleGet = null;
        java.lang.String SkuViewModelSubtitleGet = null;
        java.lang.String SkuViewModelPriceGet = null;
        boolean SkuViewModelCountGetNull = false;
        int SkuViewModelCountGetNullInt8 = 0;
        int SkuViewModelStockGetInt0Int8 = 0;
        java.lang.String nameViewText = null;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderConfirmViewModel SkuViewModel = skuViewModel;

        // 0xbf covers every input bit plus the full refresh, so it gates all work that reads the
        // view model.
        if ((dirtyFlags & 0xbfL) != 0) {

            // Mask 0xa1 matches a full refresh, the view model or receiver data; the value ends up
            // in stockView.
            if ((dirtyFlags & 0xa1L) != 0) {
                LiveData<String> SkuViewModelTitle = null;
                if (SkuViewModel != null) {
                    SkuViewModelTitle = SkuViewModel.getReceiverData();
                }
                // Registering in slot 0 moves the observer to the current LiveData, or drops it
                // when the view model or its LiveData is null.
                updateLiveDataRegistration(0, SkuViewModelTitle);

                if (SkuViewModelTitle != null) {
                    SkuViewModelTitleGet = SkuViewModelTitle.getValue();
                }
            }
            // 0xa4 adds region data, whose value becomes priceView's text.
            if ((dirtyFlags & 0xa4L) != 0) {
                LiveData<String> SkuViewModelPrice = null;
                if (SkuViewModel != null) {
                    SkuViewModelPrice = SkuViewModel.getRegionData();
                }
                updateLiveDataRegistration(2, SkuViewModelPrice);

                if (SkuViewModelPrice != null) {
                    SkuViewModelPriceGet = SkuViewModelPrice.getValue();
                }
            }
            // 0xaa covers postage (0x8) and address detail (0x2) because the name text depends on
            // both: it is the placeholder when postage is null, and the address detail otherwise.
            if ((dirtyFlags & 0xaaL) != 0) {
                LiveData<String> SkuViewModelCount = null;
                if (SkuViewModel != null) {
                    SkuViewModelCount = SkuViewModel.getPostageData();
                }
                updateLiveDataRegistration(3, SkuViewModelCount);

                // without a value the placeholder text is shown and the related views are hidden
                SkuViewModelCountGetNull = (SkuViewModelCount != null ? SkuViewModelCount.getValue() : null) == null;
                // Derived bits record the null test: 0x800/0x400 for the visibility work and
                // 0x2000/0x1000 for the name text. Bit 0x1000 later triggers reading the address
                // detail.
                if((dirtyFlags & 0xa8L) != 0) {
                    if(SkuViewModelCountGetNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xaaL) != 0) {
                    if(SkuViewModelCountGetNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                    // 8 is View.GONE and 0 is View.VISIBLE. For example, a null postage value
                    // gives 8 and hides priceView and stockView.
                    SkuViewModelCountGetNullInt8 = ((SkuViewModelCountGetNull) ? (8) : (0));
                }
            }
            // 0xb0 covers isDefault data. safeUnbox turns a null value into 0, so null and 0 both
            // hide countView.
            if ((dirtyFlags & 0xb0L) != 0) {
                LiveData<Integer> SkuViewModelStock = null;
                if (SkuViewModel != null) {
                    SkuViewModelStock = SkuViewModel.getIsDefaultData();
                }
                updateLiveDataRegistration(4, SkuViewModelStock);

                boolean SkuViewModelStockGetInt0 = ViewDataBinding.safeUnbox(SkuViewModelStock != null ? SkuViewModelStock.getValue() : null) == 0;
                if((dirtyFlags & 0xb0L) != 0) {
                    if(SkuViewModelStockGetInt0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                SkuViewModelStockGetInt0Int8 = ((SkuViewModelStockGetInt0) ? (8) : (0));
            }
        }
        // The address detail is read only when postage has a value (bit 0x1000). With a null
        // postage, slot 1's registration is left as it was and the placeholder is used.
        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<String> SkuViewModelSubtitle = null;
            if (SkuViewModel != null) {
                SkuViewModelSubtitle = SkuViewModel.getAddressDetailData();
            }
            updateLiveDataRegistration(1, SkuViewModelSubtitle);

            if (SkuViewModelSubtitle != null) {
                SkuViewModelSubtitleGet = SkuViewModelSubtitle.getValue();
            }
        }

        if ((dirtyFlags & 0xaaL) != 0) {
            // Example: a null postage gives the string PriceTextIds.placeholderText; a set postage
            // gives the address detail, which may itself be null.
            nameViewText = (SkuViewModelCountGetNull) ? (nameView.getResources().getString(PriceTextIds.placeholderText)) : (SkuViewModelSubtitleGet);
        }

        if ((dirtyFlags & 0xaaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameViewText);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, SkuViewModelPriceGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // priceView and stockView share one visibility value, and VdsAgent is told of each
            // change.
            this.priceView.setVisibility(SkuViewModelCountGetNullInt8);
            VdsAgent.onSetViewVisibility(this.priceView, SkuViewModelCountGetNullInt8);
            this.stockView.setVisibility(SkuViewModelCountGetNullInt8);
            VdsAgent.onSetViewVisibility(this.stockView, SkuViewModelCountGetNullInt8);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.countView.setVisibility(SkuViewModelStockGetInt0Int8);
            VdsAgent.onSetViewVisibility(this.countView, SkuViewModelStockGetInt0Int8);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // stockView shows the receiver data. The masks pair each view with its sources, so a
            // change to one LiveData touches only its own views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockView, SkuViewModelTitleGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
