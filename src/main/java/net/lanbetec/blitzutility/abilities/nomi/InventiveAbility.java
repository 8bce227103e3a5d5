/*
 * Lets a Nomi fruit user turn a held Blank Blueprint into a randomly drafted Nomi blueprint, or
 * copy a held blueprint onto a Blank Blueprint found elsewhere in the inventory. The constructor
 * wires a charge component, a two-value mode component and an animation component, and adds use
 * checks for the fruit and the materials. Using the ability starts a charge whose length depends
 * on the mode. Ticks play effects, and the end event checks completion and materials again before
 * consuming a blank and giving the result. The mode is read at start and at end, so it is locked
 * while charging.
 */
package net.lanbetec.blitzutility.abilities.nomi;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityItems;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.items.BlueprintItem;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AltModeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;

public class InventiveAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/inventive.png");

    /**
     * Durations are in ticks at 20 per second: drafting charges for 100 ticks, copying for 40, and
     * the cooldowns are 2400 and 600 ticks.
     */
    public static final float DRAFT_TIME = 5.0F * 20.0F;
    public static final float COPY_TIME = 2.0F * 20.0F;
    public static final float DRAFT_COOLDOWN = 2.0F * 60.0F * 20.0F;
    public static final float COPY_COOLDOWN = 30.0F * 20.0F;

    /**
     * Only the draft charge and cooldown appear in the advanced tooltip, although copy mode uses
     * different values.
     */
    public static final RegistryObject<AbilityCore<InventiveAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("inventive", "Inventive", (resourceLocation, name) -> {
        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", resourceLocation,
                Pair.of("The user puts their genius to work on blueprints.", null),
                Pair.of("  \u00a7aDRAFT\u00a7r drafts a new Nomi invention onto a held Blank Blueprint, better as the brain grows", null),
                Pair.of("  \u00a7aCOPY\u00a7r copies the held blueprint onto a Blank Blueprint in the inventory", null));
        return new AbilityCore.Builder<>(resourceLocation, name, AbilityCategory.DEVIL_FRUITS, InventiveAbility::new)
                .setIcon(ICON)
                .addDescriptionLine(desc)
                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, ChargeComponent.getTooltip(DRAFT_TIME), CooldownComponent.getTooltip(DRAFT_COOLDOWN))
                .build("blitzutility");
    });

    private final ChargeComponent chargeComponent;
    private final AltModeComponent<Mode> altModeComponent;
    private final AnimationComponent animationComponent;

    public InventiveAbility(AbilityCore<InventiveAbility> core) {
        super(core);
        this.chargeComponent = new ChargeComponent(this)
                .addStartEvent(this::onStart)
                .addTickEvent(this::onTick)
                .addEndEvent(this::onEnd);
        this.altModeComponent = new AltModeComponent<>(this, Mode.class, Mode.DRAFT)
                .addChangeModeEvent((entity, ability, mode) -> this.onAltModeChange(entity, ability, mode));
        this.animationComponent = new AnimationComponent(this);

        this.addComponents(this.chargeComponent, this.altModeComponent, this.animationComponent);
        this.addCanUseCheck(NomiHelper::requiresNomi);
        this.addCanUseCheck(this::hasMaterials);
        this.addUseEvent(this::onUse);
    }

    // The mode cannot be switched while a blueprint is being worked on
    private boolean onAltModeChange(LivingEntity entity, IAbility ability, Mode mode) {
        return !this.chargeComponent.isCharging();
    }

    /**
     * Runs both as a use check and again in onEnd, because the blueprint can be moved or used up
     * during the charge. Copy mode needs any BlueprintItem in hand plus a blank somewhere in the
     * inventory, while draft mode needs the blank itself in hand. A non-player always fails, with
     * a null message.
     */
    private Result hasMaterials(LivingEntity entity, IAbility ability) {
        if (entity instanceof Player player) {
            ItemStack held = player.m_21205_();
            if (this.altModeComponent.isMode(Mode.COPY)) {
                if (!(held.m_41720_() instanceof BlueprintItem)) {
                    return Result.fail(Component.m_237113_("You need to hold the blueprint you want to copy!"));
                }
                return findBlank(player) >= 0 ? Result.success() : Result.fail(Component.m_237113_("You need a Blank Blueprint in your inventory to copy onto!"));
            }
            return held.m_150930_(BlitzUtilityItems.BLANK_BLUEPRINT.get()) ? Result.success() : Result.fail(Component.m_237113_("You need to hold a Blank Blueprint to draft an invention!"));
        }
        return Result.fail(null);
    }

    // Returns the first inventory slot holding a Blank Blueprint, or -1 if none
    private static int findBlank(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(BlitzUtilityItems.BLANK_BLUEPRINT.get())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A second use while charging is ignored rather than restarting the charge. The charge length
     * is fixed at this moment from the current mode.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            if (!this.chargeComponent.isCharging()) {
                this.chargeComponent.startCharging(entity, this.altModeComponent.isMode(Mode.COPY) ? COPY_TIME : DRAFT_TIME);
            }
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Inventive failed to start", e);
        }
    }

    /**
     * The animation and the start sound are server-side only; the client copy of the event returns
     * at once.
     */
    private void onStart(LivingEntity entity, IAbility ability) {
        if (entity.m_9236_().f_46443_) {
            return;
        }
        this.animationComponent.start(entity, BlitzUtilityAnimations.NOMI_DRAFTING);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11713_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    /**
     * The effect lasts 2 ticks with amplifier 2 and is reapplied every tick, so it stays active
     * only while the charge runs. With the tick count taken from getChargeTime, particles near the
     * hands fire every 3 ticks, the sound every 12 ticks with a random pitch from 1.1 to 1.3, and
     * the overhead particles every 20 ticks.
     */
    private void onTick(LivingEntity entity, IAbility ability) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 2, false, false));
        int time = (int) this.chargeComponent.getChargeTime();
        Vec3 hands = entity.m_20182_().m_82549_(entity.m_20154_().m_82542_(0.6D, 0, 0.6D)).m_82520_(0, entity.m_20206_() * 0.55D, 0);
        if (time % 3 == 0) {
            level.m_8767_(ParticleTypes.f_123809_, hands.f_82479_, hands.f_82480_ + 0.4D, hands.f_82481_, 6, 0.3D, 0.3D, 0.3D, 0.6D);
        }
        if (time % 12 == 0) {
            level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12565_, SoundSource.PLAYERS, 0.8F, 1.1F + entity.m_217043_().m_188501_() * 0.2F);
        }
        if (time % 20 == 0) {
            level.m_8767_(ParticleTypes.f_123810_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() + 0.3D, entity.m_20189_(), 4, 0.25D, 0.1D, 0.25D, 0.02D);
        }
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        // The animation is stopped before the side check, so it ends even in the client-side call.
        this.animationComponent.stop(entity);
        if (entity.m_9236_().f_46443_ || !(entity instanceof Player player)) {
            return;
        }
        try {
            boolean copy = this.altModeComponent.isMode(Mode.COPY);
            // A charge counts as finished when it reached its maximum minus one tick, for example
            // 99 of a 100-tick draft.
            boolean finished = this.chargeComponent.getChargeTime() >= this.chargeComponent.getMaxChargeTime() - 1.0F;
            // Interrupted or materials gone: only a short cooldown
            if (!finished || this.hasMaterials(player, this).isFail()) {
                // A 40-tick cooldown replaces the full one, so a failed attempt costs little and
                // consumes nothing.
                this.cooldownComponent.startCooldown(player, 2.0F * 20.0F);
                return;
            }

            ItemStack result;
            if (copy) {
                ItemStack original = player.m_21205_();
                int blank = findBlank(player);
                // In copy mode one blank is taken from the slot found by findBlank. The held
                // original is left as it is, and a fresh single stack of the same item is made
                // with no other data carried over.
                player.m_150109_().m_8020_(blank).m_41774_(1);
                result = new ItemStack(original.m_41720_());
            } else {
                // The draft quality comes from the player's doriki tier. A null roll happens only
                // when the pool is empty; it then returns before anything is consumed and before
                // any cooldown starts.
                BlueprintItem drafted = NomiBlueprints.roll(player.m_217043_(), NomiHelper.growthTier(player));
                if (drafted == null) {
                    return;
                }
                player.m_21205_().m_41774_(1);
                result = new ItemStack(drafted);
            }

            // The name is built before the result goes into the inventory and is styled by the
            // result's rarity for the chat message.
            Component name = result.m_41786_().m_6881_().m_130938_(result.m_41791_().getStyleModifier());
            // When m_36054_ reports failure, the stack is passed to m_36176_ instead, so the
            // result is never silently lost.
            if (!player.m_150109_().m_36054_(result)) {
                player.m_36176_(result, false);
            }
            player.m_5661_(Component.m_237113_(copy ? "You copied the " : "You drafted the ").m_130940_(ChatFormatting.GREEN).m_7220_(name).m_7220_(Component.m_237113_("!").m_130940_(ChatFormatting.GREEN)), true);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8F, 1.4F);
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11714_, SoundSource.PLAYERS, 1.0F, 1.0F);
            ((ServerLevel) player.m_9236_()).m_8767_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(), 12, 0.4D, 0.4D, 0.4D, 0.0D);
            // The full cooldown starts only on success, and it follows the mode the work was done
            // in.
            this.cooldownComponent.startCooldown(player, copy ? COPY_COOLDOWN : DRAFT_COOLDOWN);
        } catch (Exception e) {
            BlitzUtilityModMain.LOGGER.error("Inventive failed to finish", e);
        }
    }

    /**
     * DRAFT is the default mode given to the mode component in the constructor.
     */
    public enum Mode {
        DRAFT, COPY
    }
}
