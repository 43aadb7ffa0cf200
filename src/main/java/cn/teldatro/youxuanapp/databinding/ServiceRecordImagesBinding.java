/*
 * Binds the service record images section. It resolves a LinearLayout root, a title TextView and a
 * RecyclerView, passes them to ServiceRecordDetailBinding, and accepts the record variable under
 * id 3. The dirty flag follows the usual cycle: invalidateAll sets bit 2, and executeBindings
 * clears the word without writing to any view.
 */
package cn.teldatro.youxuanapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.teldatro.youxuanapp.R;
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean;

public class ServiceRecordImagesBinding extends ServiceRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // tv_img_title fills slot 1 and rv_img slot 2 of the three; the root in slot 0 is found by
        // its tag.
        sViewsWithIds.put(R.id.tv_img_title, 1);
        sViewsWithIds.put(R.id.rv_img, 2);
    }

    private long mDirtyFlags = -1L;

    public ServiceRecordImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ServiceRecordImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's order: root (slot 0), then list (slot 2), then title (slot
        // 1).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        // llContainer is the root LinearLayout from slot 0. Its mapping tag is cleared before
        // setRootTag tags the root with this binding.
        this.llContainer.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; hasPendingBindings stays true until executeBindings
            // resets the word.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a ServiceRecordDetailBean fails the
        // cast.
        if (3 == variableId) {
            setRecord((cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    // setValue

    @Override
    public void setRecord(@Nullable ServiceRecordDetailBean record) {
    }

    // executeBinding

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (count 0), so no change is tracked.
        return false;
    }
}
