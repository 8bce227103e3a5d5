// Stand-in for the codec library (DataFixerUpper), a small working replacement written from the mod's callers.
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);

    DataResult<Stream<T>> getStream(T input);

    // the value stored under key in a map, or an error when input is not a map or lacks the key
    DataResult<T> get(T input, String key);
}
