/*
 * Abstract base that LoginFormBinding extends. Its constructor receives the login form's views in
 * a fixed order and stores them in public final fields, and mViewModel holds the LoginViewModel
 * that the subclass reads when it binds.
 */
package cn.teldatro.youxuanapp.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.teldatro.youxuanapp.business.login.viewmodel.LoginViewModel;

/**
 * Holds the login form views and its LoginViewModel. spacer1 is accepted by the constructor but
 * gets no field.
 */
public abstract class LoginBindingBase extends ViewDataBinding {

    public final ConstraintLayout clLogin;
    public final EditText etAccount;
    public final EditText etPass;
    public final ImageView ivAccountLogo;
    public final ImageView ivPassLogo;
    public final ImageView ivLoading;
    public final FrameLayout flLogin;
    public final ImageView ivPassToggle;
    public final TextView tvLogin;
    public final TextView tvRemind;
    public final View viewLine;
    public final View viewLine2;
    /**
     * LoginFormBinding.setViewModel writes this and executeBindings reads it once per pass. A null
     * here leaves ivLoading GONE, sets null click listeners and unselects the password toggle.
     */
    protected LoginViewModel mViewModel;

    /**
     * Arguments are positional and must follow the order in which LoginFormBinding casts its
     * bindings slots; spacer1 sits between ivPassToggle and tvLogin.
     */
    protected LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clLogin
        , EditText etAccount
        , EditText etPass
        , ImageView ivAccountLogo
        , ImageView ivPassLogo
        , ImageView ivLoading
        , FrameLayout flLogin
        , ImageView ivPassToggle
        , Space spacer1
        , TextView tvLogin
        , TextView tvRemind
        , View viewLine
        , View viewLine2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clLogin = clLogin;
        this.etAccount = etAccount;
        this.etPass = etPass;
        this.ivAccountLogo = ivAccountLogo;
        this.ivPassLogo = ivPassLogo;
        this.ivLoading = ivLoading;
        this.flLogin = flLogin;
        this.ivPassToggle = ivPassToggle;
        this.tvLogin = tvLogin;
        this.tvRemind = tvRemind;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }
}
