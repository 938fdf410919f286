/*
 * Holds the language screen's root, the list the languages are shown in, and the toolbar binding,
 * all in final fields.
 */
package binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_language, as LanguageActivity looks them up.
 */
public final class LanguageBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final ToolbarBinding toolbar;

    public LanguageBinding(LinearLayout root, RecyclerView recyclerView, ToolbarBinding toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
