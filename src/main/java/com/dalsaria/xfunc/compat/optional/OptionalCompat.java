/*
 * Holds zero or one non-null value, with a null field meaning empty. The factories either return
 * the shared EMPTY instance or wrap a value after a non-null check. filter, map, flatMap and
 * doNext return this, empty() or a new holder, and get and the orElse methods read the value out.
 */
package com.dalsaria.xfunc.compat.optional;

import android.support.annotation.Nullable;

import com.dalsaria.xfunc.compat.ObjectsCompat;
import com.dalsaria.xfunc.compat.function.ConsumerCompat;
import com.dalsaria.xfunc.compat.function.FunctionCompat;
import com.dalsaria.xfunc.compat.function.PredicateCompat;
import com.dalsaria.xfunc.compat.function.SupplierCompat;

import java.util.NoSuchElementException;

public class OptionalCompat<T> {
    /**
     * A single shared empty instance serves every T, which works because it holds no value.
     */
    private static final OptionalCompat<?> EMPTY = new OptionalCompat<>();
    private final T value;

    private OptionalCompat() {
        this.value = null;
    }

    private OptionalCompat(T value) {
        // Non-empty holders are only built here, after ObjectsCompat.requireNonNull. ofNullable
        // sends null to empty() instead.
        this.value = ObjectsCompat.requireNonNull(value);
    }

    public static <T> OptionalCompat<T> empty() {
        @SuppressWarnings("unchecked")
        OptionalCompat<T> t = (OptionalCompat<T>) EMPTY;
        return t;
    }

    public static <T> OptionalCompat<T> of(T value) {
        return new OptionalCompat<>(value);
    }

    public static <T> OptionalCompat<T> ofNullable(@Nullable T value) {
        return value == null ? empty() : of(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(ConsumerCompat<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }

    public OptionalCompat<T> filter(PredicateCompat<? super T> predicate) {
        ObjectsCompat.requireNonNull(predicate);
        // An empty holder is returned as it is, and the predicate is never called.
        if (!isPresent())
            return this;
        else
            return predicate.test(value) ? this : empty();
    }

    public <U> OptionalCompat<U> map(FunctionCompat<? super T, ? extends U> mapper) {
        ObjectsCompat.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // A mapper result of null gives empty rather than a holder of null; for example,
            // mapping "a" to null yields empty().
            return OptionalCompat.ofNullable(mapper.apply(value));
        }
    }

    public <U> OptionalCompat<U> flatMap(FunctionCompat<? super T, OptionalCompat<U>> mapper) {
        ObjectsCompat.requireNonNull(mapper);
        if (!isPresent())
            return empty();
        else {
            // Unlike map, the holder the mapper returns is passed back directly, not wrapped
            // again.
            return ObjectsCompat.requireNonNull(mapper.apply(value));
        }
    }

    public T orElse(T other) {
        return value != null ? value : other;
    }

    public T orElseGet(SupplierCompat<? extends T> supplier) {
        return value != null ? value : supplier.get();
    }

    public <X extends Throwable> T orElseThrow(SupplierCompat<? extends X> exceptionSupplier) throws X {
        if (value != null) {
            return value;
        } else {
            // The supplier is only called when the holder is empty, and the exception it returns
            // is thrown as X.
            throw exceptionSupplier.get();
        }
    }

    /**
     * The value goes to the consumer and this is returned, so the call can sit in a chain. An
     * empty holder returns the shared empty instance without calling the consumer.
     */
    public OptionalCompat<T> doNext(ConsumerCompat<? super T> consumer) {
        ObjectsCompat.requireNonNull(consumer);
        if (!isPresent())
            return empty();
        else {
            consumer.accept(value);
            return this;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalCompat)) {
            return false;
        }

        OptionalCompat<?> other = (OptionalCompat<?>) obj;
        // Two holders are equal when both are empty or their values are equal, so separate
        // instances that wrap equal values compare equal.
        return ObjectsCompat.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("OptionalCompat[%s]", value)
                : "OptionalCompat.empty";
    }
}
