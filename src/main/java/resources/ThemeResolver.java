package resources;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads attributes from a context's theme.
 */
public final class ThemeResolver {

    /** The attribute's value, or null when the theme does not set it. */
    public static TypedValue resolveAttribute(Context context, int attrId) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attrId, value, true) ? value : null;
    }

    /** The attribute's colour; a theme without it is an error that names the asking view. */
    public static int resolveColor(Context context, int attrId, String source) {
        TypedValue value = resolveAttribute(context, attrId);
        if (value == null) {
            throw new IllegalArgumentException(source + " requires a value for the attribute "
                    + context.getResources().getResourceName(attrId) + " in its theme");
        }
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
