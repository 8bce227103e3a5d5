/*
 * Runs a timed dash for the Dom Boots. On use it checks for a boost block below the user, stores
 * the answer in the boosted field and starts a continuous phase whose length depends on it. The
 * start event plays a sound, an animation and particles. Each tick pushes the entity through the
 * dash component. The end event stops the animation and starts a cooldown chosen from the same
 * stored flag, so boosted is the state shared between use and end.
 */
package net.lanbetec.blitzutility.abilities.domboots;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DashComponent;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

/**
 * Boot Dash — the Dom Boots' boosters fire and launch the user forward.
 *
 * Uses DashComponent.dashXYZ every tick while the dash lasts, so it works in any direction.
 *
 * Auto-boosts when there's a cloud/boost block within {@code DomBootsHelper.SCAN_DEPTH} below the user:
 * the dash goes twice as far and recharges twice as fast. Over normal ground you get a weaker,
 * longer-cooldown dash.
 */
public class DomBootsDashAbility extends Ability {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/items/vegapunkboots.png");

    /**
     * Boosted values pair up: half the cooldown (350 against 700) and double the dash time (14
     * against 7).
     */
    public static final float COOLDOWN = 700.0f;
    public static final float BOOSTED_COOLDOWN = 350.0f;
    public static final float DASH_TIME = 7f;
    public static final float BOOSTED_DASH_TIME = 14f;

    // Launch factor passed to the dash component each tick.
    private static final float DASH_SPEED = 3.0f;

    /**
     * The advanced tooltip shows only the unboosted dash time, but both cooldown values.
     */
    public static final RegistryObject<AbilityCore<DomBootsDashAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("dom_boots_dash", "Boot Dash",
            (abilityId, unlocalizedName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        Pair.of("The Dom Boots' boosters fire and launch the user forward. Above cloud blocks or Neon Green blocks the dash goes twice as far and recharges twice as fast.", null),
                        Pair.of("Granted while wearing the Dom Boots.", null));
                return new AbilityCore.Builder<DomBootsDashAbility>(abilityId, unlocalizedName, AbilityCategory.EQUIPMENT,
                        DomBootsDashAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                ContinuousComponent.getTooltip(DASH_TIME),
                                CooldownComponent.getTooltip(BOOSTED_COOLDOWN, COOLDOWN))
                        .setUnlockCheck(DomBootsHelper::canUnlock)
                        .build("blitzutility");
            });

    /**
     * The framework fires these events in order: start once, tick repeatedly, end once.
     */
    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addStartEvent(this::onStart)
            .addTickEvent(this::onTick)
            .addEndEvent(this::onEnd);
    private final DashComponent dashComponent = new DashComponent(this);
    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * Written in onUse and read in onEnd. The cooldown therefore follows the ground at launch,
     * even if the user leaves the boost blocks mid-dash.
     */
    private boolean boosted;

    public DomBootsDashAbility(AbilityCore<DomBootsDashAbility> core) {
        super(core);

        this.addComponents(this.continuousComponent, this.dashComponent, this.animationComponent);

        // Both checks must pass before onUse runs: boots on the feet, plus the library's
        // momentum-ability condition.
        this.addCanUseCheck(DomBootsHelper::requiresBoots);
        this.addCanUseCheck(AbilityUseConditions::canUseMomentumAbilities);
        this.addUseEvent(this::onUse);
    }

    private void onUse(LivingEntity entity, IAbility ability) {
        try {
            // A use while the dash is still running does nothing. This keeps boosted from being
            // overwritten mid-dash.
            if (this.continuousComponent.isContinuous()) {
                return;
            }

            this.boosted = DomBootsHelper.isAboveBoostBlock(entity);
            // Over a boost block this starts a 14-long phase; otherwise it starts a 7-long one.
            this.continuousComponent.startContinuity(entity, this.boosted ? BOOSTED_DASH_TIME : DASH_TIME);
        } catch (Exception e) {
            // Any exception is logged rather than rethrown, so a failed use leaves no dash
            // running.
            BlitzUtilityModMain.LOGGER.error("Boot Dash failed", e);
        }
    }

    private void onStart(LivingEntity entity, IAbility ability) {
        // When this flag is set, the sound, animation and start particles are all skipped.
        if (entity.m_9236_().f_46443_) {
            return;
        }

        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 0.9F);
        this.animationComponent.start(entity, BlitzUtilityAnimations.DOM_BOOTS_DASH);
        WyHelper.spawnParticleEffect(ModParticleEffects.MOKU_FLY.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    private void onTick(LivingEntity entity, IAbility ability) {
        // This runs before the side check below, so the reset happens on both sides every tick.
        entity.f_19789_ = 0f;

        if (entity.m_9236_().f_46443_) {
            return;
        }

        // The factor 3.0 is passed every tick, not once, so the push lasts the whole phase.
        this.dashComponent.dashXYZ(entity, DASH_SPEED);
        WyHelper.spawnParticleEffect(ModParticleEffects.MOKU_FLY.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    private void onEnd(LivingEntity entity, IAbility ability) {
        this.animationComponent.stop(entity);
        // The same field is reset again at the end, after the last tick's movement.
        entity.f_19789_ = 0f;
        // Boosted (above boost blocks) = twice as fast to recharge.
        this.cooldownComponent.startCooldown(entity, this.boosted ? BOOSTED_COOLDOWN : COOLDOWN);
    }
}
