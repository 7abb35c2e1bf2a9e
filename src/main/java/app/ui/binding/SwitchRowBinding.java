/*
 * Binds the switch row layout, a LinearLayoutCompat root with a label TextView and a SwitchCompat
 * toggle, to typed fields. Inflation routes through bind, which finds the label before the toggle.
 * If either is absent, bind throws with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat, so getRoot returns that type and bind requires the row root to
     * be one.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    private SwitchRowBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull TextView labelText, @NonNull SwitchCompat toggleSwitch) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view so a failed lookup can be reported by name.
        int id;
        // Leaving this block by break means a lookup failed; a row without its label fails on the
        // label even if the toggle is also missing.
        missingId: {
            id = com.alterio.heathrow.AppResources.Id.switch_row_label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = com.alterio.heathrow.AppResources.Id.switch_row_toggle;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            return new SwitchRowBinding((LinearLayoutCompat) rootView, labelText, toggleSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false gives the root parent-based layout params. The addView
        // below attaches it and needs parent when attachToParent is true.
        View root = inflater.inflate(com.alterio.heathrow.AppResources.Layout.switch_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
