// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.entities.mobs;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;

public abstract class OPEntity extends PathfinderMob {
    private ResourceLocation[] textures = new ResourceLocation[0];
    private ResourceLocation currentTexture;

    protected OPEntity(EntityType<? extends OPEntity> type, Level level) {
        super(type, level);
    }

    protected OPEntity(EntityType<? extends OPEntity> type, Level level, ResourceLocation[] textures) {
        super(type, level);
        this.setTextures(textures);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22266_(ModAttributes.PUNCH_DAMAGE.get())
                .m_22266_(ModAttributes.TOUGHNESS.get())
                .m_22266_(ModAttributes.JUMP_HEIGHT.get())
                .m_22266_(ModAttributes.STEP_HEIGHT.get())
                .m_22266_(ModAttributes.FALL_RESISTANCE.get())
                .m_22266_(ModAttributes.REGEN_RATE.get());
    }

    public void setTextures(ResourceLocation[] textures) {
        this.textures = textures == null ? new ResourceLocation[0] : textures;
        this.currentTexture = this.textures.length > 0 ? this.textures[this.m_217043_().m_188503_(this.textures.length)] : null;
    }

    public void setTexture(ResourceLocation texture) {
        this.currentTexture = texture;
    }

    public ResourceLocation getCurrentTexture() {
        return this.currentTexture;
    }

    public void writeSpawnData(FriendlyByteBuf buffer) {
    }

    public void readSpawnData(FriendlyByteBuf buffer) {
    }
}
