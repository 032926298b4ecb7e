// Stand-in for DataFixerUpper's Either: a value of one of two types.
package com.mojang.datafixers.util;

import java.util.Optional;

public abstract class Either<L, R> {
    public abstract Optional<L> left();

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>() {
            public Optional<L> left() {
                return Optional.of(value);
            }
        };
    }

    /**
     * Drops its value; DataFixerUpper's Either keeps it, readable through right().
     */
    public static <L, R> Either<L, R> right(R value) {
        return new Either<>() {
            public Optional<L> left() {
                return Optional.empty();
            }
        };
    }
}
