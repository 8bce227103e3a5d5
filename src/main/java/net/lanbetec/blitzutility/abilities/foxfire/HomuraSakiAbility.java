/*
 * Defines a sword-style ability that plays its animation and two sounds on whichever side runs the
 * use event. Everything that changes the world runs on the server only: it wears the held sword,
 * sweeps fire projectiles away in front of the user, slashes each living target inside a frontal
 * arc, then launches a flaming slash projectile and starts the cooldown. The instant slash damages
 * through FoxfireHelper using the DealDamageComponent this class exposes. The projectile receives
 * this ability together with its damage, burn time and douse radius for its own hits.
 */
package net.lanbetec.blitzutility.abilities.foxfire;

import net.lanbetec.blitzutility.abilities.advanced.util.AdvancedNodes;
import net.lanbetec.blitzutility.entities.projectiles.foxfire.FoxfireSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundAnimatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.abilities.ittoryu.HiryuKaenAbility;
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
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityUseConditions;
import xyz.pixelatedw.mineminenomi.init.ModFightingStyles;

/**
 * Homura Saki - an instant flaming slash at targets in front of the user,
 * followed by a flaming air slash projectile. Hits burn, bypass Logia
 * intangibility and douse nearby fire projectiles.
 */
public class HomuraSakiAbility extends Ability implements FoxfireHelper.IFoxfireAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/homura_saki.png");
    /**
     * 20 * 20 = 400, read as twenty seconds at twenty ticks per second.
     */
    private static final float COOLDOWN = 20.0f * 20;
    private static final float SLASH_DAMAGE = 15.0f;
    private static final float PROJECTILE_DAMAGE = 25.0f;
    private static final float RANGE = 4.0f;
    /**
     * Half-width of the frontal arc in degrees; onUse turns it into a cosine threshold of cos 60°
     * = 0.5, so the arc spans 120° in total.
     */
    private static final float HALF_ANGLE = 60.0f;
    private static final float PROJECTILE_SPEED = 2.5f;
    private static final int PROJECTILE_LIFE = 20;
    private static final int BURN_SECONDS = 4;
    /**
     * Douse radius handed to the slash projectile; the douse in onUse uses its own fixed 4.0 grow
     * amount instead.
     */
    private static final double DOUSE_RADIUS = 1.5d;

    /**
     * Registers the ability core; the advanced tooltip lists both damage values, the cooldown and
     * the range as an area effect, and the source is marked as an imbued fire slash.
     */
    public static final RegistryObject<AbilityCore<HomuraSakiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("homura_saki", "Homura Saki",
            (abilityId, lang) -> {
                Component[] description = AbilityHelper.registerDescriptionText("blitzutility", abilityId,
                        ImmutablePair.of("The user cuts diagonally through everything in front of them with a blazing blade and sends a flaming air slash after it. "
                                + "Sets targets ablaze, cuts through Logia intangibility and snuffs out any fire projectile it touches.", null));
                return new AbilityCore.Builder<HomuraSakiAbility>(abilityId, lang, AbilityCategory.STYLE, HomuraSakiAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(description)
                        .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                DealDamageComponent.getTooltip(SLASH_DAMAGE, PROJECTILE_DAMAGE),
                                CooldownComponent.getTooltip(COOLDOWN),
                                RangeComponent.getTooltip(RANGE, RangeComponent.RangeType.AOE))
                        .setSourceHakiNature(SourceHakiNature.IMBUING)
                        .setSourceType(SourceType.SLASH)
                        .setSourceElement(SourceElement.FIRE)
                        .setNodeFactories(HomuraSakiAbility::createNode)
                        .build("blitzutility");
            });

    private final AnimationComponent animationComponent;
    private final RangeComponent rangeComponent;
    private final DealDamageComponent dealDamageComponent;

    public HomuraSakiAbility(AbilityCore<HomuraSakiAbility> core) {
        super(core);
        this.animationComponent = new AnimationComponent(this);
        this.rangeComponent = new RangeComponent(this);
        this.dealDamageComponent = new DealDamageComponent(this);

        this.addComponents(this.animationComponent, this.rangeComponent, this.dealDamageComponent);

        // Use is refused unless requiresSword passes, and this check gates everything in onUse,
        // including the main-hand durability cost.
        this.addCanUseCheck(AbilityUseConditions::requiresSword);
        this.addUseEvent(this::onUse);
    }

    private static AbilityNode createNode(LivingEntity livingEntity) {
        AbilityNode node = new AbilityNode(INSTANCE.get().getLocalizedName(), INSTANCE.get().getIcon(), new AbilityNode.NodePos(2, -5));
        // Unlocking needs 5 weapon mastery points, Hiryu Kaen already learned and the swordsman
        // style; on unlock the 5 points are taken first, then the ability is granted.
        node.setUnlockRule(TrainingPointsUnlockCondition.weaponMastery(5)
                        .and(AdvancedNodes.hasAbility(HiryuKaenAbility.INSTANCE))
                        .and(RequiredStyleUnlockCondition.requires(ModFightingStyles.SWORDSMAN.get())),
                SubtractPointsAction.weaponMastery(5)
                        .andThen(UnlockAbilityAction.unlock(INSTANCE)));
        return node;
    }

    /**
     * Returns the same component the constructor registered, so FoxfireHelper.hurtThroughLogia
     * builds its damage source and deals damage through this ability's own component.
     */
    @Override
    public DealDamageComponent getDealDamageComponent() {
        return this.dealDamageComponent;
    }

    /**
     * The animation and both sounds run on whichever side calls this; only the ServerLevel branch
     * below changes the world.
     */
    private void onUse(LivingEntity entity, IAbility ability) {
        this.animationComponent.start(entity, BlitzUtilityAnimations.HOMURA_SAKI, 8);

        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.5F, 0.8F);
        entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 0.8F, 1.3F);

        if (entity.m_9236_() instanceof ServerLevel level) {
            // Costs the held item one durability point; the callback sends the main-hand break
            // event if the item breaks.
            entity.m_21205_().m_41622_(1, entity, user -> user.m_21166_(EquipmentSlot.MAINHAND));

            // Animate action 0 is broadcast so clients show the user's main-hand swing.
            level.m_7726_().m_8394_(entity, new ClientboundAnimatePacket(entity, 0));

            WyHelper.spawnParticleEffect(BlitzUtilityParticles.HOMURA_SAKI_SLASH.get(), entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

            // douse fire projectiles in front of the user
            Vec3 forward = Vec3.m_82498_(0, entity.m_146908_());
            // The box is centred 2 blocks ahead and 1 block up, then grown by 4 on every side,
            // giving an 8×8×8 box; projectiles owned by the user are kept. forward is built with
            // zero pitch, so it stays horizontal, matching the flattened target direction below.
            FoxfireHelper.douseFireProjectiles(entity, entity.m_20182_()
                    .m_82549_(forward.m_82490_(2.0d))
                    .m_82520_(0, 1.0d, 0), 4.0d);

            // instant slash on targets in range within the frontal arc
            float dotThreshold = Mth.m_14089_(HALF_ANGLE * ((float) Math.PI / 180.0f));
            // The arc test compares the dot product of forward with the horizontal unit direction
            // to each target against cos 60° = 0.5. A target 45° off-axis gives about 0.71 and is
            // hit; one straight to the side gives 0 and is skipped.
            for (LivingEntity target : this.rangeComponent.getTargetsInArea(entity, RANGE)) {
                if (target == entity)
                    continue;
                // Zeroing the Y component ignores height differences, so a target above or below
                // the user is judged by its horizontal bearing alone.
                Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_()).m_82542_(1, 0, 1);
                // A target almost on the user's column, with squared horizontal distance at most
                // 0.0001, is never skipped, which also avoids normalising a near-zero vector.
                if (toTarget.m_82556_() > 1.0E-4d && toTarget.m_82541_().m_82526_(forward) < dotThreshold)
                    continue;
                // Each target in the arc takes 15 damage with Logia bypassed and burns for 4
                // seconds only if the hit lands; the returned flag is not used here.
                FoxfireHelper.hurtThroughLogia(this, entity, target, SLASH_DAMAGE, BURN_SECONDS);
            }

            // The projectile carries 25 damage, life 20, the same 4-second burn and the 1.5 douse
            // radius, with its own trail particle.
            FoxfireSlashProjectile slash = new FoxfireSlashProjectile(BlitzUtilityProjectiles.HOMURA_SAKI.get(), level, entity, this,
                    PROJECTILE_DAMAGE, PROJECTILE_LIFE, BURN_SECONDS, DOUSE_RADIUS, BlitzUtilityParticles.HOMURA_SAKI_TRAIL.get());
            // Aims along the user's pitch and yaw at speed 2.5 with no roll offset and no spread.
            slash.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, PROJECTILE_SPEED, 0.0F);
            level.m_7967_(slash);

            // The cooldown starts only after a server-side use, once the slash and the projectile
            // are out.
            this.cooldownComponent.startCooldown(entity, COOLDOWN);
        }
    }

}
