/*
 * Each time its passive event runs, this passive checks OkuchiHelper.isColdBiome for the holder
 * and passes the result to every equipped ability listed in BOOSTED_ABILITIES through
 * OkuchiHelper.applyColdBonus. When the passive is removed, the flag is cleared and the bonus is
 * switched off on the same list. The latest result is kept in boosted and read through isBoosted.
 */
package net.lanbetec.blitzutility.abilities.inuokuchi;

import java.util.List;
import java.util.function.Supplier;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PassiveAbility;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

public class ColdClimateAbility extends PassiveAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/okuchi_walk_point.png");
    private static final float TICK_RATE = 10.0F;

    /** Okuchi abilities that receive the cold biome bonus while equipped. */
    private static final List<Supplier<? extends AbilityCore<?>>> BOOSTED_ABILITIES = List.of(
            FreezingFieldAbility.INSTANCE,
            IcicleBarrageAbility.INSTANCE,
            HimorogiriAbility.INSTANCE,
            KagamiyamaAbility.INSTANCE,
            MahorobaAbility.INSTANCE,
            NamujiHyogaAbility.INSTANCE);

    public static final RegistryObject<AbilityCore<ColdClimateAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility(
            "cold_climate", "Cold Climate", (abilityId, registryName) -> {
                Component[] desc = AbilityHelper.registerDescriptionText("blitzutility", abilityId, ImmutablePair.of("While in a cold or snowy biome, the user's Okuchi no Makami abilities deal 15% more damage and recover 20% faster.", null));
                return new AbilityCore.Builder<ColdClimateAbility>(abilityId, registryName, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE, ColdClimateAbility::new)
                        .setIcon(ICON)
                        .addDescriptionLine(desc)
                        .build("blitzutility");
            });

    /**
     * Holds the result of the latest biome check. It is false until the first passive event that
     * passes the f_46443_ test, and false again after removal.
     */
    private boolean boosted;

    public ColdClimateAbility(AbilityCore<ColdClimateAbility> ability) {
        super(ability);
        this.setTickRate(TICK_RATE);
        this.addDuringPassiveEvent(this::duringPassiveEvent);
        this.addRemoveEvent(this::onRemove);
    }

    private void duringPassiveEvent(LivingEntity entity) {
        // Only a pass where the level's f_46443_ flag is false updates the flag and the bonuses.
        // Any other pass keeps the old boosted value.
        if (entity.m_9236_().f_46443_)
            return;

        this.boosted = OkuchiHelper.isColdBiome(entity);
        // The bonus is pushed again on every pass, not only when the biome changes. An ability
        // equipped while the user is already in a cold biome therefore picks up the bonus on the
        // next pass.
        this.applyToAll(entity, this.boosted);
    }

    private void onRemove(LivingEntity entity, PassiveAbility ability) {
        // Switches the bonus off explicitly on removal. Without this, the listed abilities would
        // keep whatever cold state the last pass gave them.
        this.boosted = false;
        this.applyToAll(entity, false);
    }

    private void applyToAll(LivingEntity entity, boolean boosted) {
        for (Supplier<? extends AbilityCore<?>> core : BOOSTED_ABILITIES) {
            IAbility ability = AbilityCapability.getEquippedAbility(entity, core.get());
            // Listed abilities that are not equipped come back null and are skipped, so
            // applyColdBonus only reaches equipped ones.
            if (ability != null)
                OkuchiHelper.applyColdBonus(ability, boosted);
        }
    }

    public boolean isBoosted() {
        return this.boosted;
    }
}
