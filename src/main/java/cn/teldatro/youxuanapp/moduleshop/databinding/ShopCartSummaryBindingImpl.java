/*
 * Binds the cart total block to a ShopCartConfirmViewModel, observing five of its LiveData values
 * and writing them into the title, price, tips and total views. Setting the view model, or a
 * LiveData change, sets a dirty bit and requests a rebind. executeBindings takes and clears the
 * bits, re-reads and re-registers only the affected LiveData and then updates the views. A null
 * postage value swaps the title to a placeholder and hides price and total, and an isDefault value
 * of zero or null hides the tips view. The view fields and mViewHandler come from
 * CartTotalBindingBase.
 */
package cn.teldatro.youxuanapp.moduleshop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.growingio.android.sdk.autoburry.VdsAgent;

import cn.teldatro.youxuanapp.moduleshop.BindingVariables;
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds;
import cn.teldatro.youxuanapp.moduleshop.ViewIds;
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.ShopCartConfirmViewModel;

public class ShopCartSummaryBindingImpl extends CartTotalBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // sideImage and iconImage fill slots 5 and 6. Slot 0 is the root, and slots 1 to 4 are the
        // bound text views.
        viewIds.put(ViewIds.sideImage, 5);
        viewIds.put(ViewIds.iconImage, 6);
    }

    public ShopCartSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ShopCartSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching cases 0 to 4 in onFieldChange;
        // bindings[0] is passed as the root layout.
        super(bindingComponent, root, 5
            , (ConstraintLayout) bindings[0], (ImageView) bindings[6], (ImageView) bindings[5], (TextView) bindings[3]
            , (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.tipsView.setTag(null);
        this.totalView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit included in every mask below. The input bits are
                // 0x1 receiver, 0x2 address detail, 0x4 region, 0x8 postage and 0x10 isDefault
                // data, plus 0x20 for the view model.
                dirtyFlags = 0x40L;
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
        // Only the viewModel id is accepted. Any other id returns false and leaves the state
        // unchanged.
        if (BindingVariables.viewModel == variableId) {
            setItemViewModel((ShopCartConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(ShopCartConfirmViewModel ItemViewModel) {
        // The view model is kept in mViewHandler, the field that executeBindings reads.
        this.mViewHandler = ItemViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings. A
        // LiveData change marks its bit only when fieldId is BindingVariables.all, and returning
        // true asks for a rebind.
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
    private boolean onTitleChanged(LiveData<String> ItemViewModelTitle, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> ItemViewModelSubtitle, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceChanged(LiveData<String> ItemViewModelPrice, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(LiveData<String> ItemViewModelCount, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStockChanged(LiveData<Integer> ItemViewModelStock, int fieldId) {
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
        java.lang.String ItemViewModelTitleGet = null;
        java.lang.String ItemViewModelSubtitleGet = null;
        java.lang.String ItemViewModelPriceGet = null;
        boolean ItemViewModelCountGetNull = false;
        int ItemViewModelCountGetNullInt8 = 0;
        int ItemViewModelStockGetInt0Int8 = 0;
        java.lang.String titleViewText = null;
        synchronized(this) {
            // The flags are copied and reset under the lock, so updates that arrive mid-pass leave
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ShopCartConfirmViewModel ItemViewModel = mViewHandler;

        // 0x7f covers all input bits plus the full refresh, so any pending change enters this
        // block.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 matches a refresh, the view model or receiver data; the value is shown in
            // totalView.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> ItemViewModelTitle = null;
                if (ItemViewModel != null) {
                    ItemViewModelTitle = ItemViewModel.getReceiverData();
                }
                // Re-registering keeps the observer on the current LiveData; passing null drops
                // it.
                updateLiveDataRegistration(0, ItemViewModelTitle);

                if (ItemViewModelTitle != null) {
                    ItemViewModelTitleGet = ItemViewModelTitle.getValue();
                }
            }
            // 0x64 adds region data, which is bound to priceView's text.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> ItemViewModelPrice = null;
                if (ItemViewModel != null) {
                    ItemViewModelPrice = ItemViewModel.getRegionData();
                }
                updateLiveDataRegistration(2, ItemViewModelPrice);

                if (ItemViewModelPrice != null) {
                    ItemViewModelPriceGet = ItemViewModelPrice.getValue();
                }
            }
            // 0x6a covers postage (0x8) and address detail (0x2), the two inputs to the title
            // text.
            if ((dirtyFlags & 0x6aL) != 0) {
                LiveData<String> ItemViewModelCount = null;
                if (ItemViewModel != null) {
                    ItemViewModelCount = ItemViewModel.getPostageData();
                }
                updateLiveDataRegistration(3, ItemViewModelCount);

                // without a value the placeholder text is shown and the related views are hidden
                ItemViewModelCountGetNull = (ItemViewModelCount != null ? ItemViewModelCount.getValue() : null) == null;
                // The null test is stored as derived bits: 0x400/0x200 drive visibility and
                // 0x1000/0x800 drive the title. Bit 0x800 means postage has a value and the
                // address detail must be read.
                if((dirtyFlags & 0x68L) != 0) {
                    if(ItemViewModelCountGetNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6aL) != 0) {
                    if(ItemViewModelCountGetNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    // Example: a null postage value gives 8 (View.GONE) for price and total, and
                    // any non-null string gives 0 (View.VISIBLE).
                    ItemViewModelCountGetNullInt8 = ((ItemViewModelCountGetNull) ? (8) : (0));
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Integer> ItemViewModelStock = null;
                if (ItemViewModel != null) {
                    ItemViewModelStock = ItemViewModel.getIsDefaultData();
                }
                updateLiveDataRegistration(4, ItemViewModelStock);

                // safeUnbox turns a null Integer into 0, so a missing or zero isDefault value both
                // give true here and hide tipsView.
                boolean ItemViewModelStockGetInt0 = ViewDataBinding.safeUnbox(ItemViewModelStock != null ? ItemViewModelStock.getValue() : null) == 0;
                if((dirtyFlags & 0x70L) != 0) {
                    if(ItemViewModelStockGetInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                ItemViewModelStockGetInt0Int8 = ((ItemViewModelStockGetInt0) ? (8) : (0));
            }
        }
        // The address detail is fetched only on bit 0x800, that is, when postage is non-null.
        // Otherwise slot 1's registration is not touched in this pass.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData<String> ItemViewModelSubtitle = null;
            if (ItemViewModel != null) {
                ItemViewModelSubtitle = ItemViewModel.getAddressDetailData();
            }
            updateLiveDataRegistration(1, ItemViewModelSubtitle);

            if (ItemViewModelSubtitle != null) {
                ItemViewModelSubtitleGet = ItemViewModelSubtitle.getValue();
            }
        }

        if ((dirtyFlags & 0x6aL) != 0) {
            // Example: a null postage shows PriceTextIds.placeholderText, and a set postage shows
            // the address detail, which may itself be null.
            titleViewText = (ItemViewModelCountGetNull) ? (titleView.getResources().getString(PriceTextIds.placeholderText)) : (ItemViewModelSubtitleGet);
        }

        if ((dirtyFlags & 0x6aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, ItemViewModelPriceGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // priceView and totalView share one visibility value, and each change is reported to
            // VdsAgent.
            this.priceView.setVisibility(ItemViewModelCountGetNullInt8);
            VdsAgent.onSetViewVisibility(this.priceView, ItemViewModelCountGetNullInt8);
            this.totalView.setVisibility(ItemViewModelCountGetNullInt8);
            VdsAgent.onSetViewVisibility(this.totalView, ItemViewModelCountGetNullInt8);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.tipsView.setVisibility(ItemViewModelStockGetInt0Int8);
            VdsAgent.onSetViewVisibility(this.tipsView, ItemViewModelStockGetInt0Int8);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // totalView's text is the receiver data, even though its visibility follows postage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalView, ItemViewModelTitleGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
