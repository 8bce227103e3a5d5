/*
 * Stores an optional owner UUID and an owner name on a block entity, writes both into its saved
 * tag and reads them back. Apart from loading, setOwner is the only path that changes them. The
 * tag and packet methods at the end hand this block entity's data to the client.
 */
package net.lanbetec.blitzutility.blocks.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.init.BlitzUtilityBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class NomiHeadBlockEntity extends BlockEntity {

    /**
     * May stay null: the save then omits the Owner key, and the load turns a missing key back into
     * null.
     */
    @Nullable
    private UUID owner;
    private String ownerName = "";

    public NomiHeadBlockEntity(BlockPos pos, BlockState state) {
        super((BlockEntityType<?>) BlitzUtilityBlocks.NOMI_HEAD_ENTITY.get(), pos, state);
    }

    /**
     * Stores both values, then calls m_6596_ and, when f_58857_ is set, m_7260_ with the current
     * state as both old and new; the null check lets this run before that field is assigned.
     */
    public void setOwner(UUID owner, String ownerName) {
        this.owner = owner;
        this.ownerName = ownerName;
        this.m_6596_();
        if (this.f_58857_ != null) {
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        }
    }

    @Nullable
    public UUID getOwner() {
        return this.owner;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    /**
     * Fixed at 10 for every instance; no stored field affects it.
     */
    public int getTier() {
        return 10;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (this.owner != null)
            tag.m_128362_("Owner", this.owner);
        tag.m_128359_("OwnerName", this.ownerName);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // An absent Owner key resets owner to null rather than keeping an earlier value.
        this.owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.ownerName = tag.m_128461_("OwnerName");
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // Builds a ClientboundBlockEntityDataPacket from this block entity.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

}
