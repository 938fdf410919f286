package config;

import java.util.Locale;

/**
 * A language chosen by its code ("en", "in", ...) and the locale built from it.
 */
public final class LanguageConfig {
    public final String code;
    public final Locale locale;

    public LanguageConfig(String code) {
        this.code = code;
        this.locale = new Locale(code);
    }
}
