package net.lanbetec.blitzutility.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Base class for consumable "pill"-style items.
 * Subclasses gate who can take the item via {@link #canTake(Player)} and
 * apply the effect via {@link #onTaken(LivingEntity)} (also run for mobs).
 */
public abstract class PillItem extends Item {

    /**
     * Use time in ticks before m_5922_ runs.
     */
    private static final int USE_DURATION = 16;

    protected PillItem() {
        super(new Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON));
    }

    /** Null if the player can take it, otherwise the reason they can't. */
    @Nullable
    protected abstract Component canTake(Player player);

    /** Applies the effect. Any player (or mob on use) can reach this. */
    protected abstract void onTaken(LivingEntity entity);

    /** Tooltip lines shown on the item. */
    protected abstract List<Component> getInfo();

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The gate runs before use starts, so a refused player never begins the eating animation.
        Component problem = canTake(player);
        if (problem != null) {
            // The message is sent only when f_46443_ is false. The refusal result is returned
            // either way.
            if (!level.f_46443_) {
                player.m_5661_(problem.m_6881_().m_130940_(ChatFormatting.RED), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The gate is checked again at finish, because the player's state can change during the
        // 16-tick use. Non-player entities skip the gate entirely.
        if (entity instanceof Player player && canTake(player) != null) {
            return stack;
        }
        // The effect and sound are applied only when f_46443_ is false.
        if (!level.f_46443_) {
            onTaken(entity);
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_11912_, SoundSource.PLAYERS, 1.0F, 1.3F);
        }
        // Non-player users always consume one. Players consume one unless f_35937_ is set. This
        // runs regardless of f_46443_.
        if (!(entity instanceof Player player) || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.EAT;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        for (Component line : getInfo()) {
            tooltip.add(line.m_6881_().m_130940_(ChatFormatting.GRAY));
        }
    }
}
