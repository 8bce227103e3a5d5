/*
 * Defines a punch ability whose hit breaks the target's guard and, against heavily armored or
 * tough targets, deals a second bonus hit. The base punch is handled by PunchAbility, which reads
 * getPunchDamage, getPunchCooldown and getUseLimit. This class adds side effects through
 * onHitEffect. Internal Destruction is required both to start and to keep using the ability. The
 * applyingBonus field is the only mutable state; it is set only while the bonus damage is being
 * dealt.
 */
package net.lanbetec.blitzutility.abilities.advanced;

import net.lanbetec.blitzutility.BlitzUtilityModMain;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedAbilityHelper;
import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.abilities.inucerberus.CerberusHelper;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModAbilityPools;
import xyz.pixelatedw.mineminenomi.init.ModAttributes;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Honesty Impact — a fist charged with Busoshoku Haki: Internal Destruction, built as a
 * {@link PunchAbility}.
 *
 * <p>Requires Busoshoku Haki: Internal Destruction active. Adds extra damage on heavily
 * armored targets and disables their guard ability.</p>
 */
public class HonestyImpactAbility extends PunchAbility {

    /**
     * Icon path registered explicitly with setIcon; it is also used as the skill-tree node icon
     * through INSTANCE.
     */
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/honesty_impact.png");

    /**
     * Registers the ability core with a hardening Haki nature and fist source type. The "35 extra
     * damage" in the description matches BONUS_DAMAGE below.
     */
    public static final RegistryObject<AbilityCore<HonestyImpactAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("honesty_impact", "Honesty Impact", (id, name) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                        ImmutablePair.of("The user strikes with a fist charged with Internal Destruction, "
                                + "sending the shockwave straight through the target's defenses and breaking "
                                + "their guard.", null),
                        ImmutablePair.of("Deals 35 extra damage to heavily armored or tough targets. "
                                + "Requires Busoshoku Haki: Internal Destruction.", null));
                return new AbilityCore.Builder<HonestyImpactAbility>(id, name, AbilityCategory.STYLE, HonestyImpactAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .setSourceHakiNature(SourceHakiNature.HARDENING)
                        .setSourceType(SourceType.FIST)
                        .setNodeFactories(HonestyImpactAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * TOUGHNESS_THRESHOLD and ARMOR_THRESHOLD are strict lower bounds read by isHeavilyArmored,
     * and GUARD_DISABLE_TICKS is how long guard-pool abilities are disabled.
     */
    private static final float COOLDOWN = 400F;
    private static final float DAMAGE = 40F;
    private static final float BONUS_DAMAGE = 35F;
    private static final double TOUGHNESS_THRESHOLD = 8.0;
    private static final double ARMOR_THRESHOLD = 20.0;
    private static final int GUARD_DISABLE_TICKS = 100;

    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);
    /**
     * Set to true only while the bonus damage call runs, so a nested onHitEffect during that call
     * skips the bonus instead of stacking another one.
     */
    private boolean applyingBonus;

    public HonestyImpactAbility(AbilityCore<HonestyImpactAbility> core) {
        super(core);
        this.addComponents(this.dealDamageComponent);

        this.addCanUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
        this.addContinueUseCheck(AdvancedAbilityHelper::requiresInternalDestruction);
    }

    /**
     * Builds the skill-tree node at (0, 3). Unlocking requires 10 martial arts points, Internal
     * Destruction and the brawler style; the action subtracts those 10 points, then unlocks the
     * ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(),
                new AbilityNode.NodePos(0F, 3F));
        node.setUnlockRule(
                TrainingPointsUnlockCondition.martialArts(10F)
                        .and(AdvancedNodes.hasInternalDestruction())
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.BRAWLER.get())),
                SubtractPointsAction.martialArts(10F)
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    @Override
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        // When the level's f_46443_ flag is set, the hit is reported as handled without any guard
        // break, bonus damage, particles or sounds.
        if (entity.m_9236_().f_46443_) {
            return true;
        }
        // Break guard / disable guard ability (Cerberus integration)
        AbilityHelper.disableAbilities(target, GUARD_DISABLE_TICKS,
                abl -> abl.getComponent(ModAbilityComponents.POOL.get())
                        .map(pool -> pool.containsPool(ModAbilityPools.GUARD_ABILITY))
                        .orElse(false));
        CerberusHelper.breakGuard(target);

        // Extra damage against heavily armored or tough targets
        if (!this.applyingBonus && isHeavilyArmored(target)) {
            this.applyingBonus = true;
            try {
                // Builds a fresh damage source with the user as both arguments, then marks it
                // unavoidable and bypassing Logia before use.
                DamageSource bonusSource = entity.m_269291_().m_269104_(entity, entity);
                IDamageSourceHandler.getHandler(bonusSource).setUnavoidable();
                IDamageSourceHandler.getHandler(bonusSource).bypassLogia();
                // Zeroes the target's f_20916_ and f_19802_ fields just before the 35-point bonus
                // damage call.
                target.f_20916_ = 0;
                target.f_19802_ = 0;
                target.m_6469_(bonusSource, BONUS_DAMAGE);
            } catch (Exception exception) {
                BlitzUtilityModMain.LOGGER.error("Honesty Impact bonus failed", exception);
            } finally {
                this.applyingBonus = false;
            }
        }

        // Centres the particle effect at half the target's m_20206_ above its m_20186_.
        double y = target.m_20186_() + target.m_20206_() / 2.0;
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.HONESTY_IMPACT.get(), entity, target.m_20185_(), y, target.m_20189_());
        // Plays two sounds at the target: Haki release at volume 3 and pitch 0.6, then an
        // explosion at volume 2 and pitch 1.4.
        entity.m_9236_().m_5594_(null, target.m_20183_(),
                ModSounds.HAKI_RELEASE_SFX.get(), SoundSource.PLAYERS, 3F, 0.6F);
        entity.m_9236_().m_5594_(null, target.m_20183_(),
                ModSounds.GENERIC_EXPLOSION.get(), SoundSource.PLAYERS, 2F, 1.4F);
        return true;
    }

    /**
     * Returns true when the optional toughness attribute exceeds 8, or the armor value exceeds 20.
     * Both comparisons are strict, so toughness 8 with armor 20 gives false, while toughness 9 or
     * armor 21 gives true. A target without the toughness attribute is judged on armor alone.
     */
    private static boolean isHeavilyArmored(LivingEntity target) {
        AttributeInstance toughness = target.m_21051_(ModAttributes.TOUGHNESS.get());
        boolean tough = toughness != null && toughness.m_22135_() > TOUGHNESS_THRESHOLD;
        return tough || target.m_21133_(Attributes.f_22284_) > ARMOR_THRESHOLD;
    }

    @Override
    public float getPunchDamage() {
        return DAMAGE;
    }

    @Override
    public float getPunchCooldown() {
        return COOLDOWN;
    }

    @Override
    public int getUseLimit() {
        // Caps the ability at one use.
        return 1;
    }
}
