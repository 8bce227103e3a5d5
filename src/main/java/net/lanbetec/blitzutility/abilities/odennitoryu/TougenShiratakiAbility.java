/*
 * Lets the user, after a short charge, fire two slash projectiles, one from each side of the body.
 * The registered core supplies the description, tooltips and skill-tree node. Using the ability
 * only starts the charge component. Its start event plays a windup animation and roots the user.
 * Its end event runs only on the server: it plays the finishing swing, wears down both swords,
 * spawns the pair of projectiles through fire and starts the cooldown.
 */
package net.lanbetec.blitzutility.abilities.odennitoryu;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.entities.projectiles.odennitoryu.TougenShiratakiProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.AnimationComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.SubtractPointsAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.actions.UnlockAbilityAction;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.RequiredStyleUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.conditions.TrainingPointsUnlockCondition;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.init.ModEffects;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class TougenShiratakiAbility extends Ability {
    /**
     * Charge length and cooldown are passed to the components; the tooltip literals 8 and 240 in
     * the builder repeat these values, so change both places together.
     */
    private static final float COOLDOWN = 240.0F;
    private static final float CHARGE_TIME = 8.0F;
    /**
     * SPEED is the launch velocity handed to the shot. SPREAD is how many degrees each slash is
     * turned away from the user's yaw. SIDE_OFFSET is how many blocks sideways from the user's
     * centre each slash spawns.
     */
    private static final float SPEED = 2.5F;
    private static final float SPREAD = 4.0F;
    private static final double SIDE_OFFSET = 0.6D;

    /**
     * The lambda runs with the registered id and name; it registers the description text under
     * that id and builds the core from it.
     */
    public static final RegistryObject<AbilityCore<TougenShiratakiAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("tougen_shirataki", "Tougen Shirataki",
                    (abilityId, abilityName) -> {
                        Component[] description = AbilityHelper.registerDescriptionText(
                                "blitzutility", abilityId,
                                ImmutablePair.of("The user raises both swords and brings them down in opposite directions, firing a diagonal slash from each sword.", null),
                                ImmutablePair.of("Requires a sword in each hand.", null)
                        );

                        // The imbuing haki nature and slash source type describe the damage these
                        // slashes carry, and createNode supplies the skill-tree entry.
                        return new AbilityCore.Builder<>(abilityId, abilityName, AbilityCategory.STYLE, TougenShiratakiAbility::new)
                                .addDescriptionLine(description)
                                .addAdvancedDescriptionLine(
                                        AbilityDescriptionLine.NEW_LINE,
                                        DealDamageComponent.getTooltip(35.0F),
                                        ChargeComponent.getTooltip(8.0F),
                                        CooldownComponent.getTooltip(240.0F)
                                )
                                .setSourceHakiNature(SourceHakiNature.IMBUING)
                                .setSourceType(SourceType.SLASH)
                                .setNodeFactories(TougenShiratakiAbility::createNode)
                                .build("blitzutility");
                    });

    /**
     * The start event fires when charging begins and the end event fires when it completes, so
     * onUseEvent only has to start the charge.
     */
    private final ChargeComponent chargeComponent = new ChargeComponent(this)
            .addStartEvent(this::onChargeStart)
            .addEndEvent(this::onChargeEnd);

    private final AnimationComponent animationComponent = new AnimationComponent(this);

    /**
     * The components must be added so the ability drives them. The two-sword check refuses use
     * unless the helper accepts both hands.
     */
    public TougenShiratakiAbility(AbilityCore<TougenShiratakiAbility> core) {
        super(core);
        this.addComponents(chargeComponent, animationComponent);
        this.addCanUseCheck(OdenNitoryuHelper::requiresTwoSwords);
        this.addUseEvent(this::onUseEvent);
    }

    /**
     * Places the node at grid position (-2, -3) behind Gun Modoki. Unlocking needs 5 weapon
     * mastery, 5 accuracy, the internal destruction node and the swordsman style. On unlock, 5 of
     * each point type is deducted before the ability is granted.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(-2.0F, -3.0F));
        node.addPrerequisites(GunModokiAbility.INSTANCE.get().getNode(entity));

        node.setUnlockRule(
                TrainingPointsUnlockCondition.weaponMastery(5.0F)
                        .and(AdvancedNodes.hasInternalDestruction())
                        .and(TrainingPointsUnlockCondition.accuracy(5.0F))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(5.0F)
                        .andThen(SubtractPointsAction.accuracy(5.0F))
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));

        return node;
    }

    /**
     * A second use while charging returns early, so the windup cannot be restarted partway
     * through.
     */
    private void onUseEvent(LivingEntity entity, IAbility ability) {
        if (chargeComponent.isCharging()) {
            return;
        }

        this.chargeComponent.startCharging(entity, CHARGE_TIME);
    }

    /**
     * The windup animation runs for 10 and the movement block for 8, the same figure as
     * CHARGE_TIME, so the user stays rooted through the charge. The effect is neither ambient nor
     * visible.
     */
    private void onChargeStart(LivingEntity entity, IAbility ability) {
        this.animationComponent.start(entity, BlitzUtilityAnimations.TOUGEN_SHIRATAKI_WINDUP, 10);
        entity.m_7292_(new MobEffectInstance(ModEffects.MOVEMENT_BLOCKED.get(), 8, 0, false, false));
    }

    private void onChargeEnd(LivingEntity entity, IAbility ability) {
        // Projectiles, sound and cooldown are produced only on the server; on a client level the
        // end event does nothing.
        if (!(entity.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // The windup is stopped first so the 25-long finish animation replaces it.
        this.animationComponent.stop(entity);
        this.animationComponent.start(entity, BlitzUtilityAnimations.TOUGEN_SHIRATAKI_FINISH, 25);
        // Broadcasts a main-hand swing (animate action 0) to players tracking the user and to the
        // user.
        level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

        // Damage both swords.
        OdenNitoryuHelper.damageSwords(entity);

        // Fire one slash from each side.
        this.fire(level, entity, true);
        // The left call (true) and then the right call (false) give one slash per sword.
        this.fire(level, entity, false);

        // With a null player, the sound reaches everyone nearby, including the user; it plays at
        // volume 2 and pitch 1.2.
        level.m_5594_(null, entity.m_20183_(), ModSounds.DASH_ABILITY_SWOOSH_SFX.get(), SoundSource.PLAYERS, 2.0F, 1.2F);
        // cooldownComponent is inherited from Ability rather than added in the constructor.
        this.cooldownComponent.startCooldown(entity, COOLDOWN);
    }

    /**
     * With yaw 0, cos is 1 and sin is 0, so the left slash (sign +1) spawns 0.6 along +X and the
     * right slash 0.6 along -X, at eye height minus 0.4. Each shot keeps the user's pitch. Its yaw
     * shifts by -4 for left and +4 for right, so at yaw 90 the slashes fly at 86 and 94, with
     * inaccuracy 0.
     */
    private void fire(ServerLevel level, LivingEntity entity, boolean left) {
        float sideSign = left ? 1.0F : -1.0F;

        // Converts degrees to radians, since Mth's sine and cosine take radians.
        float yawRad = entity.m_146908_() * ((float) Math.PI / 180F);
        double spawnX = Mth.m_14089_(yawRad) * SIDE_OFFSET * sideSign;
        double spawnZ = Mth.m_14031_(yawRad) * SIDE_OFFSET * sideSign;

        TougenShiratakiProjectile projectile = new TougenShiratakiProjectile(level, entity, this, left);

        projectile.m_6034_(entity.m_20185_() + spawnX, entity.m_20188_() - 0.4D, entity.m_20189_() + spawnZ);

        // Slight yaw offset per side fans the two slashes out.
        projectile.m_37251_(entity, entity.m_146909_(),
                entity.m_146908_() - SPREAD * sideSign,
                0.0F, SPEED, 0.0F);

        // The projectile joins the world only after its position and motion are set, so it starts
        // from the offset point.
        level.m_7967_(projectile);
    }

}
