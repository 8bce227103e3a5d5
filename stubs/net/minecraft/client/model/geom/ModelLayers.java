// Stand-in for the game engine's client side (Minecraft), written from the mod's callers.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/**
 * Defines only five player layers, unlike Minecraft's full set of layers.
 */
public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = layer("player", "main");
    public static final ModelLayerLocation f_171163_ = layer("player_head", "main");
    public static final ModelLayerLocation f_171164_ = layer("player", "inner_armor");
    public static final ModelLayerLocation f_171165_ = layer("player", "outer_armor");
    public static final ModelLayerLocation f_171166_ = layer("player_slim", "main");

    private static ModelLayerLocation layer(String path, String name) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", path), name);
    }
}
