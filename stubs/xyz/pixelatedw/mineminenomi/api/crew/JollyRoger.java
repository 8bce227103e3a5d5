// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.api.crew;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.nbt.CompoundTag;

public class JollyRoger {
    private CompoundTag data = new CompoundTag();

    public CompoundTag write() {
        return this.data.m_6426_();
    }

    public void read(CompoundTag nbt) {
        this.data = nbt.m_6426_();
    }

    public void render(PoseStack poseStack, int x, int y, float scale) {
    }
}
