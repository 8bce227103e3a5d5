// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.entity.PartEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.MorphAbility;
import xyz.pixelatedw.mineminenomi.api.morph.MorphInfo;

public class MorphComponent extends AbilityComponent<IAbility> {
    private final Map<String, PartEntity<?>> parts = new LinkedHashMap<>();
    private MorphInfo morph;

    public MorphComponent(IAbility ability) {
        super(ability);
    }

    public void startMorph(LivingEntity entity, MorphInfo morph) {
        this.morph = morph;
        MorphInfo.setActiveMorph(entity, morph);
        entity.m_6210_();
    }

    public void stopMorph(LivingEntity entity) {
        if (this.morph != null && this.morph.isActive(entity)) {
            MorphInfo.setActiveMorph(entity, null);
            entity.m_6210_();
        }
        this.morph = null;
        this.parts.clear();
        entity.setParts(null);
    }

    public boolean isMorphed() {
        return this.morph != null;
    }

    public void addPart(String name, PartEntity<?> part) {
        this.parts.put(name, part);
        part.getParent().setParts(this.parts.values().toArray(new PartEntity<?>[0]));
    }

    /** Each tick the morph's ability places its body's parts. */
    @Override
    public void tick(LivingEntity entity) {
        for (Map.Entry<String, PartEntity<?>> part : this.parts.entrySet()) {
            part.getValue().m_8119_();
            if (this.getAbility() instanceof MorphAbility ability) {
                ability.handlePart(part.getKey(), part.getValue(), ability);
            }
        }
    }

    public Map<String, PartEntity<?>> getParts() {
        return this.parts;
    }
}
