/*
 * Binds a search result goods item layout that has no variables and no observed fields. It finds
 * the root card and its eleven child views and passes the children to the parent class.
 * executeBindings has nothing to update and only clears the dirty flags, so once the first pass
 * has run, hasPendingBindings returns false.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.R;

public class GoodsItemBinding extends ItemSearchGoodBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All eleven child views are found by resource id in slots 1 to 11, and mapBindings places the
     * root card in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.good_image, 1);
        sViewsWithIds.put(R.id.good_title, 2);
        sViewsWithIds.put(R.id.tag, 3);
        sViewsWithIds.put(R.id.popular, 4);
        sViewsWithIds.put(R.id.number, 5);
        sViewsWithIds.put(R.id.symbol, 6);
        sViewsWithIds.put(R.id.good_price, 7);
        sViewsWithIds.put(R.id.dot, 8);
        sViewsWithIds.put(R.id.market_price, 9);
        sViewsWithIds.put(R.id.sold_out, 10);
        sViewsWithIds.put(R.id.out_soon, 11);
    }
    // views
    private final CardView cardView;

    public GoodsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the card's tag after mapping, leaving the tag free for other code.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It makes hasPendingBindings report work until the first
                // scheduled pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables to read, the pass only clears the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
