// Stand-in for the codec library (DataFixerUpper), a small working replacement written from the mod's callers.
package com.mojang.datafixers.kinds;

public interface App<F extends K1, A> {
}
