/*
 * Runs a three-second pirouette that leaves the user empowered for a limited time. The ability
 * core is registered through BlitzUtilityModRegistry, and the base class OkamaTechniqueAbility
 * drives the timing through the animation, cooldown, strike tick, hold time and movement lock
 * supplied here. Each tick of the spin, during() plays rising-pitch sound and orbiting particles.
 * At the single strike tick, strike() writes an expiry game time into the user's persistent data.
 * The static isEmpowered() and consume() read and clear that same key, so other code must check it
 * before consuming it.
 */
package net.lanbetec.blitzutility.abilities.okama;

import net.lanbetec.blitzutility.abilities.AbilityDamage;
import net.lanbetec.blitzutility.animations.OkamaAnimation;
import net.lanbetec.blitzutility.init.BlitzUtilityAnimations;
import net.lanbetec.blitzutility.init.BlitzUtilityModRegistry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import xyz.pixelatedw.mineminenomi.init.ModSounds;

public class GrandGouetteAbility extends OkamaTechniqueAbility {

    private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath("blitzutility", "textures/abilities/grand_gouette_ano_natsu_no_hi_no_memoir.png");
    public static final float COOLDOWN = 400.0F;
    public static final float DAMAGE = 30.0F;
    /**
     * Drives both the only strike tick and the hold time, so changing it stretches the spin and
     * delays the moment empowerment is stored.
     */
    public static final int SPIN_TICKS = 60;
    /**
     * 200 ticks is ten seconds at the standard 20 ticks per second, which matches the ten-second
     * window in the description text.
     */
    public static final int EMPOWER_TICKS = 200;
    /**
     * Persistent-data key shared by strike(), isEmpowered() and consume(). All three must use the
     * same string, or the empowerment is written and never seen.
     */
    public static final String EMPOWER_TAG = "blitzGrandGouette";

    public static final RegistryObject<AbilityCore<GrandGouetteAbility>> INSTANCE = BlitzUtilityModRegistry.registerAbility("grand_gouette_ano_natsu_no_hi_no_memoir", "Grand Gouette Ano Natsu no Hi no Memoir", (id, name) -> {
        Component[] description = AbilityHelper.registerDescriptionText("blitzutility", id, new Pair[]{ImmutablePair.of("The user pirouettes in place for three seconds, building up spinning momentum. Their next normal attack within 10 seconds deals 30 damage and knocks the target up and back.", null)});

        return (new AbilityCore.Builder(id, name, AbilityCategory.STYLE, GrandGouetteAbility::new)).setIcon(ICON).addDescriptionLine(description).addAdvancedDescriptionLine(new AbilityDescriptionLine.IDescriptionLine[]{AbilityDescriptionLine.NEW_LINE, DealDamageComponent.getTooltip(AbilityDamage.of(30.0F)), CooldownComponent.getTooltip(COOLDOWN)}).setSourceHakiNature(SourceHakiNature.HARDENING).setSourceType(new SourceType[]{SourceType.FIST}).setNodeFactories(new AbilityCore.INodeFactory[]{GrandGouetteAbility::createNode}).build("blitzutility");
    });

    public GrandGouetteAbility(AbilityCore<GrandGouetteAbility> core) {
        super(core);
    }

    /**
     * Builds this ability's node through OkamaHelper and passes HakuchoArabesqueAbility's core as
     * the linked ability. The numeric arguments are interpreted by OkamaHelper.
     */
    private static AbilityNode createNode(LivingEntity entity) {
        return OkamaHelper.node(entity, INSTANCE, 1.0F, 11.0F, OkamaHelper.Points.of(7.0F, 0.0F), OkamaHelper.Points.of(8.0F, 0.0F), HakuchoArabesqueAbility.INSTANCE);
    }

    @Override
    protected AnimationId<OkamaAnimation> animation() {
        return BlitzUtilityAnimations.OKAMA_GRAND_GOUETTE;
    }

    @Override
    protected float cooldown() {
        return COOLDOWN;
    }

    @Override
    protected int[] strikeTicks() {
        // There is exactly one strike, at tick 60, so strike() always receives index 0.
        return new int[] { SPIN_TICKS };
    }

    @Override
    public int holdTime() {
        // Returns 61, which is one tick past the only strike tick at 60.
        return SPIN_TICKS + 1;
    }

    @Override
    protected boolean blocksMovement() {
        return true;
    }

    @Override
    protected void during(LivingEntity entity, ServerLevel level, int time) {
        // Spin sound rises in pitch as the pirouette builds up
        if (time % 5 == 0) {
            // Fires on ticks 0, 5, 10 and so on. The pitch climbs by time/120, for example 1.2 at
            // tick 0, 1.45 at tick 30 and 1.7 at tick 60.
            level.m_5594_(null, entity.m_20183_(), (SoundEvent) ModSounds.SPIN.get(), SoundSource.PLAYERS, 0.8F, 1.2F + time / 120.0F);
        }

        // Particles orbit the user, one ring at the feet and one opposite at head height
        double angle = time * 0.9D;
        // The angle advances 0.9 radians per tick, so the feet ring completes a turn in about 7
        // ticks. The head particle adds PI to stay on the opposite side of the user.
        level.m_8767_(ParticleTypes.f_123796_, entity.m_20185_() + Math.cos(angle) * 1.2D, entity.m_20186_() + 0.2D, entity.m_20189_() + Math.sin(angle) * 1.2D, 2, 0.05D, 0.05D, 0.05D, 0.02D);
        level.m_8767_(ParticleTypes.f_123810_, entity.m_20185_() + Math.cos(angle + Math.PI) * 1.0D,
                entity.m_20186_() + 1.8D, entity.m_20189_() + Math.sin(angle + Math.PI) * 1.0D,
                1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    /**
     * Both checks are needed because the tag may be absent. For example, a strike at game time
     * 1000 stores 1200, so this returns true through 1200 inclusive and false from 1201. An
     * expired tag is left in place and is only removed by consume().
     */
    public static boolean isEmpowered(LivingEntity entity) {
        return entity.getPersistentData().m_128441_(EMPOWER_TAG) && entity.m_9236_().m_46467_() <= entity.getPersistentData().m_128454_(EMPOWER_TAG);
    }

    /**
     * Removes the key outright, so isEmpowered() turns false at once, whatever expiry time was
     * stored.
     */
    public static void consume(LivingEntity entity) {
        entity.getPersistentData().m_128473_(EMPOWER_TAG);
    }

    /**
     * Overwrites any earlier expiry, so a second spin restarts the full 200-tick window from the
     * current game time instead of extending the old one.
     */
    @Override
    protected void strike(LivingEntity entity, ServerLevel level, int index) {
        // Store the game time until which the next attack is empowered
        entity.getPersistentData().m_128356_(EMPOWER_TAG, level.m_46467_() + EMPOWER_TICKS);
        // Twenty particles spread around chest height, together with the following sound, mark the
        // moment the empowerment begins.
        level.m_8767_(ParticleTypes.f_123810_, entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_(), 20, 0.5D, 0.8D, 0.5D, 0.05D);
        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.6F, 1.8F);
    }
}
