/*
 * Defines the basic axe barrage variant, which fires forward-spread air blades in repeated
 * volleys. It plugs its own damage, cooldown, blade speed, explosion size and projectile type into
 * the barrage base, and each volley fires a fixed number of blades scattered by a spread value.
 * Its skill node is unlocked with weapon and accuracy points and is linked to the Kamakiri Buppo
 * Torobai ability.
 */
package net.lanbetec.blitzutility.abilities.axestyle;

import net.lanbetec.blitzutility.entities.projectiles.axestyle.AxeSlashProjectile;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.lanbetec.blitzutility.init.BlitzUtilityProjectiles;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import org.apache.commons.lang3.tuple.ImmutablePair;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityDescriptionLine;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.CooldownComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DealDamageComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.nodes.AbilityNode;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;
import xyz.pixelatedw.mineminenomi.api.helpers.AbilityHelper;

public class YasotakeruAbility extends AxeBarrageAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/yasotakeru.png");

    public static final float DAMAGE = 14F;
    public static final float COOLDOWN = 500F;
    /**
     * Blades fired per volley, each one aimed separately by shootSpread.
     */
    public static final int BLADES_PER_VOLLEY = 5;
    /**
     * Spread value passed to shootSpread for every blade.
     */
    public static final int SPREAD = 5;

    public static final float WEAPON_POINTS = 5F;
    public static final float ACCURACY_POINTS = 7F;

    public static final RegistryObject<AbilityCore<YasotakeruAbility>> INSTANCE =
            BlitzUtilityModRegistry.registerAbility("yasotakeru", "Yasotakeru", (id,
                                                                        name) -> new AbilityCore.Builder<>(id, name, AbilityCategory.STYLE, YasotakeruAbility::new)
            .setIcon(ICON)
            .addDescriptionLine(AbilityHelper.registerDescriptionText("blitzutility", id,
                    ImmutablePair.of("The user slashes both axes in a frenzy, firing wave after wave of cutting " + "air blades in front of them.", null),
                    ImmutablePair.of("Requires an axe in each hand.", null)))
            .addAdvancedDescriptionLine(AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(DAMAGE),
                    ContinuousComponent.getTooltip(60.0F), CooldownComponent.getTooltip(COOLDOWN))
            .setSourceHakiNature(SourceHakiNature.IMBUING)
            .setSourceType(SourceType.SLASH)
            .setNodeFactories(YasotakeruAbility::createNode)
            .build("blitzutility"));

    public YasotakeruAbility(AbilityCore<YasotakeruAbility> core) {
        super(core);
    }

    /**
     * Builds the node at (-6, -21) from weapon and accuracy points; null is passed where
     * Yachitakeru passes its haki requirement, and Kamakiri Buppo Torobai is passed as the linked
     * ability.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return AxeStyleHelper.node(entity, INSTANCE, -6F, -21F, WEAPON_POINTS, ACCURACY_POINTS, null,
                KamakiriBuppoTorobaiAbility.INSTANCE);
    }

    @Override
    protected EntityType<AxeSlashProjectile> getProjectileType() {
        return BlitzUtilityProjectiles.YASOTAKERU.get();
    }

    @Override
    protected float getDamage() {
        return DAMAGE;
    }

    @Override
    protected float getCooldown() {
        return COOLDOWN;
    }

    @Override
    protected float getSpeed() {
        return 1.7F;
    }

    /**
     * Half the explosion size of the Yachitakeru blades, which use 2.0.
     */
    @Override
    protected float getExplosionSize() {
        return 1.0F;
    }

    /**
     * Unlike Yachitakeru's ring, ignores the volley index and fires BLADES_PER_VOLLEY independent
     * spread shots.
     */
    @Override
    protected void fireVolley(LivingEntity entity, int volley) {
        for (int i = 0; i < BLADES_PER_VOLLEY; i++) {
            this.shootSpread(entity, SPREAD);
        }
    }
}
