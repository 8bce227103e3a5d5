/*
 * Keeps one client-only BattleSmasherArmorModel, built from BattleSmasherArmorModel.LAYER_LOCATION
 * the first time getModel runs and handed back unchanged on every later call.
 */
package net.lanbetec.blitzutility.items.armor;

import net.lanbetec.blitzutility.client.models.armor.BattleSmasherArmorModel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BattleSmasherClient {
    /**
     * Shared by all callers; it stays null until the first getModel call and is never rebuilt
     * afterwards.
     */
    private static BattleSmasherArmorModel model;

    // Baked lazily on first use, once the entity model set is available
    public static HumanoidModel<?> getModel() {
        if (model == null)
            model = new BattleSmasherArmorModel(Minecraft.m_91087_().m_167973_()
                    .m_171103_(BattleSmasherArmorModel.LAYER_LOCATION));
        return model;
    }
}
