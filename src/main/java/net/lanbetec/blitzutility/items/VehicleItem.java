/*
 * Spawns a vehicle built by the supplied factory where the player's look ray hits a block or
 * fluid. The use passes without spawning when nothing is hit, or when the player's eye is inside
 * the box of a nearby selected entity. It fails when the vehicle would collide at the hit point.
 * Only the server adds the entity and uses up the item, while both sides award the use stat.
 */
package net.lanbetec.blitzutility.items;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import net.lanbetec.blitzutility.entities.vehicles.BlitzVehicleEntity;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A right-clicked item that spawns a vehicle entity on the block the player is
 * looking at. The entity is created by the factory passed in.
 */
public class VehicleItem extends Item {

    private static final Predicate<Entity> ENTITY_PREDICATE = EntitySelector.f_20408_.and(Entity::m_6087_);
    private final BiFunction<Level, ItemStack, BlitzVehicleEntity> factory;

    public VehicleItem(BiFunction<Level, ItemStack, BlitzVehicleEntity> factory) {
        super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
        this.factory = factory;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // Fluid.ANY lets the ray stop on fluid surfaces, so a vehicle can be placed on water.
        HitResult hit = m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(held);
        }
        Vec3 view = player.m_20252_(1.0F);
        // Candidates come from a box stretched five units along the look vector and padded by one
        // unit, filtered by ENTITY_PREDICATE.
        List<Entity> nearby = level.m_6249_(player, player.m_20191_().m_82369_(view.m_82490_(5.0D)).m_82400_(1.0D), ENTITY_PREDICATE);
        Vec3 eye = player.m_146892_();
        for (Entity entity : nearby) {
            if (entity.m_20191_().m_82400_(entity.m_6143_()).m_82390_(eye)) {
                return InteractionResultHolder.m_19098_(held);
            }
        }

        // The factory receives the held stack, so the vehicle can take data from it; the entity is
        // built on both sides but added only on the server.
        BlitzVehicleEntity vehicle = this.factory.apply(level, held);
        vehicle.m_6034_(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
        vehicle.m_146922_(player.m_146908_());
        // The box is shrunk by 0.1, so merely touching neighboring blocks does not count as a
        // collision.
        if (!level.m_45756_(vehicle, vehicle.m_20191_().m_82400_(-0.1D))) {
            return InteractionResultHolder.m_19100_(held);
        }
        if (!level.f_46443_) {
            level.m_7967_(vehicle);
            if (!player.m_150110_().f_35937_) {
                held.m_41774_(1);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(held, level.m_5776_());
    }
}
