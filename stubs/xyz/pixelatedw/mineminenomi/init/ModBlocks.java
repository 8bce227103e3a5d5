// Stand-in for the base mod (xyz.pixelatedw.mineminenomi), written from the mod's callers.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import xyz.pixelatedw.mineminenomi.ModMain;
import xyz.pixelatedw.mineminenomi.api.entities.WantedPosterData;
import xyz.pixelatedw.mineminenomi.blocks.blockentity.FlagBlockEntity;
import xyz.pixelatedw.mineminenomi.blocks.blockentity.WantedPosterBlockEntity;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.Keys.BLOCKS, ModMain.PROJECT_ID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, ModMain.PROJECT_ID);

    /** A wanted poster hung up: its block entity keeps the poster's data from the item. */
    public static final RegistryObject<Block> WANTED_POSTER = BLOCKS.register("wanted_poster", () -> new BaseEntityBlock(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new WantedPosterBlockEntity(WANTED_POSTER_BLOCK_ENTITY.get(), pos, state);
        }

        @Override
        public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
            if (level.m_7702_(pos) instanceof WantedPosterBlockEntity poster && stack.m_41782_() && stack.m_41783_().m_128441_("WPData")) {
                poster.setWantedPosterData(WantedPosterData.read(stack.m_41783_().m_128469_("WPData")));
            }
        }
    });
    /** A crew's flag: its block entity carries the crew whose jolly roger it flies. */
    public static final RegistryObject<Block> FLAG = BLOCKS.register("flag", () -> new BaseEntityBlock(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new FlagBlockEntity(FLAG_BLOCK_ENTITY.get(), pos, state);
        }
    });
    public static final RegistryObject<BlockEntityType<WantedPosterBlockEntity>> WANTED_POSTER_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("wanted_poster",
            () -> BlockEntityType.Builder.<WantedPosterBlockEntity>m_155273_((pos, state) -> new WantedPosterBlockEntity(ModBlocks.WANTED_POSTER_BLOCK_ENTITY.get(), pos, state), WANTED_POSTER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<FlagBlockEntity>> FLAG_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register("flag",
            () -> BlockEntityType.Builder.<FlagBlockEntity>m_155273_((pos, state) -> new FlagBlockEntity(ModBlocks.FLAG_BLOCK_ENTITY.get(), pos, state), FLAG.get()).m_58966_(null));
}
