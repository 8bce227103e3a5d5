/*
 * Turns full syringes into lineage factor items one at a time while the block receives redstone
 * power. Each server tick serverTick checks power and canProcess and advances progress, and at
 * PROCESS_TIME it consumes one syringe from the input slot and adds one factor to the output slot.
 * The anonymous ContainerData exposes progress and powered to DnaSplicingMachineMenu, and the
 * block's LIT property follows whether the machine is working.
 */
package net.lanbetec.blitzutility.blocks.entity;

import net.lanbetec.blitzutility.blocks.DnaSplicingMachineBlock;
import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.menus.DnaSplicingMachineMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DnaSplicingMachineBlockEntity extends BaseContainerBlockEntity {
    public static final int INPUT = 0;
    public static final int OUTPUT = 1;
    public static final int PROCESS_TIME = 200;

    private NonNullList<ItemStack> items = NonNullList.m_122780_(2, ItemStack.f_41583_);
    private int progress;
    private boolean powered;

    /**
     * Index 0 is progress and any other index reads or writes powered as 1 or 0; the menu syncs
     * these two values.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return index == 0 ? progress : powered ? 1 : 0;
        }

        @Override
        public void m_8050_(int index, int value) {
            if (index == 0)
                progress = value;
            else
                powered = value != 0;
        }

        @Override
        public int m_6499_() {
            return 2;
        }
    };

    public DnaSplicingMachineBlockEntity(BlockPos pos, BlockState state) {
        super(BlitzUtilityBlocks.DNA_SPLICING_MACHINE_ENTITY.get(), pos, state);
    }

    /**
     * Power is re-read every tick and is not saved. Losing power while input and output are still
     * valid only pauses progress: cut at 150, it resumes from 150. Progress resets to 0 only when
     * the contents can no longer be processed.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, DnaSplicingMachineBlockEntity machine) {
        try {
            machine.powered = level.m_276867_(pos);
            boolean working = machine.powered && machine.canProcess();
            if (working) {
                machine.progress++;
                // Every 20 ticks of progress, once a second, plays particles and a sound, 10 times
                // over a full run.
                if (machine.progress % 20 == 0 && level instanceof ServerLevel server) {
                    server.m_8767_(ParticleTypes.f_175830_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.05, pos.m_123343_() + 0.5, 4, 0.25, 0.05, 0.25, 0.05);
                    level.m_5594_(null, pos, SoundEvents.f_11737_, SoundSource.BLOCKS, 0.5F, 1.6F);
                }
                // PROCESS_TIME of 200 ticks is 10 seconds per syringe. canProcess already ensured
                // the output is empty or a factor stack with room, so growing it by one cannot
                // overflow.
                if (machine.progress >= PROCESS_TIME) {
                    machine.progress = 0;
                    machine.items.get(INPUT).m_41774_(1);
                    ItemStack output = machine.items.get(OUTPUT);
                    if (output.m_41619_())
                        machine.items.set(OUTPUT, new ItemStack(BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get()));
                    else
                        output.m_41769_(1);
                    level.m_5594_(null, pos, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0F, 0.8F);
                }
                machine.m_6596_();
            } else if (machine.progress > 0 && !machine.canProcess()) {
                machine.progress = 0;
                machine.m_6596_();
            }
            // The block state is written only when LIT differs, with flag 3 so clients are updated
            // without a write every tick.
            if (state.m_61143_(DnaSplicingMachineBlock.LIT) != working)
                level.m_7731_(pos, state.m_61124_(DnaSplicingMachineBlock.LIT, working), 3);
        } catch (Exception ignored) {
        }
    }

    /**
     * Needs a full syringe in the input and an output that is empty or a factor stack below its
     * maximum size.
     */
    private boolean canProcess() {
        ItemStack input = items.get(INPUT);
        if (!input.m_150930_(BlitzUtilityItems.FULL_SYRINGE.get()))
            return false;
        ItemStack output = items.get(OUTPUT);
        return output.m_41619_() || output.m_150930_(BlitzUtilityItems.SEIRYU_LINEAGE_FACTOR.get()) && output.m_41613_() < output.m_41741_();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("block.blitzutility.dna_splicing_machine");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        return new DnaSplicingMachineMenu(id, inventory, this, data);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = ContainerHelper.m_18969_(items, slot, amount);
        m_6596_();
        return stack;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    @Override
    public boolean m_7013_(int slot, ItemStack stack) {
        // Only the input slot accepts items, and only full syringes.
        return slot == INPUT && stack.m_150930_(BlitzUtilityItems.FULL_SYRINGE.get());
    }

    @Override
    public boolean m_6542_(Player player) {
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("Progress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A fresh list means slots absent from the tag load as empty; powered is not restored
        // because the next tick recomputes it.
        items = NonNullList.m_122780_(2, ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        progress = tag.m_128451_("Progress");
    }
}
