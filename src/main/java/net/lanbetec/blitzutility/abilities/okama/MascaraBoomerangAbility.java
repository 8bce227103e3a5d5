/*
 * Throws a boomerang projectile at the strike tick of an okama technique. OkamaTechniqueAbility
 * runs the animation and cooldown and calls strike() once at tick 6. strike() builds a
 * MascaraBoomerangProjectile, passing the user, this ability and DAMAGE, then positions and aims
 * it before adding it to the level. After that spawn, the projectile class alone handles the
 * flight, the return path, the hits and any bleeding.
 */
package net.lanbetec.blitzutility.abilities.okama;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.entities.projectiles.okama.MascaraBoomerangProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.animations.AnimationId;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class MascaraBoomerangAbility extends OkamaTechniqueAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/mascara_boomerang.png");
    public static final float COOLDOWN = 440.0F;
    /**
     * Passed to the projectile's constructor and shown in the tooltip through AbilityDamage.of.
     * The projectile decides how often this amount is dealt.
     */
    public static final float DAMAGE = 15.0F;

    public static final RegistryObject<AbilityCore<MascaraBoomerangAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("mascara_boomerang", "Mascara Boomerang", (id, name) -> {
        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[]{ImmutablePair.of("The user hurls a spinning bladed boomerang that cuts through enemies on its way out and again as it whirls back to the user, leaving them bleeding.", null)});

        return (new AbilityCore.Builder(id, name, AbilityCategory.STYLE, MascaraBoomerangAbility::new)).setIcon(ICON).addDescriptionLine(description).addAdvancedDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(AbilityDamage.of(DAMAGE)), CooldownComponent.getTooltip(COOLDOWN)}).setSourceHakiNature(SourceHakiNature.HARDENING).setSourceType(new SourceType[]{SourceType.FIST}).setNodeFactories(new AbilityCore.INodeFactory[]{MascaraBoomerangAbility::createNode}).build("blitzutility");
    });

    public MascaraBoomerangAbility(AbilityCore<MascaraBoomerangAbility> core) {
        super(core);
    }

    private static AbilityNode createNode(LivingEntity entity) {
        // Builds this ability's node through OkamaHelper and passes DozoOkamaiKnuckleAbility's
        // core as the linked ability. The points here fill the second value of each pair, unlike
        // the kick abilities.
        return OkamaHelper.node(entity, INSTANCE, 2.0F, 17.0F, OkamaHelper.Points.of(0.0F, 5.0F), OkamaHelper.Points.of(0.0F, 6.0F), DozoOkamaiKnuckleAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_MASCARA;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        // A single strike, so each use throws exactly one boomerang.
        return new int[] { 6 };
    }

    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // The user and this ability are passed in, so the projectile can refer back to its owner
        // and its source ability. DAMAGE is the only per-throw value set here.
        MascaraBoomerangProjectile boomerang = new MascaraBoomerangProjectile((EntityType)BlitzUtilityProjectiles.MASCARA_BOOMERANG.get(), level, entity, this, DAMAGE);
        // Launch from chest height along the user's look direction
        boomerang.m_6034_(entity.m_20185_(), entity.m_20186_() + 1.2D, entity.m_20189_());
        // Aims with the user's two rotation angles, a speed of 1.4, and zero offset and spread, so
        // every throw leaves along the exact look direction.
        boomerang.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 1.4F, 0.0F);
        // The projectile exists only after it is added to the level. Positioning and aiming must
        // happen before this call so the first tick starts from the right place.
        level.m_7967_(boomerang);
        whoosh(entity, 0.8F);
        // Played together with whoosh() to give the throw two layered sounds at the user's block
        // position.
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.2F);
    }
}
