/*
 * Runs a sword sweep that damages and launches targets in front of the user. The ability's core is
 * registered under the id "yorikiri" with its tooltips and its skill-tree node. On use, the
 * animation and sound start wherever the use event runs. Sword wear, particles, hits and the
 * cooldown happen only on a ServerLevel. Targets come from the range component's area around the
 * user and are then filtered to a horizontal arc in front of the user's yaw. Each target that the
 * damage component reports as hurt is then launched.
 */
package net.lanbetec.blitzutility.abilities.kappa;

import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.RangeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

/**
 * Yorikiri - a wide sword arc through everyone in front of the user. Anyone
 * caught in it is damaged and launched into the air. Requires a sword.
 */
public class YorikiriAbility extends Ability {

    /**
     * Texture shown for this ability in menus and on its skill-tree node.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/yorikiri.png");

    /**
     * Cooldown length passed both to the tooltip and to startCooldown, so the two always agree.
     */
    private static final float COOLDOWN = 100.0F;
    /**
     * One value drives both the tooltip figure and the damage actually dealt by hurtTarget.
     */
    private static final float DAMAGE = 30.0F;
    /**
     * Radius for getTargetsInArea and for the AOE tooltip.
     */
    private static final float RANGE = 5.0F;
    /**
     * Half of the front arc, in degrees, so the full sweep covers 130 degrees centred on the
     * facing direction.
     */
    private static final float HALF_ANGLE = 65.0F;
    /**
     * Vertical speed given to each target that was hurt; PUSH scales the facing vector for the
     * horizontal part, so a forward of (0, 0, 1) gives a motion of (0, 1.3, 0.3).
     */
    private static final double LAUNCH = 1.3;
    private static final double PUSH = 0.3;

    /**
     * Builds the core lazily from the registry supplier; createNode and the constructor reach it
     * through INSTANCE.get(), so they rely on this having been registered first.
     */
    public static final RegistryObject<AbilityCore<YorikiriAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("yorikiri", "Yorikiri",
            (damageSource, name) -> {
                // Both description lines carry a null second value.
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", damageSource,
                        ImmutablePair.of("The user sweeps their sword in a wide arc in front of them, leaving spiraling slash marks that launch everyone caught in it into the air.", null),
                        ImmutablePair.of("Requires a sword.", null));

                // STYLE category, slash source type and imbuing haki nature describe the damage
                // this ability deals.
                return new AbilityCore.Builder<YorikiriAbility>(damageSource, name, AbilityCategory.STYLE, YorikiriAbility::new).setIcon(ICON)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setNodeFactories(YorikiriAbility::createNode)
                        .build("blitzutility");
            });

    /**
     * Created per ability instance and registered in the constructor; onUseEvent uses all three
     * directly.
     */
    private final AnimationComponent animationComponent = new AnimationComponent(this);
    private final RangeComponent rangeComponent = new RangeComponent(this);
    private final DealDamageComponent dealDamageComponent = new DealDamageComponent(this);

    /**
     * A use only goes ahead when requiresSword passes, so onUseEvent can wear the main-hand item
     * without checking it.
     */
    public YorikiriAbility(AbilityCore<YorikiriAbility> core) {
        super(core);

        this.addComponents(this.animationComponent, this.rangeComponent, this.dealDamageComponent);
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Places the node at (0, -3) and links it to the Menamu Gawa node built for the same entity,
     * so that ability must be unlocked first.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(0F, -3F));
        node.addPrerequisites(MenamuGawaAbility.INSTANCE.get().getNode(entity));
        // Needs Menamu Gawa, the Swordsman style, 5 weapon mastery and 3 accuracy.
        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(5F)
                        .and(TrainingPointsUnlockCondition.accuracy(3F))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                // Spends the points, then unlocks the ability.
                SubtractPointsAction.weaponMastery(5F)
                        .andThen(SubtractPointsAction.accuracy(3F))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    /**
     * Animation and sound run on whichever side fires the event. Everything that changes the world
     * is inside the ServerLevel branch.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        // Swing animation.
        this.animationComponent.start(entity, BlitzUtilityAnimations.HIGANBANA_SLASH, 12);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.SPIN.get(), SoundSource.PLAYERS, 2F,
                0.9F + entity.m_217043_().m_188501_() / 4.0F);
        // The cooldown is started only in this branch, so a use that does not reach a ServerLevel
        // starts no cooldown here.
        if (entity.m_9236_() instanceof ServerLevel level) {
            // Wear the sword down by one point.
            entity.m_21205_().m_41622_(1, entity, user -> user.m_21166_(EquipmentSlot.MAINHAND));

            // Show the swing to everyone around.
            level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

            // The spiraling slash marks under the swing.
            WyHelper.spawnParticleEffect(BlitzUtilityParticles.YORIKIRI_SLASH.get(),
                    entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

            // Built from yaw only with a pitch of 0, so looking up or down does not tilt the arc.
            Vec3 forward = Vec3.m_82498_(0, entity.m_146908_());
            // Threshold for the dot product below, taken from HALF_ANGLE converted to radians (65
            // × π/180 ≈ 1.134).
            float cone = Mth.m_14089_(HALF_ANGLE * ((float) Math.PI / 180F));

            // The area query can return the user, which is why the user is skipped right below.
            for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
                if (target == entity) continue;
                // The offset is scaled by (1, 0, 1) to match the flat forward vector. When its
                // measured value is at most 1.0E-4, the arc test is skipped and the target is
                // still hit.
                Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1, 0, 1);
                // Skip anyone outside the wide front arc.
                if (toTarget.m_82556_() > 1.0E-4 && toTarget.m_82541_().m_82526_(forward) < cone) continue;
                // Launch and particles follow only when hurtTarget returns true, so a blocked hit
                // leaves the target where it is.
                if (this.dealDamageComponent.hurtTarget(entity, target, DAMAGE)) {
                    // Launch them up and a little forward.
                    AbilityHelper.setDeltaMovement(target, forward.f_82479_ * PUSH, LAUNCH,
                            forward.f_82481_ * PUSH);
                    target.f_19864_ = true;
                    WyHelper.spawnParticles(ParticleTypes.f_123766_, level,
                            target.m_20185_(), target.m_20186_() + target.m_20192_(), target.m_20189_());
                }
            }

            // Started after the loop whether or not anyone was hit.
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
        }
    }
}
