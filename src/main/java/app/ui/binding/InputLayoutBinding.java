/*
 * Binds the input_layout layout, whose root is a SalesforceTextInputLayout and is also the only
 * exposed view. inflate creates the tree, and bind wraps it without looking up any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alterio.heathrow.AppResources;
import com.salesforce.android.service.common.ui.views.SalesforceTextInputLayout;

public final class InputLayoutBinding implements ViewBinding {
    @NonNull
    private final SalesforceTextInputLayout rootView;

    /**
     * Same object as rootView; bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final SalesforceTextInputLayout inputLayout;

    private InputLayoutBinding(@NonNull SalesforceTextInputLayout rootView,
            @NonNull SalesforceTextInputLayout inputLayout) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
    }

    @Override
    @NonNull
    public SalesforceTextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout.input_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputLayoutBinding bind(@NonNull View rootView) {
        // A null root is rejected before the cast. Otherwise the cast would let null through, and
        // the binding would hold null in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        SalesforceTextInputLayout view = (SalesforceTextInputLayout) rootView;
        return new InputLayoutBinding(view, view);
    }
}
