/*
 * An abstract data-binding base for the feedback form that stores nine view references passed in
 * by a concrete binding. It binds nothing itself; callers read and set the views through these
 * fields.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the feedback form (fragment_suggestl): content, phone, the screenshot grid and
 * its counter, and the submit button.
 */
public abstract class EditFormBinding extends ViewDataBinding {
    public final Button btnSubmit;

    public final EditText etContent;

    public final EditText etPhone;

    public final LinearLayout llPictures;

    public final RecyclerView recycler;

    public final LinearLayout rlTop;

    public final TextView tvNum;

    public final TextView tvTag;

    public final TextView tvTag1;

    /**
     * Arguments go into the same-named fields. Several pairs share a type, such as etContent and
     * etPhone, so passing them in the wrong order still compiles but assigns the views wrongly.
     */
    protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText etContent, EditText etPhone, LinearLayout llPictures,
            RecyclerView recycler, LinearLayout rlTop, TextView tvNum, TextView tvTag, TextView tvTag1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.llPictures = llPictures;
        this.recycler = recycler;
        this.rlTop = rlTop;
        this.tvNum = tvNum;
        this.tvTag = tvTag;
        this.tvTag1 = tvTag1;
    }
}
