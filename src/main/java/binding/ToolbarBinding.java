/*
 * Finds the toolbar's back button and title under a given root and keeps all three views together.
 * bind checks each child in turn and throws at the first one that is missing.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.galvivo.truth_or_dare_indonesia.R;

/**
 * Views of the included toolbar layout: its back button and its title.
 */
public final class ToolbarBinding {
    public final View root;
    public final View backButton;
    public final TextView title;

    public ToolbarBinding(View root, View backButton, TextView title) {
        this.root = root;
        this.backButton = backButton;
        this.title = title;
    }

    public static ToolbarBinding bind(View root) {
        // missingId follows the lookup in progress, so the message names the back button, or the
        // title when the back button was found.
        int missingId = R.id.backButton;
        View backButton = ViewBindings.findChildViewById(root, R.id.backButton);
        if (backButton != null) {
            missingId = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, R.id.title);
            if (title != null) {
                return new ToolbarBinding(root, backButton, title);
            }
        }
        // The message carries the full resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(missingId)));
    }
}
