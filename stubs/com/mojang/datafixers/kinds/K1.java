// Stand-in for the codec library (DataFixerUpper), a small working replacement written from the mod's callers.
package com.mojang.datafixers.kinds;

public interface K1 {
}
