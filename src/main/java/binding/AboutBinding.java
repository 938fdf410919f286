/*
 * Holds the about screen's root layout, the view with its text and the toolbar binding, in final
 * fields set once.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_about, as AboutActivity looks them up.
 */
public final class AboutBinding {
    public final LinearLayout root;
    public final TextView textContent;
    public final ToolbarBinding toolbar;

    public AboutBinding(LinearLayout root, TextView textContent, ToolbarBinding toolbar) {
        this.root = root;
        this.textContent = textContent;
        this.toolbar = toolbar;
    }
}
