package net.lanbetec.blitzutility.abilities.hasshoken;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.particles.effects.hasshoken.HasshokenImpactParticleEffect;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.NodeUnlockAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.NodeUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Shared plumbing for the Hasshoken technique family (tree and behaviour).
 */
public class HasshokenHelper
{

    /**
     * Default ability piercing for Hasshoken hits.
     */
    public static final float PIERCING = 0.5F;

    /**
     * Hurts the target through the ability's damage source with the given piercing, after clearing its
     * invulnerability frames, and plays the impact effect on its upper body when the hit lands.
     * Returns whether the hit landed.
     */
    public static boolean hurt(IAbility ability, DealDamageComponent dealDamageComponent, LivingEntity player, LivingEntity target, float damage, float piercing)
    {
        AbilityDamageSource damageSource = dealDamageComponent.getDamageSource(player);
        IDamageSourceHandler.getHandler(damageSource).addAbilityPiercing(piercing, ability.getCore());

        // This has to happen before hurtTarget, because clearing it afterwards would not let this
        // hit through.
        target.f_19802_ = 0;

        // A hit that does not land returns early: no particles, no sound.
        if (!dealDamageComponent.hurtTarget(player, target, damage, damageSource))
            return false;

        // Offset by 0.7 of m_20206_ above the target's position. With a value of 2.0 the effect
        // sits 1.4 higher.
        impact(player, target.m_20182_().m_82520_(0, target.m_20206_() * 0.7D, 0), 1F);
        return true;
    }

    /**
     * The Hasshoken impact at a position: the impact particle effect and two impact sounds.
     */
    public static void impact(LivingEntity player, Vec3 pos, float size)
    {
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.HASSHOKEN_IMPACT.get(), player, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                new HasshokenImpactParticleEffect.Details(size));

        // The first sound's volume scales with size: size 1 gives 0.6, size 2 gives 1.2. The
        // second sound's volume stays at 1.2.
        player.m_9236_().m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, ModSounds.GURA_SFX.get(), SoundSource.PLAYERS, 0.6F * size, 1.8F);
        player.m_9236_().m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12316_, SoundSource.PLAYERS, 1.2F, 0.7F);
    }

    /**
     * Slams an airborne target straight down and resets its fall distance.
     */
    public static void antiAir(LivingEntity target)
    {
        if (!target.m_20096_())
        {
            // Horizontal motion is kept and the vertical motion is forced to -5. Nothing changes
            // when the m_20096_ check is true.
            AbilityHelper.setDeltaMovement(target, target.m_20184_().f_82479_, -5, target.m_20184_().f_82481_);
            target.f_19789_ = 0;
        }
    }

    /**
     * Whether the player is a Black Leg user.
     */
    public static boolean isBlackLeg(LivingEntity player)
    {
        // When the entity has no stats capability, this returns false.
        return EntityStatsCapability.get(player).map(IEntityStats::isBlackLeg).orElse(false);
    }

    /**
     * Unlock condition accepting either the Brawler or the Black Leg fighting style.
     */
    public static NodeUnlockCondition brawlerOrBlackLeg()
    {
        return RequiredStyleUnlockCondition.requires(ModFightingStyles.BRAWLER.get())
                .or(RequiredStyleUnlockCondition.requires(ModFightingStyles.BLACK_LEG.get()));
    }

    /**
     * can-use check accepting either the Brawler or the Black Leg fighting style.
     */
    public static Result requiresBrawlerOrBlackLeg(LivingEntity player, IAbility ability)
    {
        // When the entity has no stats capability, this is treated as not allowed, so the check
        // fails with the message below.
        boolean allowed = EntityStatsCapability.get(player)
                .map(stats -> stats.isBrawler() || stats.isBlackLeg())
                .orElse(false);
        return allowed ? Result.success() : Result.fail(Component.m_237113_("Only Brawlers and Black Leg users can use this technique."));
    }

    /**
     * Builds a skill tree node that costs Martial Arts points (plus Accuracy points when given), needs the
     * optional extra condition and the listed prerequisite abilities, and unlocks the ability.
     */
    @SafeVarargs
    public static AbilityNode node(LivingEntity player, RegistryObject<? extends AbilityCore<?>> ability, float x, float y, float martialArts, float accuracy, NodeUnlockCondition requiredCondition, RegistryObject<? extends AbilityCore<?>>... requiredAbilities)
    {
        AbilityNode node = new AbilityNode(ability.get().getLocalizedName(), ability.get().getIcon(), new AbilityNode.NodePos(x, y));

        NodeUnlockCondition unlockCondition = TrainingPointsUnlockCondition.martialArts(martialArts);
        NodeUnlockAction unlockAction = SubtractPointsAction.martialArts(martialArts);

        // A cost of 0 or less adds neither the Accuracy condition nor the Accuracy subtraction.
        // Focus passes 0; Ranbu passes 5.
        if (accuracy > 0)
        {
            unlockCondition = unlockCondition.and(TrainingPointsUnlockCondition.accuracy(accuracy));
            unlockAction = unlockAction.andThen(SubtractPointsAction.accuracy(accuracy));
        }

        // null means no extra condition beyond points and prerequisites.
        if (requiredCondition != null)
        {
            unlockCondition = unlockCondition.and(requiredCondition);
        }

        // Each required ability counts twice: its node is linked as a prerequisite, and owning the
        // ability becomes part of the unlock condition. With no required abilities,
        // addPrerequisites is never called.
        AbilityNode[] nodes = new AbilityNode[requiredAbilities.length];
        for (int i = 0; i < requiredAbilities.length; i++)
        {
            nodes[i] = requiredAbilities[i].get().getNode(player);
            unlockCondition = unlockCondition.and(AdvancedNodes.hasAbility(requiredAbilities[i]));
        }
        if (nodes.length > 0)
            node.addPrerequisites(nodes);

        // The action order on unlock is: Martial Arts points subtracted, then Accuracy points (if
        // any), then the ability granted.
        node.setUnlockRule(unlockCondition, unlockAction.andThen(UnlockAbilityAction.unlock(ability)));

        return node;
    }
}
