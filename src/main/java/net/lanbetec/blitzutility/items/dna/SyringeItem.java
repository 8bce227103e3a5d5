/*
 * Defines an empty syringe that draws a blood sample from a player who has the Seiryu model fruit,
 * and the filled syringe it turns into. Clicking another player, or using the item while crouching
 * to draw from oneself, both lead into the shared draw routine, but only on the server. The client
 * just answers early. The draw routine checks the donor's fruit and builds a filled syringe tagged
 * with the donor's name. It then hurts the donor, plays sounds and particles, hands over the
 * sample and uses up one syringe outside creative mode. The nested Full item reads that donor name
 * back for its tooltip, so both sides must keep sharing the same key.
 */
package net.lanbetec.blitzutility.items.dna;

import java.util.List;

import javax.annotation.Nullable;

import net.lanbetec.blitzutility.init.BlitzUtilityFruits;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;

public class SyringeItem extends Item
{
    /**
     * NBT string key that the draw routine writes on the filled syringe and Full's tooltip reads
     * back; renaming it hides donor names on samples that already exist.
     */
    public static final String DONOR_KEY = "Donor";

    public SyringeItem()
    {
        // Empty syringes stack to 16, and each successful draw takes one.
        super(new Item.Properties().m_41487_(16));
    }

    /**
     * Fixed hint lines that ignore the stack and the world, so they read the same even when level
     * is null.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
    {
        tooltip.add(Component.m_237113_("Right-click a Seiryu user to draw their blood.").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Crouch and right-click to draw your own.").m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        // Using the syringe in the air does something only while crouching; otherwise the use
        // passes, so other handlers still get the click.
        if (!player.m_6144_())
        {
            return InteractionResultHolder.m_19098_(stack);
        }
        // The client reports success without drawing, leaving the check, the damage and the item
        // changes to the server.
        if (level.f_46443_)
        {
            return InteractionResultHolder.m_19090_(stack);
        }
        // A self-draw whose fruit check fails returns a fail result; a successful one consumes the
        // use.
        return draw(player, player, stack) ? InteractionResultHolder.m_19096_(stack) : InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
    {
        // Only a different player can be a donor, so clicking any non-player mob passes; drawing
        // from oneself goes through the crouch use instead.
        if (target instanceof Player donor && donor != player)
        {
            if (player.m_9236_().f_46443_)
            {
                return InteractionResult.SUCCESS;
            }
            // The result of draw is not checked here, so the click is consumed on the server
            // either way; on failure the user still gets draw's message.
            draw(player, donor, player.m_21120_(hand));
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    /**
     * Must run on the server, since the particle step casts the level to ServerLevel. Any
     * exception is caught and reported as false, even after earlier steps such as the damage have
     * already taken effect.
     */
    private static boolean draw(Player user, Player donor, ItemStack stack)
    {
        try
        {
            Level level = user.m_9236_();
            // A donor without that fruit only gets an action-bar message, reading "Your" for a
            // self-draw or naming the donor otherwise; nothing is damaged or used up.
            if (!DevilFruitCapability.hasDevilFruit(donor, BlitzUtilityFruits.UO_UO_NO_MI_MODEL_SEIRYU))
            {
                user.m_5661_(Component.m_237113_(donor == user
                        ? "Your blood holds no lineage factor worth extracting."
                        : donor.m_36316_().getName() + "'s blood holds no lineage factor worth extracting.").m_130940_(ChatFormatting.GRAY), true);
                return false;
            }

            ItemStack blood = new ItemStack((ItemLike) BlitzUtilityItems.FULL_SYRINGE.get());
            // The donor's profile name goes onto the new sample so the filled syringe can show it
            // later.
            blood.m_41784_().m_128359_(DONOR_KEY, donor.m_36316_().getName());

            // The donor takes 1.0 damage, from a generic source when drawing from oneself and from
            // a player-attack source credited to the user otherwise.
            donor.m_6469_(donor == user ? level.m_269111_().m_269264_() : level.m_269111_().m_269075_(user), 1.0f);
            level.m_5594_(null, donor.m_20183_(), SoundEvents.f_11692_, SoundSource.PLAYERS, 1.0f, 0.8f);
            // A null player makes both sounds, pitched 0.8 and 0.6, audible to everyone nearby,
            // the user included.
            level.m_5594_(null, donor.m_20183_(), SoundEvents.f_11770_, SoundSource.PLAYERS, 1.0f, 0.6f);
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123798_, donor.m_20185_(), donor.m_20186_() + 1.0, donor.m_20189_(), 4, 0.2, 0.2, 0.2, 0.05);

            // If the inventory cannot take the sample, it is dropped rather than lost. It is added while
            // the syringe still fills its slot, so the last one's emptied hand can't take it with it.
            if (!user.m_150109_().m_36054_(blood))
            {
                user.m_36176_(blood, false);
            }
            // Players with instant building, as in creative mode, keep the syringe; anyone else
            // loses one from the stack in hand.
            if (!user.m_150110_().f_35937_)
            {
                stack.m_41774_(1);
            }

            user.m_5661_(Component.m_237113_("You drew a sample of Seiryu blood.").m_130940_(ChatFormatting.DARK_RED), true);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Filled syringe that stacks to one, so each sample keeps its own donor tag.
     */
    public static class Full extends Item
    {
        public Full()
        {
            super(new Item.Properties().m_41487_(1));
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag)
        {
            // A missing tag or a missing key both give an empty donor name, which hides the donor
            // line instead of printing a blank one.
            String donor = stack.m_41782_() ? stack.m_41783_().m_128461_(DONOR_KEY) : "";
            tooltip.add(Component.m_237113_("Seiryu blood sample").m_130940_(ChatFormatting.DARK_RED));
            if (!donor.isEmpty())
            {
                tooltip.add(Component.m_237113_("Donor: " + donor).m_130940_(ChatFormatting.GRAY));
            }
            tooltip.add(Component.m_237113_("Process it in a DNA Splicing Machine.").m_130940_(ChatFormatting.DARK_GRAY));
        }
    }
}
