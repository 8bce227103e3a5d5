/*
 * Defines a Devil Fruit ability, gated on RatatoskrHelper.requiresEitherPoint, whose use event
 * runs three independent checks in order: nearby targets flagged by RatatoskrHelper.isFlashFrozen,
 * the user's own Frozen effect, and the user's Frostbite effect. Each check that applies passes
 * the matching effects to m_21195_, deals its damage and calls shatterAt for particles and sound.
 * A shared didSomething flag then decides whether the cooldown starts. The registered core's
 * tooltip reuses the same range, damage and cooldown constants that the use logic reads.
 */
package net.lanbetec.blitzutility.abilities.risuratatoskr;

import java.util.List;

import net.lanbetec.blitzutility.init.BlitzUtilityEffects;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModParticleEffects;

public class ShatterAbility extends Ability
{
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/shatter.png");
    /**
     * Passed both to the tooltip and to startCooldown, so changing it keeps the two in step.
     */
    private static final float COOLDOWN = 800.0F;
    private static final float RANGE = 25.0F;
    /**
     * Only this damage figure appears in the advanced tooltip; the self-Frozen and Frostbite
     * amounts are not shown there.
     */
    private static final float FLASH_FREEZE_SHATTER_DAMAGE = 50.0F;
    private static final float SELF_FROZEN_SHATTER_DAMAGE = 15.0F;
    /**
     * Multiplied by the Frostbite stack count, e.g. three stacks give 15 damage.
     */
    private static final float FROSTBITE_DAMAGE_PER_STACK = 5.0F;

    /**
     * Registers the core under the id shatter; the builder lambda is handed to
     * BlitzUtilityModRegistry.registerAbility, which supplies the id and name it builds with.
     */
    public static final RegistryObject<AbilityCore<ShatterAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("shatter", "Shatter",
                    (id, name) -> {
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                ImmutablePair.of("The user shatters all ice in the area. Nearby Flash Frozen targets are freed but take massive damage, the user's own Frozen state breaks at a health cost, and any Frostbite stacks burst away dealing damage per stack.", null));
                        return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS, ShatterAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addDescriptionLine(AbilityDescriptionLine.NEW_LINE, AbilityTooltipsHelper.getRequiredMorphTooltip(
                                        BlitzUtilityMorphs.RATATOSKR_BRAIN, BlitzUtilityMorphs.RATATOSKR_HEAVY))
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(FLASH_FREEZE_SHATTER_DAMAGE),
                                        RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE),
                                        CooldownComponent.getTooltip(COOLDOWN))
                                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                                .setSourceElement(SourceElement.ICE)
                                .build("blitzutility");
                    });

    /**
     * Both components are created per instance and registered in the constructor; rangeComponent
     * supplies the area targets and dealDamageComponent applies the shatter damage to them.
     */
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);

    public ShatterAbility(AbilityCore<ShatterAbility> core)
    {
        super(core);
        this.addComponents(this.dealDamageComponent, this.rangeComponent);
        // Use is refused unless RatatoskrHelper.requiresEitherPoint passes for the user.
        this.addCanUseCheck(RatatoskrHelper::requiresEitherPoint);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability)
    {
        // Returns before any effect, damage or cooldown logic when the f_46443_ flag of the user's
        // level is set.
        if (entity.m_9236_().f_46443_)
            return;

        // Set by whichever branch fires; if none does, no cooldown is started and the ability can
        // be used again at once.
        boolean didSomething = false;

        // Targets come from the range component using the same RANGE shown in the tooltip; whether
        // the user can appear in this list depends on that component.
        List<LivingEntity> targets = this.rangeComponent.getTargetsInArea(entity, RANGE);
        for (LivingEntity target : targets)
        {
            // Targets without the Flash Freeze state are skipped, so a target that only has
            // ModEffects.FROZEN is not touched in this loop.
            if (!RatatoskrHelper.isFlashFrozen(target))
                continue;

            // Both the mod's Flash Freeze effect and the library's Frozen effect are passed to
            // m_21195_ before the damage call.
            target.m_21195_(BlitzUtilityEffects.FLASH_FREEZE.get());
            target.m_21195_(ModEffects.FROZEN.get());
            // f_19802_ is zeroed right before hurtTarget; the same reset precedes the Frostbite
            // damage below, but not the self-Frozen damage.
            target.f_19802_ = 0;
            this.dealDamageComponent.hurtTarget(entity, target, FLASH_FREEZE_SHATTER_DAMAGE);
            shatterAt(entity, target);
            didSomething = true;
        }

        // Checked after the target loop and independently of it, so this branch runs even when no
        // target was shattered.
        if (entity.m_21023_(ModEffects.FROZEN.get()))
        {
            entity.m_21195_(ModEffects.FROZEN.get());
            // The 15 damage goes through the source from m_269291_().m_269425_() rather than
            // through dealDamageComponent.
            entity.m_6469_(entity.m_269291_().m_269425_(), SELF_FROZEN_SHATTER_DAMAGE);
            shatterAt(entity, entity);
            didSomething = true;
        }

        // A null result means the user has no Frostbite, so this branch is skipped.
        MobEffectInstance frostbite = entity.m_21124_(ModEffects.FROSTBITE.get());
        if (frostbite != null)
        {
            // The stack count is m_19564_() plus one, so a value of 0 counts as one stack; e.g. 2
            // gives 3 stacks and 5 × 3 = 15 damage.
            int stacks = frostbite.m_19564_() + 1;
            entity.m_21195_(ModEffects.FROSTBITE.get());
            entity.f_19802_ = 0;
            entity.m_6469_(entity.m_269291_().m_269425_(), FROSTBITE_DAMAGE_PER_STACK * stacks);
            shatterAt(entity, entity);
            didSomething = true;
        }

        // One cooldown start covers any mix of the three branches; e.g. shattering two targets and
        // the user's Frostbite still starts a single 800 cooldown.
        if (didSomething)
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * Spawns ICE_AGE particles at the target's coordinates and plays SoundEvents.f_11983_ at its
     * position with the floats 2.0 and 0.8; for the self cases the user is passed as both
     * arguments.
     */
    private void shatterAt(LivingEntity entity, LivingEntity target)
    {
        WyHelper.spawnParticleEffect(ModParticleEffects.ICE_AGE.get(), entity, target.m_20185_(), target.m_20186_(), target.m_20189_());
        entity.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 2.0F, 0.8F);
    }
}
