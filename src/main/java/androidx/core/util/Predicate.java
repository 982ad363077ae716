/*
 * A one-value test that can be combined: isEqual and not build predicates from a value or another
 * predicate, while and, or and negate wrap this one in lambdas that run test only when the result
 * is evaluated.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public interface Predicate<T> {
    boolean test(T t);

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> isEqual(@SuppressLint({"MissingNullability"}) Object obj) {
        // A null target yields Objects::isNull, so equals is never called on null; otherwise
        // obj.equals(other) decides.
        if (obj == null) {
            return Objects::isNull;
        }
        return other -> obj.equals(other);
    }

    @SuppressLint({"MissingNullability"})
    static <T> Predicate<T> not(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> and(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // && skips predicate whenever this test returns false.
        return obj -> test(obj) && predicate.test(obj);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> negate() {
        return obj -> !test(obj);
    }

    @SuppressLint({"MissingNullability"})
    default Predicate<T> or(@SuppressLint({"MissingNullability"}) Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // || skips predicate once this test returns true.
        return obj -> test(obj) || predicate.test(obj);
    }
}
