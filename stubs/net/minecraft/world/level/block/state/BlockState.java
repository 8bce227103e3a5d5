// Stand-in for the game engine (Minecraft), written from the mod's callers.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block m_60734_() {
        return owner;
    }

    public boolean m_60713_(Block block) {
        return owner == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(owner);
    }

    public boolean m_60795_() {
        return owner instanceof AirBlock;
    }

    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        }
        if (values.get(property).equals(value)) return this;
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return owner.m_49965_().lookup(changed);
    }

    public FluidState m_60819_() {
        if (owner instanceof LiquidBlock liquid) return liquid.m_5888_(this);
        if (values.containsKey(BlockStateProperties.f_61362_) && (Boolean) values.get(BlockStateProperties.f_61362_)) {
            return Fluids.f_76193_.m_76145_();
        }
        return Fluids.f_76191_.m_76145_();
    }

    public boolean m_247087_() {
        return owner.m_49967_().replaceable;
    }

    public boolean m_280296_() {
        return owner.m_49967_().hasCollision && owner.m_49967_().canOcclude;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.m_49967_().destroyTime;
    }

    /**
     * Level, pos and side are ignored. Any block that both collides and occludes counts as sturdy
     * on every face, where the game tests the side against the block's own support shape.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) {
        return owner.m_49967_().hasCollision && owner.m_49967_().canOcclude;
    }

    public float getFriction(LevelReader level, BlockPos pos, Entity entity) {
        return owner.m_49967_().friction;
    }

    /**
     * Every colliding block gets a full cube here, where the game asks the block for its own
     * shape, so a slab collides as a half block there.
     */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return owner.m_49967_().hasCollision ? Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 16.0) : Block.EMPTY_SHAPE;
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.toString());
    }
}
