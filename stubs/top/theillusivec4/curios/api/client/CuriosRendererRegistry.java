// Stand-in for the optional Curios mod, written from the mod's callers.
package top.theillusivec4.curios.api.client;

public class CuriosRendererRegistry {
}
