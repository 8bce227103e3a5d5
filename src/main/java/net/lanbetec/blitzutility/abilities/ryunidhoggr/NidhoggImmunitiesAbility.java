/*
 * A hidden passive ability that makes its holder immune to several kinds of damage through
 * SourceImmunityAbility. One SourceImmunityInfo is built once and shared by every instance. It
 * names one damage type directly, adds a rule for sources tagged f_268745_, and adds rules for
 * sources whose handler carries the FIRE or LIGHTNING element.
 */
package net.lanbetec.blitzutility.abilities.ryunidhoggr;

import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.abilities.SourceImmunityAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityType;
import xyz.pixelatedw.mineminenomi.api.damagesources.IDamageSourceHandler;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.init.ModDamageTypes;

public class NidhoggImmunitiesAbility extends SourceImmunityAbility {

    /**
     * Uses the same fly-point texture as NidhoggRideableAbility.
     */
    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
            "blitzutility", "textures/abilities/nidhogg_fly_point.png");

    /**
     * The tag rule leaves out f_268546_ and SUN_INCINERATION, so those two types are not covered
     * even when they carry the tag.
     */
    private static final SourceImmunityAbility.SourceImmunityInfo IMMUNITY_INFO = new SourceImmunityAbility.SourceImmunityInfo()
            .addSourceImmunities(new ResourceKey[]{DamageTypes.f_268450_})
            .addSourceRule(ds -> ds.m_269533_(DamageTypeTags.f_268745_)
                    && !ds.m_269150_().m_203565_(DamageTypes.f_268546_)
                    && !ds.m_269150_().m_203565_(ModDamageTypes.SUN_INCINERATION))
            // Fire element
            .addSourceRule(ds -> IDamageSourceHandler.getHandler(ds).hasElement(SourceElement.FIRE))
            // Lightning element
            .addSourceRule(ds -> IDamageSourceHandler.getHandler(ds).hasElement(SourceElement.LIGHTNING));

    /**
     * Registered as a hidden passive under "nidhogg_immunities" in the DEVIL_FRUITS category.
     */
    public static final RegistryObject<AbilityCore<NidhoggImmunitiesAbility>> INSTANCE = BlitzUtilityModRegistry
            .registerAbility("nidhogg_immunities", "Nidhogg Immunities",
                    (id, name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.DEVIL_FRUITS, AbilityType.PASSIVE,
                            NidhoggImmunitiesAbility::new)
                            .setIcon(ICON)
                            .setHidden()
                            .build("blitzutility"));

    public NidhoggImmunitiesAbility(AbilityCore<NidhoggImmunitiesAbility> core) {
        // Hands the shared static immunity set to the parent class.
        super(core, IMMUNITY_INFO);
    }

    @Override
    public boolean isDamageTaken(LivingEntity entity, DamageSource source, float amount) {
        // Returns true for every entity, source and amount, replacing the decision inherited from
        // SourceImmunityAbility.
        return true;
    }
}
