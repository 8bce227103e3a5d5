package net.lanbetec.blitzutility.blocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class IqPlantBlock extends Block {

    /**
     * The cloud blocks of the sky islands the plant grows on. IqPlantFeature and the Dom Boots
     * both read it through isSkyBlock.
     */
    public static final TagKey<Block> SKY_BLOCKS = TagKey.m_203882_(Registries.f_256747_, ResourceLocation.fromNamespaceAndPath("blitzutility", "sky_blocks"));

    public IqPlantBlock() {
        // A plant: no collision, breaks at once and lets light through.
        super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60966_()
                .m_60918_(SoundType.f_56740_).m_60955_());
    }

    public static boolean isSkyBlock(BlockState state) {
        return state.m_204336_(SKY_BLOCKS);
    }
}
