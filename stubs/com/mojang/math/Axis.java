// Stand-in for the engine's math library, written from the mod's callers.
package com.mojang.math;

public class Axis {
}
