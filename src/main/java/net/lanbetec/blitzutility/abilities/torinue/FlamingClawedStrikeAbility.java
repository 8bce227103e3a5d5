/*
 * Defines a fire punch ability and registers it with its tooltip text, required-morph hint and
 * fire, fist and special-haki damage tags. Each new instance gets an explosion component and runs
 * NueHelper.requiresEitherPoint both before use and while use continues. When the punch lands,
 * onHitEffect places a flaming shockwave projectile beyond the target, launches it from the user's
 * rotation, and adds charging flame particles at the target and a fire sound at the user. Damage,
 * cooldown and use limit are fixed constants.
 */
package net.lanbetec.blitzutility.abilities.torinue;

import net.lanbetec.blitzutility.entities.projectiles.torinue.FlamingClawedStrikeProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityMorphs;
import net.lanbetec.blitzutility.init.BlitzUtilityParticles;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityTooltipsHelper;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class FlamingClawedStrikeAbility extends PunchAbility {
    private static final ResourceLocation ICON =
            ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/clawed_palmed_burst.png");

    /**
     * Returned unchanged by getPunchCooldown, so changing it changes the cooldown of every
     * instance.
     */
    private static final float COOLDOWN = 500.0F;
    private static final float DAMAGE = 40.0F;

    /**
     * The lambda receives the registry id and display name and builds the core; the morph tooltip
     * naming NUE_FLY and NUE_ASSAULT is display only, while the actual use gate is the check added
     * in the constructor.
     */
    public static final RegistryObject<AbilityCore<FlamingClawedStrikeAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("flaming_clawed_strike", "Flaming Clawed Strike",
                    (id, name) -> {
                        // The description pair carries a null second element, and the text is
                        // registered under the same namespace that build uses.
                        Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", id,
                                new Pair[]{ImmutablePair.of(
                                        "The user concentrates fire in their clawed palm and unleashes it on a " +
                                        "target, launching an explosive flaming shockwave forward.", null)});
                        return new AbilityCore.Builder(id, name, AbilityCategory.DEVIL_FRUITS,
                                FlamingClawedStrikeAbility::new)
                                .setIcon(ICON)
                                .addDescriptionLine(desc)
                                .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE,
                                        AbilityTooltipsHelper.getRequiredMorphTooltip(
                                                BlitzUtilityMorphs.NUE_FLY,
                                                BlitzUtilityMorphs.NUE_ASSAULT
                                        ))
                                .setSourceHakiNature(SourceHakiNature.SPECIAL)
                                .setSourceElement(SourceElement.FIRE)
                                .setSourceType(SourceType.FIST)
                                .build("blitzutility");
                    });

    public FlamingClawedStrikeAbility(AbilityCore<FlamingClawedStrikeAbility> core) {
        super(core);
        this.addComponents(new ExplosionComponent(this));
        // The same check runs at start and during use, so the ability can stop partway through if
        // the check fails later.
        this.addCanUseCheck(NueHelper::requiresEitherPoint);
        this.addContinueUseCheck(NueHelper::requiresEitherPoint);
    }

    @Override
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource source) {
        // The projectile is created in the user's level with the user and this ability passed as
        // its owner context.
        FlamingClawedStrikeProjectile proj =
                new FlamingClawedStrikeProjectile(entity.m_9236_(), entity, this);
        // Spawn the shockwave two blocks past the target along the user's look direction
        Vec3 lookVec = entity.m_20154_().m_82490_(2.0D);
        // Example: if the scaled look vector is (2, 0, 0) and the target stands at (10, 64, 5),
        // the projectile appears at (12, 64, 5), facing the user's rotation.
        proj.m_7678_(target.m_20185_() + lookVec.f_82479_,
                target.m_20186_() + lookVec.f_82480_,
                target.m_20189_() + lookVec.f_82481_,
                entity.m_146908_(), entity.m_146909_());
        // The two rotation values go in the opposite order to the positioning call above, followed
        // by 0, 2.0 and 1.0.
        proj.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 2.0F, 1.0F);
        // The projectile only enters the level here, after its position and launch are set.
        entity.m_9236_().m_7967_(proj);
        // Particles use the target's coordinates, not the projectile's spawn point two blocks
        // ahead.
        WyHelper.spawnParticleEffect(BlitzUtilityParticles.NUE_FLAMES_CHARGING.get(), entity,
                target.m_20185_(), target.m_20186_(), target.m_20189_());
        // Sound pitch is 0.2 plus a random float from the user's random source, so it varies with
        // each hit.
        entity.m_9236_().m_5594_(null, entity.m_20183_(), ModSounds.MERA_SFX.get(),
                SoundSource.PLAYERS, 2.5F, 0.2F + entity.m_217043_().m_188501_());
        // Returns true on every hit, with no condition checked.
        return true;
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
        // A fixed limit of one use, whatever the user's state.
        return 1;
    }
}
