/*
 * Inflates or wraps the camera scanner layout and exposes its overlay, title, preview container
 * and camera preview as typed, non-null fields. Either inflate overload creates the view tree and
 * hands it to bind. bind looks each child up by id and builds the binding only when all four are
 * found; otherwise it throws with the name of the missing id. The fields are fixed at
 * construction, so a binding keeps pointing at the same view tree for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alterio.heathrow.AppResources;
import com.alterio.heathrow.barcode.CameraSourcePreview;
import com.alterio.heathrow.barcode.GraphicOverlay;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraScannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final GraphicOverlay overlay;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final CameraSourcePreview cameraPreview;

    private CameraScannerBinding(@NonNull FrameLayout rootLayout, @NonNull GraphicOverlay overlay,
            @NonNull TextView titleText, @NonNull FrameLayout previewContainer,
            @NonNull CameraSourcePreview cameraPreview) {
        this.rootLayout = rootLayout;
        this.overlay = overlay;
        this.titleText = titleText;
        this.previewContainer = previewContainer;
        this.cameraPreview = cameraPreview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CameraScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params from the parent
        // without adding the view. Attachment happens below only on request, and then parent must
        // not be null.
        View root = inflater.inflate(AppResources.Layout.camera_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraScannerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
        id = AppResources.Id.camera_scanner_overlay;
        GraphicOverlay overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay == null) {
            break missingId;
        }

        id = AppResources.Id.camera_scanner_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = AppResources.Id.camera_scanner_preview_container;
        FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
        if (previewContainer == null) {
            break missingId;
        }

        id = AppResources.Id.camera_scanner_preview;
        CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
        if (cameraPreview == null) {
            break missingId;
        }

        // The root is cast to FrameLayout, so binding a view tree whose root is another type fails
        // here with ClassCastException.
        return new CameraScannerBinding((FrameLayout) rootView, overlay, titleText, previewContainer,
            cameraPreview);
        }
        // This line is reached only through a break, and id names the lookup that failed. For
        // example, it holds camera_scanner_title when the overlay was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
