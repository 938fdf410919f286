/*
 * Holds one language row's root layout with its icon, its country text and its language text, all
 * fixed when the row is bound.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one view_lang_item row.
 */
public final class LanguageItemBinding {
    public final LinearLayout root;
    public final ImageView imgIcon;
    public final TextView txtCountry;
    public final TextView txtLang;

    public LanguageItemBinding(LinearLayout root, ImageView imgIcon, TextView txtCountry, TextView txtLang) {
        this.root = root;
        this.imgIcon = imgIcon;
        this.txtCountry = txtCountry;
        this.txtLang = txtLang;
    }
}
