/*
 * Makes a punch-style ability whose next landed hit calls down a lightning bolt entity at the
 * target's position. The bolt is built by `NidhoggHelper.createElThorAt` using this class's size,
 * damage and explosion constants, and is then added to the level along with a loud thunder sound.
 * The hit trigger has no extra condition, and the use limit of 1 means a single hit uses up the
 * ability before the punch cooldown applies.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.entities.projectiles.ryunidhoggr.LightningReignBoltEntity;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ExplosionComponent;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.api.util.Result;
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class RagnaIzuchiAbility extends PunchAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/ragna_izuchi.png");
    private static final float COOLDOWN = 400;
    public static final float IZUCHI_SIZE = 1.2F;
    public static final float IZUCHI_DAMAGE = 60.0F;
    /**
     * The three `IZUCHI_` constants are handed unchanged to `createElThorAt` in `onHitEffect`.
     * They are public, so other code can read the same numbers.
     */
    public static final float IZUCHI_EXPLOSION = 20.0F;

    public static final RegistryObject<AbilityCore<RagnaIzuchiAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("ragna_izuchi", "Ragna Izuchi", (id, name) ->
            new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, RagnaIzuchiAbility::new)
                    .setIcon(ICON)
                    .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                            Pair.of("The user's next hit, with fists or a weapon, calls an El Thor down onto the target.", null)))
                    .setSourceHakiNature(SourceHakiNature.SPECIAL)
                    .setSourceType(SourceType.FIST)
                    .setSourceElement(SourceElement.LIGHTNING)
                    .build("blitzutility")
    );

    /**
     * The explosion component is registered on the ability, so it is available to code that
     * receives `this`, such as the bolt factory.
     */
    private final ExplosionComponent explosionComponent = new ExplosionComponent(this);

    public RagnaIzuchiAbility(AbilityCore<RagnaIzuchiAbility> core) {
        super(core);
        this.addComponents(this.explosionComponent);
    }

    @Override
    public boolean onHitEffect(LivingEntity entity, LivingEntity target, DamageSource damageSource) {
        // The bolt and sound are created only when the level's `f_46443_` flag is false. On the
        // other side the method still returns true without spawning anything.
        if (!entity.m_9236_().f_46443_) {
            // The strike is placed at the target's position when the hit lands, not at the
            // attacker. The attacker is still passed in as the bolt's owner.
            LightningReignBoltEntity bolt = NidhoggHelper.createElThorAt(entity, this, target.m_20182_(),
                    IZUCHI_SIZE, IZUCHI_DAMAGE, IZUCHI_EXPLOSION);
            entity.m_9236_().m_7967_(bolt);
            // A volume of 20 makes the sound carry far beyond the usual range.
            entity.m_9236_().m_5594_(null, target.m_20183_(), ModSounds.EL_THOR_SFX.get(), SoundSource.PLAYERS, 20.0F, 1.0F);
        }
        return true;
    }

    @Override
    public Result canTriggerHit(LivingEntity entity) {
        // There is never a condition on which hits count: any hit while the ability is ready
        // triggers the strike.
        return Result.success();
    }

    @Override
    public float getPunchCooldown() {
        return COOLDOWN;
    }

    @Override
    public int getUseLimit() {
        // One hit uses up the ability, and the next strike needs a fresh use after
        // `getPunchCooldown`.
        return 1;
    }

}
