/*
 * Static helpers that run a callback only when its input passes a check. The check is a predicate,
 * a null check, or a non-empty check for strings and collections. The last two helpers map the
 * input with one function and pass the result to a consumer.
 */
package com.veldevel.ocp.alarm.helper;

import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ConditionalExecutor {
    public static <T> void ifTrue(T t, Predicate<T> filter, Consumer<T> func) {
        if (filter.test(t)) {
            func.accept(t);
        }
    }

    public static <T> void ifNotNull(T t, Consumer<T> func) {
        if (t != null) {
            func.accept(t);
        }
    }

    public static <T, U> void ifTwoParasNotNull(T t, U u, BiConsumer<T, U> func) {
        if (t != null && u != null) {
            func.accept(t, u);
        }
    }

    public static <T extends CharSequence> void ifNotEmpty(T t, Consumer<T> func) {
        // Null and "" skip the callback, but whitespace-only text still runs it.
        if (StringUtils.isNotEmpty(t)) {
            func.accept(t);
        }
    }

    public static <T extends Collection> void ifNotEmpty(T t, Consumer<T> func) {
        // Null and empty collections both skip the callback.
        if (CollectionUtils.isNotEmpty(t)) {
            func.accept(t);
        }
    }

    public static <T, R> void ifNotNullTwoFuncDiffType(T t, Function<T, R> func1, Consumer<R> func2) {
        if (t != null) {
            // The result of func1 goes to func2 even when that result is null.
            func2.accept(func1.apply(t));
        }
    }

    public static <T, R extends Collection> void ifNotNullTwoFuncMidParaForList(T t, Function<T, R> func1,
                                                                                Consumer<R> func2) {
        // Behaves like ifNotNullTwoFuncDiffType, with the mapped value bounded to a collection
        // type.
        if (t != null) {
            func2.accept(func1.apply(t));
        }
    }
}
