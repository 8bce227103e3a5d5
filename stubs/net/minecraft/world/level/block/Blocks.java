// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/**
 * Created directly, unlike Minecraft, which registers each block under its id as it is made.
 */
public class Blocks {
    public static final Block f_50016_ = new AirBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_());
    public static final Block f_50752_ = new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60913_(-1.0F, 3600000.0F));
    public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_).m_60999_().m_60913_(1.5F, 6.0F));
    public static final Block f_50440_ = new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283824_).m_60978_(0.6F).m_60918_(SoundType.f_56740_));
    public static final Block f_50493_ = new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283762_).m_60978_(0.5F));
    public static final Block f_49990_ = new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F));
    public static final Block f_49991_ = new LiquidBlock(Fluids.f_76195_, BlockBehaviour.Properties.m_284310_().m_60910_().m_280170_().m_60978_(100.0F).m_60953_(state -> 15));
    public static final Block f_50126_ = new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60911_(0.98F).m_60978_(0.5F).m_60955_().m_60918_(SoundType.f_56744_));
    public static final Block f_50568_ = new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283828_).m_60978_(2.8F).m_60911_(0.989F).m_60918_(SoundType.f_56744_));
    public static final Block f_50125_ = new SnowLayerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283811_).m_280170_().m_60978_(0.1F).m_60999_());
    public static final Block f_50196_ = new WaterlilyBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60966_().m_60955_());
    public static final Block f_152480_ = new LightBlock(BlockBehaviour.Properties.m_284310_().m_280170_().m_60910_().m_60913_(-1.0F, 3600000.8F).m_60953_(state -> state.m_61143_(LightBlock.f_153657_)));
}
