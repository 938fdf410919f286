/*
 * Provides color helpers: resolving a view's theme color attribute through ThemeResolver, blending
 * one color over another at reduced opacity, and looking up a theme attribute with a fallback.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import resources.ThemeResolver;

public class ThemeColors {
    @ColorInt
    public static int resolveViewColor(@NonNull View view, @AttrRes int attrId) {
        Context context = view.getContext();
        String source = view.getClass().getCanonicalName();
        return ThemeResolver.resolveColor(context, attrId, source);
    }

    @ColorInt
    public static int blendColor(@ColorInt int background, @ColorInt int foreground, @FloatRange(from = 0.0, to = 1.0) float opacity) {
        // Opacity scales the foreground's existing alpha rather than replacing it; for example,
        // alpha 200 at 0.5 becomes 100, which is then composited over the background.
        int foregroundWithOpacity = ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * opacity));
        return ColorUtils.compositeColors(foregroundWithOpacity, background);
    }

    @ColorInt
    public static int resolveThemeColor(@NonNull Context context, @AttrRes int colorAttr, @ColorInt int defaultColor) {
        TypedValue attr = ThemeResolver.resolveAttribute(context, colorAttr);
        // A null lookup returns the default; otherwise the attribute's raw data field is returned.
        return attr != null ? attr.data : defaultColor;
    }
}
