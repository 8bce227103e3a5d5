// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.models.morphs.armors;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class MorphArmorModel<T extends LivingEntity> extends HumanoidModel<T> {
    public MorphArmorModel(ModelPart root) {
        super(root);
    }
}
