/*
 * Dispatches work by locale to a callback object that has one method for each supported locale
 * plus an unknown case. detect picks one method by exact locale match, while processAllLocale
 * calls every method in turn for side effects.
 */
package com.veldevel.ocp.alarm.helper;

import java.util.Locale;

public abstract class LocaleDetector<T, R> {
    public static <T, R> R detect(Locale locale, T context, LocaleCallBack<T, R> detector) {
        // Matching uses equals, so a language-only locale such as "zh" without a country goes to
        // onUnknown.
        if (Locale.CHINA.equals(locale)) {
            return detector.onCH(context);
        } else if (Locale.US.equals(locale)) {
            return detector.onUS(context);
        } else if (Locale.TAIWAN.equals(locale)) {
            return detector.onTW(context);
        } else if (Locale.JAPAN.equals(locale)) {
            return detector.onJP(context);
        }
        return detector.onUnknown(context);
    }

    /**
     * 依次调用所有语言的回调（包括 onUnknown），R 定义为 Void
     */
    public static <T> void processAllLocale(T context, LocaleCallBack<T, Void> processor) {
        // Runs in the fixed order CH, US, TW, JP, unknown, and discards the results.
        processor.onCH(context);
        processor.onUS(context);
        processor.onTW(context);
        processor.onJP(context);
        processor.onUnknown(context);
    }

    /**
     * 每种 Locale 对应一个回调
     */
    public interface LocaleCallBack<T, R> {
        R onCH(T context);

        R onUS(T context);

        R onTW(T context);

        R onJP(T context);

        R onUnknown(T context);
    }
}
