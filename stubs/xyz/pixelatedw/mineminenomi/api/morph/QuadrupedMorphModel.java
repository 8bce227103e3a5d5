// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.morph;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class QuadrupedMorphModel<T extends LivingEntity> extends QuadrupedModel<T> {
    protected float swimAmount;

    public QuadrupedMorphModel(ModelPart root) {
        super(root);
    }

    protected float rotlerpRad(float amount, float from, float to) {
        float delta = (to - from) % ((float) Math.PI * 2F);
        if (delta < -(float) Math.PI) {
            delta += (float) Math.PI * 2F;
        }
        if (delta >= (float) Math.PI) {
            delta -= (float) Math.PI * 2F;
        }
        return from + amount * delta;
    }
}
