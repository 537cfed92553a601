/*
 * Dialog base whose constructor inflates the layout, builds the binding through ViewBindings and
 * sets it as the content. A subclass must extend BaseVBDialog<SomeBinding> with a concrete binding
 * class, or ViewBindings throws. The window is sized in onStart(), so the size applies on every
 * show.
 */
package com.a3733.cwbgamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.ui.base.ViewBindings;

/**
 * Dialog base working on a view binding VB. The constructor inflates getLayoutRes(), binds it as
 * {@link #binding} and calls initListener() then initView(), so setters called after construction
 * (before or after show) see the views and override the defaults. The window gets
 * getWidth() x getHeight() when shown.
 */
public abstract class BaseVBDialog<VB> extends Dialog {

    public VB binding;
    public BaseVBDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's own XML layout params are dropped; the window
        // size comes from getWidth() and getHeight() instead.
        View root = LayoutInflater.from(activity).inflate(getLayoutRes(), null);
        // getClass() is the concrete subclass, which is where the binding type argument is
        // declared.
        binding = ViewBindings.bind(getClass(), BaseVBDialog.class, root);
        setContentView(root);
        // These run from the superclass constructor, before the subclass's field initializers, so
        // they must not rely on those fields.
        initListener();
        initView();
    }

    public abstract int getLayoutRes();

    public abstract void initListener();

    public abstract void initView();

    public abstract int getWidth();

    public abstract int getHeight();

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Values may be pixels or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT.
            window.setLayout(getWidth(), getHeight());
        }
    }
}
